/*
 * Base for timed tasks that keep each run time in PrefsStore under a subclass key and decide from
 * it whether a run is due. Callers check isDue, then call request, which sets requested and passes
 * the UpdateRequest to performUpdate; saveTimestamp records the time, clearTimestamp writes zero.
 */
package app.net.monitor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import app.sync.PrefsStore;
import app.sync.SyncTrigger;

/**
 * 定时任务基类
 * 按存储键记录上次执行时间，并据此判断是否到期
 */
@SuppressLint("LongLogTag")
public abstract class BaseActivity {

    static {
        new ConstructorTag((byte) 0);
    }

    public static final class ConstructorTag {
        public ConstructorTag() {}

        public ConstructorTag(byte b) {
            this();
        }
    }

    public static final class UpdateRequest {
        public final SyncTrigger trigger;

        public UpdateRequest(SyncTrigger trigger) {
            this.trigger = trigger;
        }
    }

    /**
     * 判断是否启用
     */
    public abstract boolean isEnabled();

    /**
     * 刷新间隔毫秒时长，小于 0 时永不到期
     */
    public abstract long getIntervalMillis();

    /**
     * 用于保存上次执行时间的存储键
     */
    public abstract String getKey();

    /**
     * 由子类执行实际的更新
     */
    public abstract void performUpdate(UpdateRequest request);

    public String name;

    // 上下文
    public final Context context;
    
    // 是否已发起请求
    public boolean requested;

    public BaseActivity(Context context) {
        this.context = context;
    }

    /**
     * A missing key reads as 0. Example: interval 60000, stored 1000, now 62000 gives 61000 >
     * 60000, so due; an interval of exactly the elapsed time is not due.
     */
    public final boolean isDue() {
        if (requested) return false;

        String key = getKey();
        if (TextUtils.isEmpty(key)) return false;

        long intervalMillis = getIntervalMillis();
        if (intervalMillis < 0) return false;

        PrefsStore prefs = PrefsStore.INSTANCE;
        long lastTime = prefs.getLong(context, key, 0);
        long currentTime = System.currentTimeMillis();

        // 时钟回拨或超过间隔都视为到期
        return currentTime < lastTime || currentTime - lastTime > intervalMillis;
    }

    /**
     * The flag is set before performUpdate, so isDue stays false during and after the update;
     * nothing here resets it.
     */
    public final void request(UpdateRequest request) {
        requested = true;
        performUpdate(request);
    }

    public void clearTimestamp() {
        PrefsStore.INSTANCE.putLong(context, getKey(), 0);
    }

    /**
     * Unlike clearTimestamp, an empty key is skipped.
     */
    public final void saveTimestamp() {
        String key = getKey();
        if (TextUtils.isEmpty(key)) return;

        PrefsStore.INSTANCE.putLong(context, key, System.currentTimeMillis());
    }

    public final Context getContext() { return context; }
    public String getName() { return name; }
}
