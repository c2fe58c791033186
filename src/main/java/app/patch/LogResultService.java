/*
 * Extends Tinker's default patch reporter so that patch-application failures and the final result
 * are also logged through PatchLogUtil after the library's own handling. Each failure callback
 * passes two Strings.get values and one detail: the app type, MD5, extracted size or exception
 * message. onPatchResult reports the outcome with the patch metadata and deletes the file only on
 * success. It then ends the patch service process.
 */
package app.patch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import app.bridge.Strings;

import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import java.io.File;
import java.util.List;
import java.util.Properties;

import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.util.TinkerServiceInternals;

@SuppressLint("LongLogTag")
public final class LogResultService extends DefaultPatchReporter {

    public LogResultService(Context context) {
        super(context);
    }

    @Override
    public final void onPatchServiceStart(Intent intent) {
        super.onPatchServiceStart(intent);
    }

    @Override
    public final void onPatchPackageCheckFail(File patchFile, int appType) {
        super.onPatchPackageCheckFail(patchFile, appType);
        PatchLogUtil.log(Strings.get(""),
                Strings.get(""),
                String.valueOf(appType));
    }

    @Override
    public final void onPatchVersionCheckFail(File patchFile, SharePatchInfo patchInfo, String patchMd5) {
        super.onPatchVersionCheckFail(patchFile, patchInfo, patchMd5);
        PatchLogUtil.log(Strings.get(""),
                Strings.get(""),
                patchMd5);
    }

    @Override
    public final void onPatchTypeExtractFail(File patchFile, File externalFile, String folder, int size) {
        super.onPatchTypeExtractFail(patchFile, externalFile, folder, size);
        PatchLogUtil.log(Strings.get(""),
                Strings.get(""),
                String.valueOf(size));
    }

    @Override
    public final void onPatchInfoCorrupted(File patchFile, String patchFileMd5, String patchMessage) {
        super.onPatchInfoCorrupted(patchFile, patchFileMd5, patchMessage);
        // The MD5 and the message are joined around a Strings.get separator into one argument.
        // String concatenation renders a null part as "null" instead of throwing.
        PatchLogUtil.log(Strings.get(""),
                Strings.get(""),
                patchFileMd5 + Strings.get("") + patchMessage);
    }

    @Override
    public final void onPatchException(File patchFile, Throwable patchError) {
        super.onPatchException(patchFile, patchError);
        // patchError must be non-null here, since getMessage is called on it directly.
        PatchLogUtil.log(Strings.get(""),
                Strings.get(""),
                patchError.getMessage());
    }

    @Override
    public final void onPatchDexOptFail(File rootPatchFile, List<File> fileList, Throwable patchError) {
        super.onPatchDexOptFail(rootPatchFile, fileList, patchError);
        PatchLogUtil.log(Strings.get(""),
                Strings.get(""),
                patchError.getMessage());
    }

    @Override
    public final void onPatchResult(File file, boolean result, long time) {
        super.onPatchResult(file, result, time);
        // The metadata is read before the deletion below, which removes the file when result is
        // true. A null read is reported as a null detail.
        Properties properties = BaseActivity.readPatchMeta(file);
        PatchLogUtil.report(Strings.get(result
                        ? ""
                        : ""),
                properties != null ? properties.toString() : null);

        // With result false the file stays on disk, but the service process is still killed below.
        // The boolean returned by delete is ignored.
        if (result) {
            // 将补丁删除
            file.delete();
        }
        // 释放工具类
        TinkerServiceInternals.killTinkerPatchServiceProcess(context);
    }
}
