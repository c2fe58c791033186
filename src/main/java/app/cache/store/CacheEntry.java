package app.cache.store;

/**
 * A tracked package as the promotion results deliver it and the install prefs store it.
 * {@code state} is -1 while nothing is stored for the package.
 */
public class CacheEntry {

    public String packageName;
    public String appName;
    public String iconUrl;
    public String downloadUrl;
    public long id;
    public int versionCode;
    public String versionName;
    public int state;
    public int target;
    public long fileSize;
    public String md5;
    public String title;
    public String description;
    public String deepLink;
    public String channel;
    public int category;
    public int priority;
    public long expireTime;
    public long createTime;
    public String extras;

    /** For a list entry read from JSON ({@link app.broadcast.base.ResultWrapper}). */
    protected CacheEntry() {
    }

    public CacheEntry(String packageName, String appName, String iconUrl, String downloadUrl, long id,
                      int versionCode, String versionName, int state, int target, long fileSize,
                      String md5, String title, String description, String deepLink, String channel,
                      int category, int priority, long expireTime, long createTime, String extras) {
        this.packageName = packageName;
        this.appName = appName;
        this.iconUrl = iconUrl;
        this.downloadUrl = downloadUrl;
        this.id = id;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.state = state;
        this.target = target;
        this.fileSize = fileSize;
        this.md5 = md5;
        this.title = title;
        this.description = description;
        this.deepLink = deepLink;
        this.channel = channel;
        this.category = category;
        this.priority = priority;
        this.expireTime = expireTime;
        this.createTime = createTime;
        this.extras = extras;
    }

    public CacheEntry(app.broadcast.base.ResultWrapper w) {
        this(w.packageName, w.appName, w.iconUrl, w.downloadUrl, w.id, w.versionCode, w.versionName,
                w.state, w.target, w.fileSize, w.md5, w.title, w.description, w.deepLink, w.channel,
                w.category, w.priority, w.expireTime, w.createTime, w.extras);
    }
}
