/*
 * A singleton whose init ignores the Application and whose isEnabled always reports false.
 */
package app.core.startup.init;

import android.app.Application;

public final class BaseActivity {
    public static final BaseActivity INSTANCE = new BaseActivity();

    private BaseActivity() {
    }

    public final void init(Application app) {
    }

    public final boolean isEnabled() {
        return false;
    }
}
