/*
 * Resolves the APK file that ReportStore holds for a package and answers questions about it:
 * whether it counts as installed, deleting it, and the version code and signature read from the
 * archive. Every record-based method goes through getFile(Context, String), so ReportStore
 * supplies the path in each case.
 */
package app.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

import java.io.File;

import app.android.util.PackageUtils;
import app.cache.store.CacheManager;
import app.cache.store.PrefsHelper;
import app.cache.store.ReportStore;
import app.install.InstallReceiver;
import app.pkginfo.AppRecord;
import app.prefs.remote.RemotePrefs;

public class ApkFiles {

	/**
	 * APK包名是否已安装
	 */
	public static boolean isInstalled(Context context, AppRecord record) {
		// The CacheManager can be null, in which case the check goes straight to ReportStore.
		CacheManager manager = InstallReceiver.getInstance().getPlugin().getCacheManager();
		if(manager!=null){
			// The id comes from remote prefs named per package, and the default of -1 skips the
			// cache check. When an id exists and its cache level passes isValidFlag, the record is
			// reported as not installed without consulting ReportStore.
			long id=RemotePrefs.getLong(context, PrefsHelper.prefsName(record.packageName), "id", -1L);
			if(id>=0&&manager.isValidFlag(manager.queryCacheLevel(context,id))){
				return false;
			}
		}
		return ReportStore.getInstance(context).isFileInstalled(record.packageName, getFile(context, record), false);
	}

	/**
	 * 删除package指定的APK文件
	 */
	public static void deleteFile(Context context, AppRecord record) {
		File f = getFile(context, record);
		if (f != null) {
			// The result of delete is ignored, so a failed delete goes unreported.
			f.delete();
		}
	}

	public static File getFile(Context context, String packageName) {
		return ReportStore.getInstance(context).getFile(packageName);
	}

	/**
	 * 返回record指定的APK文件
	 */
	@Nullable
	public static File getFile(Context context, AppRecord record) {
		return getFile(context, record.packageName);
	}

	/**
	 * 取对应APK包的versionCode
	 */
	public static int getArchiveVersionCode(Context context, String apkPath) {
		PackageInfo packageInfo = null;

		packageInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
		// getPackageArchiveInfo yields null when the file can't be parsed as a package, and -1
		// signals that case.
		if (packageInfo == null) {
			return -1;
		}

		return packageInfo.versionCode;
	}

	public static String getFileSignature(Context context, String apkPath) {
		return PackageUtils.getSignature(context, apkPath);
	}

	public static String getArchiveSignature(Context context, String apkPath) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageArchiveInfo(apkPath,
					PackageManager.GET_SIGNATURES);// 通过文件地址获取包的信息
		} catch (Exception e) {
		}
		// Any exception from the parse is swallowed, so a thrown error and an unparsable archive
		// both give null.
		return packageInfo != null ? PackageUtils.signatureToString(packageInfo.signatures) : null;
	}

}
