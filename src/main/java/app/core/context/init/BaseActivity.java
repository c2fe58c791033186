/*
 * A stateless singleton whose init accepts a Context and does nothing with it.
 */
package app.core.context.init;

import android.content.Context;

public final class BaseActivity {
    public static final BaseActivity INSTANCE = new BaseActivity();

    private BaseActivity() {
    }

    public final void init(Context context) {
    }
}
