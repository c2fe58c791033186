package app.pkginfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.cache.store.CacheEntry;

/**
 * A tracked package: the promoted app as its {@link CacheEntry} describes it, with the version
 * installed on the device (-1 when it is not installed).
 */
public class AppRecord {

    /** {@link #target}: how the app is fetched: its apk, its market page, a web page or a deep link. */
    public static final int TARGET_APK = 0;
    public static final int TARGET_MARKET = 1;
    public static final int TARGET_WEB = 2;
    public static final int TARGET_DEEP_LINK = 3;

    /** {@link #category} flags. */
    public static final int FLAG_LOCAL = 1;
    public static final int FLAG_PINNED = 2;
    public static final int FLAG_PERSISTENT = 4;
    public static final int FLAG_OWNED = 8;

    public final String packageName;
    public final String appName;
    public final String iconUrl;
    public final String downloadUrl;
    public final long id;
    public final int versionCode;
    public final String versionName;
    public final int state;
    public final int target;
    public final long fileSize;
    public final String md5;
    public final String title;
    public final String description;
    public final String deepLink;
    public final String channel;
    public final int category;
    public final int priority;
    public final long expireTime;
    public final long createTime;
    public final String extras;

    /** The link the record opens: its deep link, else its download url. */
    public final String encodedName;
    public final String subTitle;
    public final String kind;
    public final String actionLabel;
    /** Who promotes the app; keys the notify counters. */
    public final String ownerTag;

    public final int installedVersionCode;
    public final boolean systemApp;

    public AppRecord(CacheEntry entry, PackageInfo packageInfo) {
        packageName = entry.packageName;
        appName = entry.appName;
        iconUrl = entry.iconUrl;
        downloadUrl = entry.downloadUrl;
        id = entry.id;
        versionCode = entry.versionCode;
        versionName = entry.versionName;
        state = entry.state;
        target = entry.target;
        fileSize = entry.fileSize;
        md5 = entry.md5;
        title = entry.title;
        description = entry.description;
        deepLink = entry.deepLink;
        channel = entry.channel;
        category = entry.category;
        priority = entry.priority;
        expireTime = entry.expireTime;
        createTime = entry.createTime;
        extras = entry.extras;
        encodedName = TextUtils.isEmpty(deepLink) ? downloadUrl : deepLink;
        subTitle = description;
        kind = description;
        actionLabel = appName;
        ownerTag = channel;
        installedVersionCode = packageInfo == null ? -1 : packageInfo.versionCode;
        systemApp = packageInfo != null && packageInfo.applicationInfo != null
                && (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /** Only an installed app can be opened. */
    public boolean canOpen() {
        return installedVersionCode >= 0;
    }

    /** The record offers a newer version than the one installed, or the app is not installed. */
    public boolean isUpdateAvailable() {
        return installedVersionCode < versionCode;
    }

    public boolean isFromGp() {
        return target == TARGET_MARKET;
    }

    public boolean isStripped() {
        return target == TARGET_WEB;
    }

    public boolean isDeepLink() {
        return target == TARGET_DEEP_LINK;
    }

    public boolean isSystemApp() {
        return systemApp;
    }

    public boolean isLocal() {
        return (category & FLAG_LOCAL) != 0;
    }

    public boolean isPinned() {
        return (category & FLAG_PINNED) != 0;
    }

    public boolean isPersistent() {
        return (category & FLAG_PERSISTENT) != 0;
    }

    public boolean isOwned() {
        return (category & FLAG_OWNED) != 0;
    }

    public String getMarketUrl() {
        return "market://details?id=" + packageName;
    }

    /** The version of the app installed now, -1 when it is not installed. */
    public int getState(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
