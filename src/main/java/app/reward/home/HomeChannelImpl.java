/*
 * Implements the home channel service that ARouter looks up by path. Its queries read
 * PromoKeysKt.prefs, AppCacheManager's remaining count and one MMKV key. Its actions go to
 * DialogLauncher, DialogHelper and a remote promotion request. open shows the task dialog only if
 * it has not been shown today. fetchTaskInfo loads task data, passes it to TaskReward and then
 * hands it to the caller.
 */
package app.reward.home;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weldeza.bridge.coin.TaskInfoEntity;
import com.weldeza.bridge.home.IHomeChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.analytics.activity.response.BaseActivity;
import app.reward.task.AppCacheManager;
import app.reward.task.TaskReward;
import app.reward.task.state.DialogState;
import app.bridge.Strings;
import app.coin.view.PromoKeysKt;
import app.main.feature.reward.RewardMessages;
import ads.dialog.DialogHelper;
import app.ui.dialog.DialogLauncher;
import app.promotion.api3.PromotionHomeRequest;
import app.cache.mmkv.MmkvStore;
import app.toast.util.ToastHelper;
import app.ui.roundcorner.holder.AppContextHolder;
import app.network.request.Callback2;
import app.core.cache.store.CacheProvider;

import app.ui.HomeActivity;

/**
 * ARouter resolves this class by this path, so callers must request exactly the same string.
 */
@Route(path = "/home/IHomeChannel")
public final class HomeChannelImpl implements IHomeChannel {

    public HomeChannelImpl() {
        Strings.decode("");
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isShowing() {
        // Inverts the pref flag, so this reports true while the flag is off.
        return !PromoKeysKt.prefs.isFlagOn();
    }

    @Override
    public void setTabIndex(int i) {
        PromoKeysKt.prefs.setIntPref(i);
    }

    @Override
    public Class<?> getFragmentClass() {
        return HomeActivity.class;
    }

    @Override
    public boolean needRefresh() {
        // True once the limit exceeds the remaining count by at least 5: limit 10 with 5 left
        // gives 5, so true; with 6 left it gives 4, so false.
        return PromoKeysKt.prefs.getLimit() - AppCacheManager.INSTANCE.getLeftCount() >= 5;
    }

    @Override
    public void setLastUpdateTime(long l) {
        // Stores the time under a fixed MMKV key; getLastUpdateTime reads the same key and returns
        // 0 when nothing was saved.
        MmkvStore.Companion.putLong(Strings.decode(""), l);
    }

    @Override
    public long getLastUpdateTime() {
        return MmkvStore.Companion.getLong(Strings.decode(""), 0L);
    }

    @Override
    public void open(Context context, Function0<Unit> adCloseCallback) {
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));
        // Mirrors the shown-today check in RewardPopupGate; when it has already been shown today,
        // adCloseCallback is never invoked.
        if (!PromoKeysKt.prefs.isShownToday()) {
            DialogLauncher.INSTANCE.show(context, adCloseCallback);
        }
    }

    @Override
    public void openWithParams(Context context, DialogState dialogState, Function0<Unit> adCloseCallback, Function2<? super Double, ? super String, Unit> function2, Function0<Unit> adCloseCallback2, Function0<Unit> adCloseCallback3, boolean isStart) {
        Intrinsics.checkNotNullParameter(context, Strings.decode(""));
        Intrinsics.checkNotNullParameter(dialogState, Strings.decode(""));

        // Only context and dialogState are null-checked here; every callback and isStart pass
        // through unchanged.
        DialogHelper.INSTANCE.show(context, dialogState, adCloseCallback, function2, adCloseCallback2, adCloseCallback3, isStart);
    }

    @Override
    public void fetchTaskInfo(Function1<? super TaskInfoEntity, Unit> callback) {
        Context context = AppContextHolder.INSTANCE.getContext();
        // Without a context no request is made and callback is never invoked, so callers must not
        // wait on it.
        if (context == null) {
            return;
        }

        // The request completes asynchronously; onResult or onError later invokes callback with
        // the data or with null.
        CacheProvider.INSTANCE.createConfig(context).repository.getRemoteSource().request(new PromotionHomeRequest(), new Callback2<BaseActivity<TaskInfoEntity>>() {
            @Override
            public void onResult(BaseActivity<TaskInfoEntity> result) {
                TaskInfoEntity taskInfoEntity = null;
                if (result != null) {
                    taskInfoEntity = result.getData();
                    if (taskInfoEntity != null) {
                        // TaskReward handles the data before the caller sees it, and only when
                        // data is present.
                        TaskReward.handle(taskInfoEntity);
                    }
                }

                Function1<? super TaskInfoEntity, Unit> oneArgFunction = callback;
                if (oneArgFunction != null) {
                    // A null result or null data still invokes callback with null, so the caller
                    // cannot tell an empty success from a failure.
                    oneArgFunction.invoke(result != null ? result.getData() : null);
                }
            }

            @Override
            public void onError(BaseActivity<TaskInfoEntity> response, int errorCode, String msg) {
                Function1<? super TaskInfoEntity, Unit> oneArgFunction = callback;
                if (oneArgFunction != null) {
                    oneArgFunction.invoke(null);
                }
            }
        });
    }

    @Override
    public boolean canRefresh() {
        return !PromoKeysKt.prefs.isFlagSet();
    }

    @Override
    public boolean isEnabled() {
        return !PromoKeysKt.prefs.isFlagEnabled();
    }

    @Override
    public boolean canOpen(Context context) {
        int count = AppCacheManager.INSTANCE.getLeftCount();
        // A zero or negative count shows the no-chance toast and refuses: count 0 gives a toast
        // and false, while count 1 gives true.
        if (count <= 0) {
            ToastHelper.show$default(context, RewardMessages.NO_CHANCE, 0, 2, null);
            return false;
        } else {
            return true;
        }
    }
}
