package core.runtime.status;

import android.app.ActivityManager;

/** The app process's importance as the system rates it (foreground, visible, cached...). */
public final class RuntimeState {
    private RuntimeState() {
    }

    public static int getState() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance;
    }
}
