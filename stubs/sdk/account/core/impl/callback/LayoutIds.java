package sdk.account.core.impl.callback;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import app.auth.flow.LoginController;
import app.cache.login.ContextHolder;
import app.cache.login.LoginListener;

/**
 * Stand-in for the account SDK (a sign-in service, not rebuilt). {@link Action}: the SDK's sign-in
 * page; here it signs the device's user in at once, through the app's sign-in step of the type asked
 * for, with the device id as the account.
 */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final class Action {
        private final Context context;
        private final int type;

        private Action(Context context, int type) {
            this.context = context;
            this.type = type;
        }

        public static Action show(Context context, int type) {
            return new Action(context, type);
        }

        public Action setListener(LoginListener listener) {
            Bundle arguments = new Bundle();
            arguments.putString("", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            new LoginController(new ContextHolder(context), type).run(arguments, listener);
            return this;
        }
    }
}
