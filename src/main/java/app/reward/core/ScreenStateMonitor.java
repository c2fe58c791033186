/*
 * Routes broadcast actions and main-thread Handler messages to refresh. One action sets paused to
 * true and cancels queued messages 290 and 292. Another action clears paused and refreshes at
 * once. The Handler treats messages 290, 291 and 292 alike and ignores any other code. Every path
 * ends in scheduleRefresh, which calls refresh on the singleton.
 */
package app.reward.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import kotlin.jvm.internal.Intrinsics;

import app.bridge.Strings;

/**
 * 按广播动作和主线程 Handler 消息 (290-292) 调度刷新
 */
public final class ScreenStateMonitor {

    public static final ScreenStateMonitor INSTANCE = new ScreenStateMonitor();

    /**
     * Static so the receiver can cancel queued messages through getHandler without holding the
     * instance.
     */
    public static Handler handler;

    static {
        // 接收器创建后未保存, 也未注册
        new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent != null ? intent.getAction() : null;
                if (action != null) {
                    // Switching on hashCode picks a branch cheaply, and equals then confirms the
                    // action, since different strings can share a hash.
                    int hashCode = action.hashCode();
                    if (hashCode != -587493109) {
                        if (hashCode == 1357129580 && action.equals(Strings.decode(""))) {
                            ScreenStateMonitor screenStateMonitor = ScreenStateMonitor.INSTANCE;
                            ScreenStateMonitor.setPaused(true);
                            // Only 292 and 290 are removed, so a queued 291 would still reach
                            // refresh after this branch.
                            ScreenStateMonitor.getHandler().removeMessages(292);
                            ScreenStateMonitor.getHandler().removeMessages(290);
                        }
                    } else if (action.equals(Strings.decode(""))) {
                        ScreenStateMonitor screenStateMonitor2 = ScreenStateMonitor.INSTANCE;
                        ScreenStateMonitor.setPaused(false);
                        // Refreshes immediately rather than posting a message to the Handler.
                        ScreenStateMonitor.scheduleRefresh(screenStateMonitor2);
                    }
                }
            }
        };
        // Bound to the main Looper, so handleMessage and the refresh it triggers run on the main
        // thread whichever thread sends the message.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Intrinsics.checkNotNullParameter(msg, Strings.decode(""));
                int i = msg.what;
                switch (i) {
                    case 290:
                    case 291:
                    case 292:
                        ScreenStateMonitor.scheduleRefresh(ScreenStateMonitor.INSTANCE);
                        return;
                    default:
                        return;
                }
            }
        };
    }

    public static final Handler getHandler() {
        return handler;
    }

    /**
     * Static entry that takes the instance explicitly; both the receiver and the Handler go
     * through it.
     */
    public static final void scheduleRefresh(ScreenStateMonitor screenStateMonitor) {
        screenStateMonitor.refresh();
    }

    public static final void setPaused(boolean z) {
    }

    public final void refresh() {
    }

    public final void register(Context context) {
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));
    }

    public final void unregister(Context context) {
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));
    }

}
