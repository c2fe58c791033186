/*
 * Answers the splash screen's startup queries for other modules and is registered with ARouter
 * under the route on the class. Most queries read the static Boolean flags in SplashFlags and turn
 * a null, meaning never set, into false. isReady writes three of those flags (login required,
 * agreed privacy and ads allowed), so their getters report false until it has run. The cold-start
 * flag is only read here. Observers added here are registered on AgreementObservable.
 */
package app.splash.channel;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weldeza.bridge.splash.ISplashChannel;

import java.util.Observer;

import app.info.AppUtils;
import base.common.info.privacy.ConsentState;
import app.makemoney.init.SpConfig;
import app.splash.SettingsHolder;
import app.splash.state.SplashFlags;
import app.splash.ui.AgreementObservable;

@Route(path = "/splash/SplashChannel")
public final class SplashChannel implements ISplashChannel {
    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isFirstLaunch() {
        // Returns the agreed-privacy flag that isReady stores, or false while it is still null.
        Boolean agreed = SplashFlags.INSTANCE.getAgreedPrivacy();
        return agreed != null ? agreed : false;
    }

    @Override
    public boolean isAgreed() {
        // Returns the ads-allowed flag that isReady stores, or false while it is still null.
        Boolean allowed = SplashFlags.INSTANCE.getAllowAds();
        return allowed != null ? allowed : false;
    }

    @Override
    public boolean isPrivacyShown() {
        return SettingsHolder.INSTANCE.isEnabled();
    }

    @Override
    public boolean isLoginRequired() {
        Boolean required = SplashFlags.INSTANCE.getLoginRequired();
        return required != null ? required : false;
    }

    @Override
    public void addObserver(Observer observer) {
        AgreementObservable.INSTANCE.addObserver(observer);
    }

    @Override
    public boolean isColdStart() {
        Boolean coldStart = SplashFlags.INSTANCE.getColdStart();
        return coldStart != null ? coldStart : false;
    }

    @Override
    public boolean isReady() {
        boolean isFirstLaunch = SpConfig.INSTANCE.isFirstLaunch();
        // Consent values are only read on the first launch; otherwise they stay false.
        boolean agreed = isFirstLaunch ? ConsentState.isPrivacyAgreed() : false;
        boolean adsAllowed = isFirstLaunch ? ConsentState.isAdsAllowed() : false;
        SplashFlags.INSTANCE.setLoginRequired(AppUtils.isLoginRequired());
        SplashFlags.INSTANCE.setAgreedPrivacy(agreed);
        SplashFlags.INSTANCE.setAllowAds(adsAllowed);
        // True on any later launch, and on the first launch only when AppUtils reports no login
        // required; for example, a first launch with login required gives false.
        return SpConfig.INSTANCE.isNotFirstLaunch() || !AppUtils.isLoginRequired();
    }

    @Override
    public boolean isEnabled() {
        return SettingsHolder.INSTANCE.isEnabled();
    }
}
