/*
 * Implements the routed mine-channel interface. It reports session state from SessionHolder,
 * configures and starts the account SDK in refresh, and drives withdrawals. request and
 * requestExtended ask the mine channel from Channels for the account without a forced refresh, and
 * hand the withdrawal parameters and this instance to handler objects. fetchAccount goes through
 * load, which succeeds at once when a stored record has a user id and otherwise shows the SDK
 * login UI. The two openWithdraw overloads forward to the coin channel after replacing null
 * strings with empty ones.
 */
package app.coin.withdraw;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weldeza.bridge.coin.ICoinChannel;
import com.weldeza.bridge.mine.IMineChannel;
import com.weldeza.bridge.mine.bean.AccountInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.account.impl.session.prefs.ApiException;
import app.analytics.AnalyticsEventsKt;
import app.analytics.Channels;
import app.core.cache.store.CacheProvider;
import app.ui.roundcorner.holder.AppContextHolder;
import app.coin.main.mine.SessionHolder;
import app.promotion.api2.BasicInfoRequest;
import app.promotion.api2.RelationStatusRequest;
import app.ui.agreement.AccountSettingsFragment;
import app.bridge.Strings;

import app.coin.withdraw.AppInfoProvider;
import sdk.account.core.impl.callback.LayoutIds;
import app.account.bridge.ApiRegistry;
import app.cache.login.ErrorHandler;
import app.cache.login.LoginListener;
import app.info.AppUtils;
import app.net.model.DbRecord;
import sdk.account.core.impl.session.AccountSdk;
import app.account.impl.SdkInstanceHolder;
import sdk.account.core.impl.util.TokenUtils;
import app.cache.login.LoginFlow;
import app.session.SessionStore;

/**
 * 「我的」频道对外 API 实现。
 */
@Route(path = "/mine_channel/IMineChannel")
public final class MineChannelImpl
        implements IMineChannel {

    /**
     * Passed to the SDK as its extras in refresh; refresh creates a separate RouteLauncher for the
     * error handler, so these are two distinct objects.
     */
    public final ErrorHandler exceptionHandler = new RouteLauncher();

    /**
     * Passed to setToken in refresh; as a field, the same instance is reused on every refresh
     * call.
     */
    public final AppInfoProvider appInfoProvider = new AppInfoProvider();

    /**
     * Does nothing; all SDK setup happens in refresh.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isRegistered() {
        // Reads the shared SessionHolder singleton, so the answer reflects its current state
        // rather than anything held by this object.
        return SessionHolder.instance.isAccount();
    }

    @Override
    public boolean isLoggedIn() {
        return SessionHolder.instance.isLogin();
    }

    @Override
    public void refresh() {
        // Runs outside the try block, so an exception here reaches the caller, unlike failures in
        // the SDK steps below.
        SessionStore.create(AppUtils.getContext(), Strings.get(""));
        try {
            AccountSdk sdk = SdkInstanceHolder.get(AppUtils.getContext());
            // The setters run before start so the SDK starts with its token provider, extras,
            // listener and error handler in place; an exception at any step skips the remaining
            // ones, including start.
            sdk.setToken(appInfoProvider);
            sdk.setExtras(exceptionHandler);
            sdk.setListener(new EmptyEventListener());
            sdk.setErrorHandler(new RouteLauncher());
            sdk.start();
        } catch (Exception e) {
            // SDK setup failures are ignored
        }
    }

    public boolean canBindWechat() {
        return ApiException.get(
                AppUtils.getContext(),
                Strings.get("")
        ).check();
    }

    @Override
    public AccountSettingsFragment createFragment() {
        return new AccountSettingsFragment();
    }

    @Override
    public String getValue(Context context, String name) {
        try {
            DbRecord store = ApiRegistry.getRecord(context);
            if (store == null) {
                return null;
            }
            // Returns null both when no record is stored and when lookup throws, so callers cannot
            // tell the two cases apart.
            return TokenUtils.get(context, store, name);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void bindWechat(final Activity activity,
                          final Function1<? super Boolean, Unit> callback) {
        // Without an activity the login flow cannot start, so the callback gets false at once; a
        // null callback is tolerated.
        if (activity == null) {
            if (callback != null) {
                callback.invoke(false);
            }
            return;
        }
        LoginFlow login = new LoginFlow(activity);
        login.start(new WithdrawRequestListener(callback));
    }

    @Override
    public void requestExtended(Context context,
                             int type,
                             int outTime,
                             double amount,
                             String orderNo,
                             String accountId,
                             Function1<? super Boolean, Unit> callback) {
        // AccountBindHandler receives every withdrawal parameter plus accountId, and this
        // instance.
        Channels.getMineChannel().fetchAccount(false,
                new AccountBindHandler(callback, context, this, type, outTime, amount, orderNo, accountId));
    }

    @Override
    public void request(Context context,
                             int type,
                             int outTime,
                             double amount,
                             String orderNo,
                             Function1<? super Boolean, Unit> callback) {
        // Same flow as requestExtended but without an accountId, using WithdrawAccountChecker.
        Channels.getMineChannel().fetchAccount(false,
                new WithdrawAccountChecker(callback, context, this, type, outTime, amount, orderNo));
    }

    @Override
    public void load(Context context,
                            Function1<? super Boolean, Unit> callback) {
        try {
            DbRecord store = ApiRegistry.getRecord(context);
            // A record counts as logged in only when userId is non-null and non-empty; a record
            // with userId "" falls through to the login UI.
            if (store != null && store.userId != null && store.userId.length() > 0) {
                if (callback != null) {
                    callback.invoke(true);
                }
                return;
            }

            // no stored account name yet: start the SDK login flow
            LayoutIds.Action.show(context, 11)
                    .setListener(new LoginListener() {
                        // Only login success and failure reach the callback; the three preparation
                        // hooks do nothing.
                        @Override
                        public void onPrePrepare(int initType) {

                        }

                        @Override
                        public void onPreLogin(int loginType) {

                        }

                        @Override
                        public void onPrepareFinish() {

                        }

                        @Override
                        public void onLoginSuccess(DbRecord sdkAccountInfo) {
                            // The returned record is not used here; the callback learns only that
                            // login succeeded.
                            if (callback != null) {
                                callback.invoke(true);
                            }
                        }

                        @Override
                        public void onLoginFailed(int code, String message) {
                            if (callback != null) {
                                callback.invoke(false);
                            }
                        }
                    });

        } catch (Exception e) {
            // Any exception, for example from getRecord or showing the login UI, is reported as
            // false.
            if (callback != null) {
                callback.invoke(false);
            }
        }
    }

    @Override
    public void query(String msg, Function2<? super Integer, ? super Integer,
            Unit> callback) {
        // With no context the method returns and the callback is never invoked.
        Context context = AppContextHolder.INSTANCE.getContext();
        if (context != null) {
            CacheProvider.INSTANCE.createConfig(context).repository
                    .request(new RelationStatusRequest(), new WithdrawLevelCallback(callback));
        }
    }

    @Override
    public void fetchAccount(boolean refresh, Function1<? super AccountInfo, Unit> callback) {
        Context context = AppUtils.getContext();
        // load makes sure a logged-in record exists, showing login if needed; AccountCheckCallback
        // then gets the refresh flag and this instance.
        load(context, new AccountCheckCallback(refresh, callback, this));
    }

    public final void openWithdraw(Context context,
                                   int type,
                                   int outTime,
                                   double amount,
                                   String orderNo,
                                   AccountInfo info,
                                   Function1<? super Boolean, Unit> callback) {
        ICoinChannel channel = Channels.getCoinChannel();
        // Null orderNo, nickname or mobile become ""; outTime is sent as a decimal string, so 30
        // becomes "30"; info must be non-null because its getters are called directly.
        channel.requestSignTask(
                amount,
                orderNo != null ? orderNo : "",
                info.getNickName() != null ? info.getNickName() : "",
                info.getMobile() != null ? info.getMobile() : "",
                String.valueOf(outTime),
                type,
                new SignTaskResultHandler(context, callback, this, amount)
        );
    }

    public final void openWithdraw(Context context,
                                   int type,
                                   int outTime,
                                   double amount,
                                   String orderNo,
                                   AccountInfo info,
                                   String accountId,
                                   Function1<? super Boolean, Unit> callback) {
        ICoinChannel channel = Channels.getCoinChannel();
        // Same mapping as the other overload, but it calls requestWithdraw and passes accountId
        // through unchanged.
        channel.requestWithdraw(
                amount,
                orderNo != null ? orderNo : "",
                info.getNickName() != null ? info.getNickName() : "",
                info.getMobile() != null ? info.getMobile() : "",
                String.valueOf(outTime),
                type,
                accountId,
                new SignTaskCallback(context, callback, this, amount)
        );
    }

    public final void trackWithdraw(double amount) {
        // only these fixed amount tiers are reported
        String event;
        // Uses exact double equality, so only amounts exactly equal to these literals match; a
        // computed 0.1 + 0.2 does not equal 0.3 and is not reported.
        if (amount == 0.3) {
            event = "";
        } else if (amount == 0.5) {
            event = "";
        } else if (amount == 1.0) {
            event = "";
        } else {
            // Any other amount, such as 2.0, returns without tracking.
            if (amount != 3.0) {
                return;
            }
            event = "";
        }
        // Under the Kotlin default-arguments convention, mask 2046 sets bits 1 to 10, so only the
        // event name is explicit and the ten later parameters take their defaults.
        AnalyticsEventsKt.trackEvent$default(Strings.get(event), null, null, null, null, null, null, null, null, null, null,
                2046, null);
    }

    public final void refreshWith(Function1<? super AccountInfo, Unit> callback) {
        CacheProvider factory = CacheProvider.INSTANCE;
        Context context = AppUtils.getContext();
        // Uses the context from AppUtils without a null check, unlike query; AccountCallback
        // adapts the BasicInfoRequest response to the AccountInfo callback.
        factory.createConfig(context).repository.request(
                new BasicInfoRequest(),
                new AccountCallback(callback)
        );
    }
}
