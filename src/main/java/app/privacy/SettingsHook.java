package app.privacy;

import android.content.ContentResolver;
import android.provider.Settings;

import xposed.api.core.hook.HookHelper;

public final class SettingsHook extends HookBase {
    public static final SettingsHook INSTANCE = new SettingsHook();

    /**
     * Each hook sits in its own try, so a failure on Secure still lets System be hooked. Failures
     * are swallowed silently.
     */
    public final void hook() {
        try {
            HookHelper.hookMethod(Settings.Secure.class, "getString", ContentResolver.class, String.class, new AndroidIdHook());
        } catch (Throwable ignored) {
        }

        try {
            HookHelper.hookMethod(Settings.System.class, "getString", ContentResolver.class, String.class, new AndroidIdHook());
        } catch (Throwable ignored) {
        }
    }
}
