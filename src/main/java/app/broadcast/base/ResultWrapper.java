package app.broadcast.base;

/**
 * One promoted package as the server's list delivers it (see {@link BroadcastUtil}); the install
 * side keeps it as a {@code CacheEntry}.
 */
public class ResultWrapper {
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
}
