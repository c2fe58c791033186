package app.module.ads.core;

import android.app.Application;

import app.makemoney.config.MediationConfig;

/**
 * Start-up task of the ad module, run once the user has agreed: sets up the ad mediation SDK
 * with its shipped config, so the slots can load.
 */
public final class AdsTask {
    public static final AdsTask INSTANCE = new AdsTask();

    public final void start(Application application) {
        MediationConfig.INSTANCE.prepare();
    }
}
