package app.crash.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import app.crash.DiskCache;

/**
 * What the crash upload screen and the recovery service are handed about one crash: the app's
 * facts and the collected report.
 */
public class CrashData implements Parcelable {
    public String appName;
    public String versionName;
    public String key;
    public String threadName;
    public String versionCode;
    public String timestamp;
    public String packageName;
    public DiskCache crashInfo;

    public CrashData() {
    }

    protected CrashData(Parcel in) {
        appName = in.readString();
        versionName = in.readString();
        key = in.readString();
        threadName = in.readString();
        versionCode = in.readString();
        timestamp = in.readString();
        packageName = in.readString();
        crashInfo = in.readInt() == 1 ? DiskCache.CREATOR.createFromParcel(in) : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appName);
        dest.writeString(versionName);
        dest.writeString(key);
        dest.writeString(threadName);
        dest.writeString(versionCode);
        dest.writeString(timestamp);
        dest.writeString(packageName);
        dest.writeInt(crashInfo != null ? 1 : 0);
        if (crashInfo != null) {
            crashInfo.writeToParcel(dest, flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CrashData> CREATOR = new Creator<CrashData>() {
        @Override
        public CrashData createFromParcel(Parcel in) {
            return new CrashData(in);
        }

        @Override
        public CrashData[] newArray(int size) {
            return new CrashData[size];
        }
    };
}
