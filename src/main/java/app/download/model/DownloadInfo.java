package app.download.model;

/**
 * One download as the download manager reports it to its listeners and stores it in its index.
 */
public class DownloadInfo {
    public long downloadId;
    public String mUrl;
    public String mReferer;
    public String mUserAgent;
    public String mTitle;
    public String mFileName;
    public String mDataPath;
    public String mMimeType;
    public long mTotalBytes;
    public long downloadedBytes;
    public long mStartTime;
    public int mStatus;
    public int mCode;
    public String mMessage;
    public String reason;
    public boolean mAllowRoaming;
}
