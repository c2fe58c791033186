package app.analytics.cache;

import com.tencent.tinker.entry.ApplicationLike;

import app.patch.BaseActivity;
import app.patch.PatchManager;

public final class AppCacheManager {

    public static final AppCacheManager INSTANCE = new AppCacheManager();

    /** The version of the hot patch loaded at start ("0" when none is), read as a number by PromptDialog. */
    public final String getPatchId() {
        ApplicationLike like = PatchManager.getInstance().applicationLike;
        String version = like != null ? BaseActivity.readCurrentPatch(like) : "";
        return version.isEmpty() ? "0" : version;
    }
}
