/*
 * Extends Tinker's default load reporter so that patch-loading events keep the library's handling
 * while some are also sent to PatchLogUtil. Each override calls the superclass first. The
 * interpret, receive-failure, package-check, file-not-found and exception events then forward a
 * Strings.get value plus event details. The other overrides only delegate, so they keep the
 * default behaviour. The class and every override are final, so no subclass can change them.
 */
package app.patch;

import android.annotation.SuppressLint;
import android.content.Context;

import app.bridge.Strings;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;

import java.io.File;

@SuppressLint("LongLogTag")
public final class LogPatchListener extends DefaultLoadReporter {

    public LogPatchListener(Context context) {
        super(context);
    }

    @Override
    public final void checkAndCleanPatch() {
        super.checkAndCleanPatch();
    }

    @Override
    public final void onLoadInterpret(int type, Throwable e) {
        super.onLoadInterpret(type, e);
        // This event goes through report rather than log. A null throwable passes a null message
        // instead of failing.
        PatchLogUtil.report(Strings.get(""),
                e != null ? e.getMessage() : null);
    }

    @Override
    public final void onLoadPatchInfoCorrupted(String name, String describe, File executor) {
        super.onLoadPatchInfoCorrupted(name, describe, executor);
    }

    @Override
    public final void onLoadPatchVersionChanged(String name, String describe, File executor, String patchPath) {
        super.onLoadPatchVersionChanged(name, describe, executor, patchPath);
    }

    @Override
    public final void onLoadPatchListenerReceiveFail(File patchFile, int appType) {
        super.onLoadPatchListenerReceiveFail(patchFile, appType);
        // patchFile is dereferenced for its path, so a null file would throw after the default
        // handling has already run.
        PatchLogUtil.log(Strings.get(""),
                patchFile.getAbsolutePath(),
                String.valueOf(appType));
    }

    @Override
    public final void onLoadFileMd5Mismatch(File patchFile, int appType) {
        super.onLoadFileMd5Mismatch(patchFile, appType);
    }

    @Override
    public final void onLoadPackageCheckFail(File patchFile, int appType) {
        super.onLoadPackageCheckFail(patchFile, appType);
        PatchLogUtil.report(Strings.get(""),
                String.valueOf(appType));
    }

    @Override
    public final void onLoadFileNotFound(File patchFile, int appType, boolean isUpgrade) {
        super.onLoadFileNotFound(patchFile, appType, isUpgrade);
        PatchLogUtil.log(Strings.get(""),
                patchFile.getAbsolutePath(),
                String.valueOf(appType));
    }

    @Override
    public final void onLoadResult(File patchFile, int appType, long pieceSize) {
        super.onLoadResult(patchFile, appType, pieceSize);
    }

    @Override
    public final void onLoadException(Throwable e, int appType) {
        super.onLoadException(e, appType);
        // String.valueOf turns an app type of 3 into "3". A null throwable yields a null message
        // argument.
        PatchLogUtil.log(Strings.get(""),
                String.valueOf(appType),
                e != null ? e.getMessage() : null);
    }

    @Override
    public final boolean retryPatch() {
        return super.retryPatch();
    }
}
