/*
 * Startup initializer hook whose init step performs no work.
 */
package app.splash;

import app.init.module.BaseAppInitializer;

public final class DefaultSetting extends BaseAppInitializer {

    @Override
    public void onInit() {
    }
}
