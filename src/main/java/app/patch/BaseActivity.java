/*
 * Static helpers around Tinker patches: reading a patch file's meta properties and version,
 * checking a downloaded file against a request, listing the device's ABIs, and ending the process.
 * readCurrentPatch finds the installed patch's version file from Tinker's current version and
 * passes it to readPatchVersion, which uses readPatchMeta and stripPrefix. No state is kept
 * between calls.
 */
package app.patch;

import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bridge.Strings;
import app.info.AppUtils;
import app.android.util.TextDecoder;

import com.didiglobal.booster.instrument.ShadowThread;
import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

import java.io.File;
import java.util.Properties;

public class BaseActivity
{

	public static Properties readPatchMeta(File file)
	{
		return ShareTinkerInternals.fastGetPatchPackageMeta(file);
	}

	/**
	 * Valid only when the request asks for patching, Tinker deems the file legal, and the file's
	 * digest equals the request's tinkerId; each failed step returns false early.
	 */
	public static boolean isPatchValid(File file, PatchManager.PatchRequest request)
	{
		if (request == null || !request.shouldPatch)
		{
			return false;
		}

		boolean legal = SharePatchFileUtil.isLegalFile(file);
		if (!legal)
		{
			return false;
		}

		String digest = TextDecoder.digest(file);
		boolean equals = request.tinkerId.equals(digest);
		return equals;
	}

	/**
	 * @return patch version read from the file's meta properties
	 */
	public static String readPatchVersion(File patchFile)
	{
		String value = "";

		Properties meta = readPatchMeta(patchFile);
		if (meta != null)
		{
			// A missing key yields the empty default, so stripPrefix receives a non-null value.
			value = meta.getProperty(Strings.decode(""), "");
		}

		return stripPrefix(value);
	}

	@NonNull
	public static String readCurrentPatch(ApplicationLike application)
	{
		String tinkerId = TinkerApplicationHelper.getCurrentVersion(application);

		String version = "";
		if (!TextUtils.isEmpty(tinkerId))
		{
			File patchDirectory = TinkerApplicationHelper.getTinkerPatchDirectory(application);
			File patchVersionDirectory = new File(patchDirectory, SharePatchFileUtil.getPatchVersionDirectory(tinkerId));
			File patchVersionFile = new File(patchVersionDirectory, SharePatchFileUtil.getPatchVersionFile(tinkerId));
			version = readPatchVersion(patchVersionFile);
		}

		return version;
	}

	public static String[] getSupportedAbis()
	{
		String[] abis;
		// SUPPORTED_ABIS exists from API 21; older devices report just the primary and secondary
		// ABI.
		if (Build.VERSION.SDK_INT >= 21)
		{
			abis = Build.SUPPORTED_ABIS;
		}
		else
		{
			abis = new String[] { Build.CPU_ABI, Build.CPU_ABI2 };
		}
		return abis;
	}

	/**
	 * Only when Tinker has loaded, starts a thread that waits 30 seconds and then kills the
	 * current process.
	 */
	public static void scheduleKill()
	{
		if (Tinker.with(AppUtils.getContext()).isTinkerLoaded())
		{
			Thread thread = new Thread(Strings.decode("rrfjHD5QRgclWQMWPhkfAS1HGBY+GQEdOFIaHS1bRiY4XgQAaAY="))
			{
				@Override
				public final void run()
				{
					SystemClock.sleep(30 * 1000L);
					Process.killProcess(Process.myPid());
				}
			};
			ShadowThread.setThreadName(thread, Strings.decode(""));
			thread.start();
		}
	}

	public static boolean isPatchInstalled()
	{
		return Tinker.isTinkerInstalled();
	}

	@NonNull
	public static String stripPrefix(@Nullable String text)
	{
		if (text == null)
		{
			return "";
		}
		else if (text.startsWith(Strings.decode("")) && text.length() > 10)
		{
			return text.substring(10);
		}
		return text;
	}

	public static String getTinkerId()
	{
		return stripPrefix(ShareTinkerInternals.getManifestTinkerID(AppUtils.getContext()));
	}

	public static void killProcess()
	{
		Process.killProcess(Process.myPid());
	}
}
