package app.dialog3;

import app.coin.module.init.ModuleInitializer;

public final class BaseAppInitializer extends ModuleInitializer {
    @Override
    public void onInit() {
    }
}
