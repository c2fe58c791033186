/*
 * Installs the APK stored for a record, or shows an update dialog instead when DialogUtils asks
 * for one; the result is true only when the install was started directly.
 */
package app.cache;

import android.content.Context;

import java.io.File;

import app.android.util.PackageUtils;
import app.dialog2.DialogUtils;
import app.pkginfo.AppRecord;
import app.toast.ToastUtils;

/**
 * 安装APK的入口类
 *
 */
public class ApkInstaller {

	/**
	 * 执行成功, 弹toast提示
	 */
	public static boolean install(Context context, AppRecord record) {
		// Lets DialogUtils decide whether a dialog replaces the direct install.
		return install(context, record, true);
	}

	/**
	 * 执行成功, 弹toast提示
	 */
	public static boolean install(Context context, AppRecord record, boolean shouldShowDialog) {
		// 取出APK路径
		File f = ApkFiles.getFile(context, record);

		// 文件不存在
		if (f == null || !f.exists()) {
			return false;
		}

		// 显示对话框并退出
		if (shouldShowDialog && DialogUtils.shouldShowDialog(context)) {
			DialogUtils.showUpdateDialog(context, record);
			// False here means the install was handed to the dialog, not that the file was
			// missing.
			return false;
		}

		// 直接安装
		PackageUtils.install(context, f);
		ToastUtils.showSuccess(context.getApplicationContext(), record);
		return true;
	}

}
