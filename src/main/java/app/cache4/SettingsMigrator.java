package app.cache4;

/** Moves the hash still kept in the old shared preferences into the id file. */
final class SettingsMigrator implements Runnable {

    @Override
    public void run() {
        CacheManager.setStoredHash(CacheManager.getStoredHash());
    }
}
