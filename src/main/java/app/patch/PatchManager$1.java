/*
 * Forwards every message the native loader logs through this hook, unchanged, to the patch log.
 */
package app.patch;

import app.android.util.NativeLoader;
import app.patch.loader.PatchLog;

public final class PatchManager$1 implements NativeLoader.LoadHook {

    public PatchManager$1(PatchManager patchmanager) {
    }

    @Override
    public final void log(String msg) {
        PatchLog.log(msg);
    }
}
