package app.patch.loader;

import android.content.Context;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

import app.patch.LogPatchListener;
import app.patch.LogResultService;
import app.patch.PatchManager;

/**
 * The start's hold on the hot patch: installs Tinker with the app's reporters, then starts the
 * patch manager (its loader, its config listener and the first check).
 */
public final class TinkerLoader {

    public static void install(ApplicationLike applicationLike) {
        if (Tinker.isTinkerInstalled()) {
            return;
        }
        Context context = applicationLike.getApplication();
        PatchManager.getInstance().applicationLike = applicationLike;
        TinkerInstaller.install(applicationLike, new LogPatchListener(context), new LogResultService(context),
                new DefaultPatchListener(context), DefaultTinkerResultService.class, new UpgradePatch());
    }

    public static void load() {
        PatchManager.install();
        PatchManager.registerListener();
        PatchManager.getInstance().handler.sendEmptyMessage(1);
    }

    public static boolean isInstalled() {
        return Tinker.isTinkerInstalled();
    }
}
