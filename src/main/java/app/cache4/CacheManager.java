/*
 * Keeps app key-value settings and a persistent generated identifier in files under a private
 * per-package directory, and falls back to SharedPreferences for some values missing from the
 * file. Every static method goes through the single instance created when the class loads, and
 * that constructor starts InitThread. The directory, PropertyFile and DeviceIdStore are each
 * created lazily with double-checked locking on that instance. PropertyFile holds the map in
 * memory, loads it on a LoadThread, blocks readers until the load ends, batches writes into a
 * delayed SaveThread through a Handler, and reloads when a FileObserver sees the file change.
 * DeviceIdStore reads or creates a one-line identifier file under a cross-process file lock.
 */
package app.cache4;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didiglobal.booster.instrument.ShadowHandlerThread;
import com.didiglobal.booster.instrument.ShadowThread;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;

import app.info.AppUtils;
import app.bridge.Strings;

public class CacheManager {

    /**
     * Key under which addToList and getStoredList keep the separator-joined list; assigned once in
     * the static initializer below.
     */
    public static final String LIST_KEY;

    /**
     * The three lazily built members are volatile so that the null test outside the lock in the
     * double-checked getters sees a fully published object.
     */
    public volatile File cacheDir;
    public volatile PropertyFile propertyFile;
    public volatile DeviceIdStore idStore;

    /**
     * Created in the static initializer, so its InitThread starts when the class is first used.
     */
    public static volatile CacheManager instance;

    static {
        // Only the list key is kept; the other decoded values are discarded.
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
        LIST_KEY = Strings.decode("");
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
        // Creating the instance here starts InitThread, which builds the property and id files in
        // the background while the caller continues.
        instance = new CacheManager();
    }

    /**
     * Returns without waiting for the files; the first getter that reads PropertyFile still blocks
     * in awaitLoaded until the initial load finishes.
     */
    public CacheManager() {
        Thread t = new InitThread(this);
        ShadowThread.setThreadName(t, Strings.decode(""));
        t.start();
    }

    public static void reset() {
    }

    /**
     * Looks in the property file first and reads a SharedPreferences entry only when the file
     * value is empty, so a value in either source makes this false.
     */
    public static boolean isStoredValueEmpty() {
        String val = getString(Strings.decode(""), "");
        if (TextUtils.isEmpty(val)) {
            SharedPreferences sp = AppUtils.getContext().getSharedPreferences(Strings.decode(""), Context.MODE_PRIVATE);
            val = sp.getString(Strings.decode(""), "");
        }
        return TextUtils.isEmpty(val);
    }

    /**
     * Same two-source lookup as isStoredValueEmpty, with the result inverted.
     */
    public static boolean hasStoredValue() {
        String val = getString(Strings.decode(""), "");
        if (TextUtils.isEmpty(val)) {
            SharedPreferences sp = AppUtils.getContext().getSharedPreferences(Strings.decode(""), Context.MODE_PRIVATE);
            val = sp.getString(Strings.decode(""), "");
        }
        return !TextUtils.isEmpty(val);
    }

    /**
     * Blocks until the property file has loaded, then reports whether the key exists, even if its
     * value is an empty string.
     */
    public static boolean containsKey2(String key) {
        return instance.getPropertyFile().containsKey(key);
    }

    /**
     * Blocks until the property file is loaded; a missing key yields defaultValue, while a stored
     * empty string is returned as is.
     */
    public static String getString(String key, String defaultValue) {
        return instance.getPropertyFile().getValue(key, defaultValue);
    }

    /**
     * Updates memory at once without waiting for a load, and schedules a debounced write about 500
     * ms later.
     */
    public static void putString(String key, String value) {
        instance.getPropertyFile().putValue(key, value);
    }

    /**
     * The long is cast to int, so only its low 32 bits survive: a stored 4294967297 comes back as
     * 1.
     */
    public static int getIntValue(String key, long defaultValue) {
        return (int) getLongValue(key, defaultValue);
    }

    /**
     * Stored as decimal text so getLongValue can parse it back.
     */
    public static void putInt(String key, int value) {
        putString(key, "" + value);
    }

    /**
     * Reads with an empty default, so a missing key and a non-numeric value both land in the catch
     * and return defaultValue; a stored "12x" gives defaultValue.
     */
    public static long getLongValue(String key, long defaultValue) {
        String val = instance.getPropertyFile().getValue(key, "");
        try {
            return Long.parseLong(val);
        } catch (Exception ignored) {}
        return defaultValue;
    }

    public static void putLong(String key, long value) {
        putString(key, "" + value);
    }

    /**
     * An empty contentId makes a first-time call generate a new identifier inside DeviceIdStore.
     */
    public static String getOrCreateId(String contentId) {
        return instance.getIdStore().getOrCreateId(contentId);
    }

    /**
     * Static accessors that InitThread calls to force lazy creation off the calling thread.
     */
    public static DeviceIdStore getIdStore(CacheManager manager) {
        return manager.getIdStore();
    }

    public static PropertyFile getPropertyFile(CacheManager manager) {
        return manager.getPropertyFile();
    }

    /**
     * Returns -1 when the key is absent or not numeric.
     */
    public static int getIntOrNegative() {
        return getIntValue(Strings.decode(""), -1L);
    }

    public static void setStoredValue(int value) {
        putInt(Strings.decode(""), value);
    }

    /**
     * The property file value wins; when it is empty the SharedPreferences value is returned,
     * which itself defaults to an empty string.
     */
    public static final String getStoredHash() {
        String v = getString(Strings.decode(""), "");
        return TextUtils.isEmpty(v)
                ? AppUtils.getContext().getSharedPreferences(Strings.decode(""), Context.MODE_PRIVATE).getString(Strings.decode(""), "")
                : v;
    }

    /**
     * Empty or null input is ignored, so this method cannot clear an existing value.
     */
    public static final void setStoredHash(String hash) {
        if (!TextUtils.isEmpty(hash)) {
            putString(Strings.decode(""), hash);
        }
    }

    /**
     * Zero, which also covers a missing or unparsable key, falls back to getLegacyLong only when
     * hasStoredValue finds a value in either source.
     */
    public static long getPrefsLong() {
        long v = getLongValue(Strings.decode(""), 0L);
        return v == 0L && hasStoredValue() ? getLegacyLong() : v;
    }

    /**
     * Zero from the property file, including a missing key, falls back to a long read from
     * SharedPreferences that itself defaults to 0.
     */
    public static long getLongOrLegacy() {
        long v = getLongValue(Strings.decode(""), 0L);
        return v == 0L
                ? AppUtils.getContext().getSharedPreferences(Strings.decode(""), Context.MODE_PRIVATE).getLong(Strings.decode(""), 0L)
                : v;
    }

    public static long getLegacyLong() {
        return getLongValue(Strings.decode(""), 0L);
    }

    /**
     * Synchronized on the class so concurrent callers write one at a time; empty input is skipped.
     */
    public static synchronized void setSyncedValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            putString(Strings.decode(""), value);
        }
    }

    /**
     * Only positive values are written; zero or negative times leave the stored value as it was.
     */
    public static void setCreationTime(long value) {
        if (value > 0L) {
            putLong(Strings.decode(""), value);
        }
    }

    /**
     * Each put cancels and reschedules the same pending save message, so the three values reach
     * disk in one save.
     */
    public static void storeAll(String id, long a, long b) {
        putString(Strings.decode(""), id);
        putLong(Strings.decode(""), a);
        putLong(Strings.decode(""), b);
    }

    /**
     * Joins the items with the decoded separator and writes them once; if the key already exists,
     * even with an empty value, nothing changes. Null and empty lists are ignored.
     */
    public static void storeListIfAbsent(List<String> items) {
        if (items != null && !items.isEmpty() && !containsKey2(Strings.decode(""))) {
            StringBuilder sb = new StringBuilder();
            boolean first = true;
            for (String item : items) {
                if (first) {
                    first = false;
                } else {
                    sb.append(Strings.decode(""));
                }
                sb.append(item);
            }
            putString(Strings.decode(""), sb.toString());
        }
    }

    /**
     * True only while the key is absent; a stored empty value counts as set.
     */
    public static boolean isUnset() {
        return !containsKey2(Strings.decode(""));
    }

    /**
     * Encoded as 1 or 0 so that readers using getLongValue can compare numbers.
     */
    public static void putBoolean(boolean value) {
        putLong(Strings.decode(""), value ? 1L : 0L);
    }

    /**
     * Missing values come back as an empty string and 0 in the returned CacheInfo.
     */
    public static CacheInfo getCacheInfo() {
        return getCacheInfoWithContext(true);
    }

    public static CacheInfo getCacheInfoWithContext(boolean keepContext) {
        String id = getString(Strings.decode(""), "");
        long ts = getLongValue(Strings.decode(""), 0L);
        long created = getLongValue(Strings.decode(""), 0L);
        return new CacheInfo(id, ts, created);
    }

    /**
     * A stored long flag decides: 1 answers by the channel-name and manufacturer test, 0 gives
     * false, and any other value, including a missing key read as -1, defers to a reference time.
     */
    public static boolean shouldRefresh() {
        // Answers true without reading stored values while AppUtils reports it is not initialized.
        if (!AppUtils.isInitialized()) {
            return true;
        }
        long flag = getLongValue(Strings.decode(""), -1L);
        if (flag == 1) {
            return !AppUtils.getChannelName().endsWith(Strings.decode("")) || Strings.decode("").equalsIgnoreCase(Build.MANUFACTURER);
        }
        if (flag == 0) {
            return false;
        }
        long ref = getLongValue(Strings.decode(""), 0L);
        // 900000 ms is 15 minutes: with a reference of 1000000 and a current time of 1900001, the
        // difference 900001 passes. A reference of 0 or less gives false.
        if (ref > 0 && System.currentTimeMillis() - ref > 900000) {
            boolean waiting = !AppUtils.getChannelName().endsWith(Strings.decode("")) || Strings.decode("").equalsIgnoreCase(Build.MANUFACTURER);
            // When install and update times are equal, 1 is recorded through putBoolean before the
            // test result is returned.
            if (AppUtils.getInstallTime() == AppUtils.getUpdateTime()) {
                putBoolean(true);
            }
            return waiting;
        }
        return false;
    }

    /**
     * Returns false for empty input or an id already in the list. Once the list holds five or more
     * entries, the first entry and the last three are kept and newId becomes the fifth, so what
     * this writes never exceeds five: a,b,c,d,e plus f gives a,c,d,e,f.
     */
    public static boolean addToList(String newId) {
        if (TextUtils.isEmpty(newId)) {
            return false;
        }
        String existing = getString(LIST_KEY, null);
        String combined = newId;
        if (!TextUtils.isEmpty(existing)) {
            // String.split treats its argument as a regular expression, so the decoded separator
            // is matched as a pattern.
            String[] items = existing.split(Strings.decode(""));
            for (String item : items) {
                if (TextUtils.equals(newId, item)) {
                    return false;
                }
            }
            if (items.length >= 5) {
                String[] filtered = new String[5];
                filtered[0] = items[0];
                filtered[4] = newId;
                // Start index length-3 selects the last three entries; with seven entries it
                // copies indexes 4 to 6 into slots 1 to 3.
                System.arraycopy(items, items.length - 5 + 2, filtered, 1, 3);
                StringBuilder sb = new StringBuilder();
                for (String item : filtered) {
                    if (sb.length() > 0) {
                        sb.append(Strings.decode(""));
                    }
                    sb.append(item);
                }
                combined = sb.toString();
            } else {
                combined = existing + Strings.decode("") + newId;
            }
        }
        putString(LIST_KEY, combined);
        return true;
    }

    public static void registerId(String newId) {
        if (!TextUtils.isEmpty(newId)) {
            putString(Strings.decode(""), newId);
        }
    }

    /**
     * Returns null rather than an empty array when nothing is stored.
     */
    public static String[] getStoredList() {
        String data = getString(LIST_KEY, null);
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        return data.split(Strings.decode(""));
    }

    public static List<String> getNextLinks() {
        return AppUtils.getChannelList();
    }

    /**
     * Tries the property file, then a SharedPreferences entry, and finally getOrCreateId with an
     * empty id, which returns the stored identifier or generates and writes a new one.
     */
    public static String getSecondaryId() {
        String id = getString(Strings.decode(""), "");
        if (TextUtils.isEmpty(id)) {
            id = AppUtils.getContext().getSharedPreferences(Strings.decode(""), Context.MODE_PRIVATE).getString(Strings.decode(""), "");
            if (TextUtils.isEmpty(id)) {
                id = getOrCreateId("");
            }
        }
        return id;
    }

    /**
     * Same three-step fallback as getSecondaryId, reading its own keys.
     */
    public static String getPrefsId() {
        String id = getString(Strings.decode(""), "");
        if (TextUtils.isEmpty(id)) {
            id = AppUtils.getContext().getSharedPreferences(Strings.decode(""), Context.MODE_PRIVATE).getString(Strings.decode(""), "");
            if (TextUtils.isEmpty(id)) {
                id = getOrCreateId("");
            }
        }
        return id;
    }

    /**
     * Empty input returns early so the stored value is not overwritten with nothing.
     */
    public static void setPrefsHash(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        putString(Strings.decode(""), value);
    }

    /**
     * Tries the property file, then two SharedPreferences entries in order, and finally the
     * channel name; unlike getSecondaryId it never creates an identifier.
     */
    public static String getDeviceId() {
        String id = getString(Strings.decode(""), "");
        if (TextUtils.isEmpty(id)) {
            Context ctx = AppUtils.getContext();
            SharedPreferences sp = ctx.getSharedPreferences(Strings.decode(""), Context.MODE_PRIVATE);
            id = sp.getString(Strings.decode(""), "");
            if (TextUtils.isEmpty(id)) {
                id = ctx.getSharedPreferences(Strings.decode(""), Context.MODE_PRIVATE).getString(Strings.decode(""), "");
            }
            if (TextUtils.isEmpty(id)) {
                id = AppUtils.getChannelName();
            }
        }
        return id;
    }

    /**
     * The directory name is the decimal CRC32 of the package name plus a decoded suffix, placed in
     * the directory chosen by getBaseDir with backup false.
     */
    public final File resolveCacheDir() {
        if (cacheDir == null) {
            synchronized (this) {
                if (cacheDir == null) {
                    Context ctx = AppUtils.getContext();
                    String seed = ctx.getPackageName() + Strings.decode("");
                    CRC32 crc = new CRC32();
                    crc.update(seed.getBytes(), 0, seed.getBytes().length);
                    File base = getBaseDir(ctx, false);
                    File dir = new File(base, "" + crc.getValue());
                    // The mkdirs result is not checked; the isDirectory test below decides what
                    // happens next.
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // If the CRC-named path is not a directory, for example because a regular file
                    // sits there, it is deleted and a fixed decoded name is used instead.
                    if (!dir.isDirectory()) {
                        dir.delete();
                        dir = new File(base, Strings.decode(""));
                        dir.mkdirs();
                    }
                    cacheDir = dir;
                }
            }
        }
        return cacheDir;
    }

    /**
     * The PropertyFile constructor starts the first load and file watching, so this returns before
     * the data is read; getValue and containsKey wait for it.
     */
    public final PropertyFile getPropertyFile() {
        if (propertyFile == null) {
            synchronized (this) {
                if (propertyFile == null) {
                    File dir = resolveCacheDir();
                    // Re-creates the directory in case it was removed after resolveCacheDir cached
                    // it.
                    if (!dir.isDirectory()) {
                        dir.mkdirs();
                    }
                    String seed = AppUtils.getContext().getPackageName() + Strings.decode("");
                    CRC32 crc = new CRC32();
                    crc.update(seed.getBytes(), 0, seed.getBytes().length);
                    File file = new File(dir, "" + crc.getValue());
                    // Created up front so the observer has an existing path to watch; an
                    // IOException is ignored, and loading then finds no data and keeps the current
                    // map.
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException ignored) {}
                    }
                    propertyFile = new PropertyFile(file);
                }
            }
        }
        return propertyFile;
    }

    /**
     * The id file name is also a decimal CRC32 of the package name plus a decoded suffix; the file
     * itself is only created when an identifier is first written.
     */
    public final DeviceIdStore getIdStore() {
        if (idStore == null) {
            synchronized (this) {
                if (idStore == null) {
                    File dir = resolveCacheDir();
                    if (!dir.isDirectory()) {
                        dir.mkdirs();
                    }
                    String seed = AppUtils.getContext().getPackageName() + Strings.decode("");
                    CRC32 crc = new CRC32();
                    crc.update(seed.getBytes(), 0, seed.getBytes().length);
                    File file = new File(dir, "" + crc.getValue());
                    idStore = new DeviceIdStore(file);
                }
            }
        }
        return idStore;
    }

    /**
     * getNoBackupFilesDir exists only from API 21, so older levels use the regular files
     * directory; passing backup true selects it on any level.
     */
    public final File getBaseDir(Context ctx, boolean backup) {
        if (backup || Build.VERSION.SDK_INT < 21) {
            return ctx.getFilesDir();
        }
        return ctx.getNoBackupFilesDir();
    }

    /**
     * Immutable snapshot built by getCacheInfoWithContext.
     */
    public static class CacheInfo {
        public final String id;
        public final long refreshTime;
        public final long createdTime;

        public CacheInfo(String id, long refreshTime, long createdTime) {
            this.id = id;
            this.refreshTime = refreshTime;
            this.createdTime = createdTime;
        }
    }

    /**
     * Holds the identifier in memory after the first read or write; file access goes through
     * readIdFile and writeIdFile.
     */
    public static class DeviceIdStore {

        private static final int ID_LENGTH = 32;

        /**
         * Empty means not yet known; volatile so the unsynchronized first check sees a value set
         * under the lock.
         */
        public volatile String cachedId = "";
        public final File file;

        public DeviceIdStore(File path) {
            file = path;
        }

        /**
         * Returns the cached id, else the file's first line, else creates one. Under this object's
         * monitor and an exclusive lock on a sibling lock file, the file is read again, so a value
         * another process wrote in the meantime wins over contentId or a freshly generated id.
         */
        public String getOrCreateId(String contentId) {
            if (TextUtils.isEmpty(cachedId)) {
                cachedId = readIdFile();
                if (TextUtils.isEmpty(cachedId)) {
                    synchronized (this) {
                        if (TextUtils.isEmpty(cachedId)) {
                            if (TextUtils.isEmpty(contentId)) {
                                contentId = generateId();
                            }
                            java.nio.channels.FileLock lock = null;
                            java.io.RandomAccessFile raf = null;
                            try {
                                raf = new java.io.RandomAccessFile(
                                    new java.io.File(file.getAbsolutePath() + Strings.decode("")),
                                    Strings.decode(""));
                                // FileChannel.lock blocks until the lock is held and coordinates
                                // processes; the monitor above only orders threads in this
                                // process.
                                lock = raf.getChannel().lock();
                                String existing = readIdFile();
                                if (!TextUtils.isEmpty(existing)) {
                                    contentId = existing;
                                } else {
                                    writeIdFile(contentId);
                                }
                            } catch (Exception ignored) {
                                // If the lock file cannot be opened or locked, the same
                                // read-then-write runs without the file lock.
                                String existing = readIdFile();
                                if (!TextUtils.isEmpty(existing)) {
                                    contentId = existing;
                                } else {
                                    writeIdFile(contentId);
                                }
                            } finally {
                                if (lock != null) {
                                    try { lock.release(); } catch (Exception ignored) {}
                                }
                                if (raf != null) {
                                    try { raf.close(); } catch (Exception ignored) {}
                                }
                            }
                            // The file's value, or contentId when it was written here, becomes the
                            // cached value; a failed write still caches contentId.
                            cachedId = contentId;
                        }
                    }
                }
            }
            return cachedId;
        }

        /**
         * Builds the identifier from ten characters of a base-36 random 48-bit number, a decoded
         * separator, the last three characters of a decoded prefix plus the base-36 version code,
         * the base-36 current time, and the base-36 CRC32 of the package name.
         */
        public final String generateId() {
            StringBuilder sb = new StringBuilder(128);
            SecureRandom rng = new SecureRandom();
            int byteCount = 6;
            byte[] bytes = new byte[byteCount];
            int limit = byteCount;
            rng.nextBytes(bytes);
            long seed = 0;
            for (int i = 0; i < limit; i++) {
                // Masking with 0xFF stops sign extension, so each byte adds exactly eight bits and
                // six bytes give a value below 2^48.
                seed = seed << 8 | bytes[i] & 0xFF;
            }
            String key = Long.toString(seed, 36) + Strings.decode("");
            sb.append(key.substring(0, 10));
            sb.append(Strings.decode(""));
            String raw = Strings.decode("") + Long.toString(AppUtils.getVersionCode(), 36);
            int size = raw.length();
            sb.append(raw.substring(size - 3, size));
            long timestamp = System.currentTimeMillis();
            sb.append(Long.toString(timestamp, 36));
            String pkg = AppUtils.getContext().getPackageName();
            pkg = TextUtils.isEmpty(pkg) ? Strings.decode("") : pkg;
            CRC32 crc = new CRC32();
            byte[] pkgBytes = pkg.getBytes();
            crc.update(pkgBytes, 0, pkgBytes.length);
            sb.append(Long.toString(crc.getValue(), 36));
            // Forces the length to ID_LENGTH: at 29 characters, start = end - 32 + 29 = end - 3,
            // so the last three characters of the timestamp text are appended; if longer,
            // everything from index 32 on is cut.
            int totalLength = sb.length();
            if (totalLength < ID_LENGTH) {
                String tsStr = Strings.decode("") + timestamp;
                int end = tsStr.length();
                int start = end - ID_LENGTH + totalLength;
                sb.append(tsStr.substring(start, end));
            } else if (totalLength > ID_LENGTH) {
                sb.delete(ID_LENGTH, totalLength);
            }
            return sb.toString();
        }

        public final String readIdFile() {
            BufferedReader reader = null;
            String result = "";
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                // readLine returns null for an empty file; callers test with TextUtils.isEmpty,
                // which counts null as empty.
                result = reader.readLine();
            } catch (Exception e) {
                result = "";
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (Exception ignored) {}
            }
            return result;
        }

        /**
         * Overwrites the whole file with content and no newline; any exception is swallowed, so
         * callers cannot tell whether the write happened.
         */
        public final void writeIdFile(String content) {
            BufferedOutputStream out = null;
            try {
                out = new BufferedOutputStream(new FileOutputStream(file));
                out.write(content.getBytes());
                out.flush();
            } catch (Exception ignored) {
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * In-memory map mirrored to a text file of key, separator, value lines. For each key, history
     * collects the values replaced since the last save; saveToFile uses it to decide whether to
     * write, and loadFromFile uses it to keep unsaved keys.
     */
    public static class PropertyFile extends FileObserver {

        /**
         * Handler message codes and delays in milliseconds; SAVE_DELAY is used only as the wait in
         * obtainLooper.
         */
        private static final int MSG_SAVE = 0x64;
        private static final int DEFAULT_DELAY = 500;
        private static final int SAVE_DELAY = 200;
        private static final int MSG_LOAD = 0x65;

        public final File file;
        public final Object lock = new Object();
        public final String separator = Strings.decode("");
        public final Handler handler;

        /**
         * Guarded by lock; false while a load is running, which makes awaitLoaded block.
         */
        public boolean loaded = false;
        public Map<String, String> map;
        public Map<String, Set<String>> history;

        public PropertyFile(File source) {
            // Watches only the events that change or replace the file's content, the same four
            // that onEvent reacts to.
            super(source.getAbsolutePath(), FileObserver.MODIFY | FileObserver.ATTRIB | FileObserver.MOVED_TO | FileObserver.CREATE);
            file = source;
            map = new HashMap<>(10);
            history = new HashMap<>(10);
            // The handler only starts threads, so file reads and writes run off the looper
            // returned by obtainLooper.
            handler = new Handler(obtainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case MSG_LOAD:
                            PropertyFile.this.loadAsync();
                            break;
                        case MSG_SAVE:
                            PropertyFile.this.saveAsync();
                            break;
                    }
                }
            };
            // The first load starts before watching begins, and loaded stays false until that load
            // ends.
            loadAsync();
            startWatching();
        }

        public static void startLoad(PropertyFile target) {
            target.loadAsync();
        }

        public static void runLoad(PropertyFile target) {
            target.loadFromFile();
        }

        public static void startSave(PropertyFile target) {
            target.saveAsync();
        }

        public static void runSaveToFile(PropertyFile target) {
            target.saveToFile();
        }

        /**
         * Masking with ALL_EVENTS strips flag bits so the switch matches plain event codes. Each
         * event cancels any pending reload and schedules one 200 to 1200 ms out, so a burst of
         * changes triggers a single reload; at 1234567 ms, 1234567 % 1001 = 334 gives a delay of
         * 534.
         */
        @Override
        public void onEvent(int event, @Nullable String path) {
            switch (event & FileObserver.ALL_EVENTS) {
                case FileObserver.MODIFY:
                case FileObserver.ATTRIB:
                case FileObserver.MOVED_TO:
                case FileObserver.CREATE:
                    long delay = System.currentTimeMillis() % 1001 + 200;
                    handler.removeMessages(MSG_LOAD);
                    handler.sendEmptyMessageDelayed(MSG_LOAD, delay);
                    break;
            }
        }

        /**
         * Clearing loaded first makes readers wait for the new load instead of reading the map
         * while it is replaced.
         */
        public final void loadAsync() {
            synchronized (lock) {
                loaded = false;
            }
            Thread t = new LoadThread(this, Strings.decode(""));
            ShadowThread.setThreadName(t, Strings.decode(""));
            t.start();
        }

        /**
         * If either class lookup fails, it waits 200 ms and carries on; it then prefers the main
         * looper and falls back to the looper of a newly started ShadowHandlerThread if that call
         * throws.
         */
        public final Looper obtainLooper() {
            Looper looper;
            try {
                Class.forName(Strings.decode(""));
                Class.forName(Strings.decode(""));
            } catch (Throwable e) {
                try {
                    Thread.sleep(SAVE_DELAY);
                } catch (InterruptedException ignored) {}
            }
            try {
                looper = Looper.getMainLooper();
            } catch (Throwable e) {
                ShadowHandlerThread pipe = new ShadowHandlerThread(Strings.decode(""), Strings.decode(""));
                ShadowThread.setThreadName(pipe, Strings.decode(""));
                pipe.start();
                looper = pipe.getLooper();
            }
            return looper;
        }

        public final void saveAsync() {
            Thread t = new SaveThread(this, Strings.decode(""));
            ShadowThread.setThreadName(t, Strings.decode(""));
            t.start();
        }

        /**
         * Blocks until loaded, then reads under lock; absent keys give defaultValue.
         */
        public String getValue(String key, String defaultValue) {
            awaitLoaded();
            synchronized (lock) {
                String value = map.get(key);
                return value != null ? value : defaultValue;
            }
        }

        /**
         * Does not wait for loading. The replaced value, or a decoded placeholder when the key was
         * new, goes into history so saving and reloading treat the key as changed. Each call
         * cancels the pending save and schedules another 500 ms out, so rapid puts end in one
         * write.
         */
        public void putValue(String key, String value) {
            synchronized (lock) {
                Set<String> items = history.get(key);
                if (items == null) {
                    items = new HashSet<>(4);
                    history.put(key, items);
                }
                String old = map.remove(key);
                items.add(old == null ? Strings.decode("") : old);
                map.put(key, value);
            }
            handler.removeMessages(MSG_SAVE);
            handler.sendEmptyMessageDelayed(MSG_SAVE, DEFAULT_DELAY);
        }

        public boolean containsKey(String key) {
            awaitLoaded();
            synchronized (lock) {
                return map.containsKey(key);
            }
        }

        /**
         * Waits on lock until loadFromFile sets loaded and calls notifyAll; interrupts are
         * swallowed and the wait resumes.
         */
        public final void awaitLoaded() {
            synchronized (lock) {
                while (!loaded) {
                    try {
                        lock.wait();
                    } catch (InterruptedException ignored) {}
                }
            }
        }

        /**
         * Each line is split at the first separator, and lines without one are skipped. Any read
         * error discards everything parsed, and an empty result leaves the current map untouched,
         * so a missing or empty file does not wipe values.
         */
        public final void loadFromFile() {
            BufferedReader reader = null;
            int sepLen = separator.length();
            Map<String, String> result = new HashMap<>(10);
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                String line;
                while ((line = reader.readLine()) != null) {
                    int idx = line.indexOf(separator);
                    if (idx >= 0) {
                        result.put(line.substring(0, idx), line.substring(idx + sepLen, line.length()));
                    }
                }
            } catch (Exception e) {
                result.clear();
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (Exception ignored) {}
            }
            if (result.size() > 0) {
                synchronized (lock) {
                    // values stored since the last save stay over what the file held
                    for (String key : history.keySet()) {
                        if (map.containsKey(key)) {
                            result.put(key, map.get(key));
                        }
                    }
                    map.clear();
                    map = result;
                }
            }
            // Runs whether or not parsing succeeded, so threads waiting in awaitLoaded are
            // released after every load.
            synchronized (lock) {
                loaded = true;
                lock.notifyAll();
            }
        }

        /**
         * Copies the map and history under lock, then does the disk work outside it so puts are
         * not held up. The file is rewritten only if some key's history holds a value other than
         * its current one: putting "a" over "a" leaves history {a}, removing a empties it, and
         * nothing is written.
         */
        public final void saveToFile() {
            Map<String, String> snapshot;
            Map<String, Set<String>> pending;
            synchronized (lock) {
                snapshot = new HashMap<>(map);
                pending = new HashMap<>(history);
                history.clear();
            }
            StringBuilder sb = new StringBuilder(2048);
            boolean dirty = false;
            for (Map.Entry<String, String> entry : snapshot.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                Set<String> items = pending.get(key);
                if (items != null && items.size() > 0) {
                    items.remove(value);
                    if (items.size() > 0) {
                        items.clear();
                        dirty = true;
                    }
                }
                sb.append(key).append(separator).append(value).append('\n');
            }
            if (!dirty) {
                return;
            }
            // Watching is paused so this process's own write does not schedule a reload.
            stopWatching();
            // Writes a sibling temporary file and renames it over the original only on success; a
            // failed write deletes the temporary file and leaves the original intact.
            File temp = new File(file.getAbsoluteFile() + Strings.decode(""));
            BufferedOutputStream out = null;
            boolean success = false;
            try {
                out = new BufferedOutputStream(new FileOutputStream(temp));
                out.write(sb.toString().getBytes());
                out.flush();
                out.close();
                success = true;
            } catch (Exception ignored) {
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException ignored) {}
            }
            snapshot.clear();
            if (success) {
                if (temp.exists()) {
                    file.delete();
                    temp.renameTo(file);
                }
            } else {
                temp.delete();
            }
            // Watching restarts on both paths so later outside changes are seen again.
            startWatching();
        }

    }
}
