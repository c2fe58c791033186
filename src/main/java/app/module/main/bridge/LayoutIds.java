/*
 * Drives the mine channel during startup. init refreshes the channel and loads it with
 * BoolCallback. When the load reports back, BoolCallback requests the account through
 * AccountCallback, which discards the result, and in debug builds with no privacy screen it calls
 * Analytics.onFinished with the current process name. checkInit only checks its argument for null.
 */
package app.module.main.bridge;

import android.app.Application;

import com.weldeza.bridge.mine.bean.AccountInfo;

import app.analytics.Channels;
import app.toast.util.ProcessNameResolver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.info.AppUtils;

public final class LayoutIds {
    public static final LayoutIds INSTANCE = new LayoutIds();

    public final void checkInit(Application application){
        Intrinsics.checkNotNullParameter(application, StringDecoder.decode("LUcY"));
    }

    /**
     * Called from Analytics.startUp; the refresh runs before the load.
     */
    public final void init(Application application) {
        Intrinsics.checkNotNullParameter(application, StringDecoder.decode("LUcY"));
        Channels.getMineChannel().refresh();
        Channels.getMineChannel().load(application, BoolCallback.INSTANCE);
    }

    /**
     * One-argument function object; invoke unboxes the argument to a boolean, forwards it, and
     * returns Unit.
     */
    public static final class BoolCallback extends Lambda implements Function1 {
        public static final BoolCallback INSTANCE = new BoolCallback();

        public BoolCallback()
        { super(1); }

        @Override
        public Object invoke(Object p1) { onBoolean(((Boolean)p1).booleanValue()); return Unit.INSTANCE; }
        public final void onBoolean(boolean ok) {
            // Runs whatever the load result is, since ok is never read.
            Channels.getMineChannel().fetchAccount(true, AccountCallback.INSTANCE);
            // onFinished runs here only when the privacy screen is not shown and the build is a
            // debug build.
            if (!Channels.getSplashChannel().isPrivacyShown() && AppUtils.isDebug()) {
                String s = ProcessNameResolver.Companion.getProcessName();
                Analytics.INSTANCE.onFinished(s);
            }
        }

        /**
         * Callback for the account fetch; onAccount leaves the AccountInfo unused.
         */
        public static final class AccountCallback extends Lambda implements Function1 {
            public static final AccountCallback INSTANCE = new AccountCallback();

            public AccountCallback()
            { super(1); }

            @Override
            public Object invoke(Object p1) { onAccount((AccountInfo)p1); return Unit.INSTANCE; }
            public final void onAccount(AccountInfo info) {}
        }
    }
}
