package app.patch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import app.bridge.Strings;

import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import java.io.File;
import java.util.List;
import java.util.Properties;

import lib.core.support.patch.loader.ResultService;

@SuppressLint("LongLogTag")
public final class LogResultService extends ResultService {

    public LogResultService(Context context) {
        super(context);
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
    }

    @Override
    public final void onFileDone(File patchFile, int appType) {
        super.onFileDone(patchFile, appType);
        PatchLogUtil.log(Strings.get(""),
                Strings.get(""),
                String.valueOf(appType));
    }

    @Override
    public final void onPatchInfo(File patchFile, SharePatchInfo patchInfo, String patchMd5) {
        super.onPatchInfo(patchFile, patchInfo, patchMd5);
        PatchLogUtil.log(Strings.get(""),
                Strings.get(""),
                patchMd5);
    }

    @Override
    public final void onPatchDone(File patchFile, File externalFile, String folder, int size) {
        super.onPatchDone(patchFile, externalFile, folder, size);
        PatchLogUtil.log(Strings.get(""),
                Strings.get(""),
                String.valueOf(size));
    }

    @Override
    public final void onPatchMessage(File patchFile, String patchFileMd5, String patchMessage) {
        super.onPatchMessage(patchFile, patchFileMd5, patchMessage);
        PatchLogUtil.log(Strings.get(""),
                Strings.get(""),
                patchFileMd5 + Strings.get("") + patchMessage);
    }

    @Override
    public final void onPatchError(File patchFile, Throwable patchError) {
        super.onPatchError(patchFile, patchError);
        PatchLogUtil.log(Strings.get(""),
                Strings.get(""),
                patchError.getMessage());
    }

    @Override
    public final void onPatchErrorList(File rootPatchFile, List<File> fileList, Throwable patchError) {
        super.onPatchErrorList(rootPatchFile, fileList, patchError);
        PatchLogUtil.log(Strings.get(""),
                Strings.get(""),
                patchError.getMessage());
    }

    @Override
    public final void onPatchComplete(File file, boolean result, long time) {
        super.onPatchComplete(file, result, time);
        Properties properties = PatchHelper.loadProperties(file);
        PatchLogUtil.logMessage(Strings.get(result
                        ? ""
                        : ""),
                properties != null ? properties.toString() : null);

        if (result) {
            // 将补丁删除
            file.delete();
        }
        // 释放工具类
        PatchHelper.release();
    }
}
