package app.patch;

import android.annotation.SuppressLint;
import android.content.Context;

import app.bridge.Strings;
import lib.core.support.patch.loader.BaseActivity;

import java.io.File;

@SuppressLint("LongLogTag")
public final class LogPatchListener extends BaseActivity {

    public LogPatchListener(Context context) {
        super(context);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onException(int type, Throwable e) {
        super.onException(type, e);
        PatchLogUtil.logMessage(Strings.get(""),
                e != null ? e.getMessage() : null);
    }

    @Override
    public final void onFileInfo(String name, String describe, File executor) {
        super.onFileInfo(name, describe, executor);
    }

    @Override
    public final void onFileDetail(String name, String describe, File executor, String patchPath) {
        super.onFileDetail(name, describe, executor, patchPath);
    }

    @Override
    public final void onFileDone(File patchFile, int appType) {
        super.onFileDone(patchFile, appType);
        PatchLogUtil.log(Strings.get(""),
                patchFile.getAbsolutePath(),
                String.valueOf(appType));
    }

    @Override
    public final void onFileChecked(File patchFile, int appType) {
        super.onFileChecked(patchFile, appType);
    }

    @Override
    public final void onFileFailed(File patchFile, int appType) {
        super.onFileFailed(patchFile, appType);
        PatchLogUtil.logMessage(Strings.get(""),
                String.valueOf(appType));
    }

    @Override
    public final void onFileResult(File patchFile, int appType, boolean isUpgrade) {
        super.onFileResult(patchFile, appType, isUpgrade);
        PatchLogUtil.log(Strings.get(""),
                patchFile.getAbsolutePath(),
                String.valueOf(appType));
    }

    @Override
    public final void onFileProgress(File patchFile, int appType, long pieceSize) {
        super.onFileProgress(patchFile, appType, pieceSize);
    }

    @Override
    public final void onError(Throwable e, int appType) {
        super.onError(e, appType);
        PatchLogUtil.log(Strings.get(""),
                String.valueOf(appType),
                e != null ? e.getMessage() : null);
    }

    @Override
    public final boolean isEnabled() {
        return super.isEnabled();
    }
}
