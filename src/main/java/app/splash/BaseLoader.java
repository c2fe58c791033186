package app.splash;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import base.common.info.privacy.ConsentState;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import app.analytics.Channels;
import app.core.base2.BaseOptions;
import app.core.main.ui.base.BaseActivity;
import app.makemoney.init.SpConfig;
import app.splash.state.SplashFlags;
import app.splash.ui.AgreementObservable;
import app.splash.ui.PrivacyDialog;
import app.splash.ui.PrivacyDialog2;

/**
 * The splash screen's base. The first start shows the privacy dialog: agreeing stores the consent
 * and goes on, refusing shows the retain dialog (ToggleHandler). Then the splash ad shows when ads
 * are allowed, and the app goes on to its home when the ad closes or the splash time runs out.
 * Later starts skip the dialog and first wait for the config state or its timeout.
 */
public abstract class BaseLoader extends BaseActivity {
    public static final String HOME_PATH = "/home/HomeAct";
    public static final long CLOUD_POLL_MILLIS = 100L;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public long launchTime;
    public boolean warmStart;
    public boolean privacyAgreed;
    public boolean cloudReady;
    public boolean cloudChecked;
    public boolean waitingForCloud;
    public boolean patchPending;
    public boolean navigated;
    public PrivacyDialog privacyDialog;
    public PrivacyDialog2 retainDialog;

    public abstract View findCachedViewById(int id);

    public abstract boolean isSwipeBackEnabled();

    public abstract boolean checkPermissionAndNavigate();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchTime = System.currentTimeMillis();
        warmStart = savedInstanceState != null;
        SplashFlags.INSTANCE.setColdStart(!warmStart);
        setContentView(LayoutIds.layoutDialog);
        waitingForCloud = true;
        if (ConsentState.isPrivacyAgreed()) {
            privacyAgreed = true;
            waitForCloud();
        } else {
            refresh();
        }
    }

    /** Shows the privacy dialog: agree runs AgreementCoroutine, refuse shows the retain dialog. */
    public void refresh() {
        privacyDialog = new PrivacyDialog(this, agreed -> {
            if (agreed) {
                new AgreementCoroutine(this).run();
            } else {
                retainDialog = new PrivacyDialog2(this, new ToggleHandler(this));
                retainDialog.show();
            }
            return Unit.INSTANCE;
        });
        privacyDialog.show();
    }

    /**
     * Waits on the main thread for the config state or its timeout (WaitCloudCoroutine), then goes
     * on, unless the wait already went on when its last five seconds began.
     */
    public void waitForCloud() {
        Ref.BooleanRef cloudEnabled = new Ref.BooleanRef();
        cloudEnabled.element = true;
        WaitCloudCoroutine wait = new WaitCloudCoroutine(SpConfig.INSTANCE.getTimeout(), cloudEnabled, this,
                CLOUD_POLL_MILLIS);
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, continuation) -> wait.run(continuation)).invokeOnCompletion(cause -> {
            cloudReady = cloudEnabled.element;
            if (waitingForCloud) {
                resumeCheck(this, patchPending && cloudReady);
            }
            return Unit.INSTANCE;
        });
    }

    /** Whether the config state has been checked once while waiting. */
    public boolean checkCloudStatus() {
        cloudChecked = true;
        return waitingForCloud;
    }

    public static void setPrivacyAgreed(BaseLoader loader, boolean agreed) {
        loader.privacyAgreed = agreed;
        ConsentState.setAgreed(agreed);
        SplashFlags.INSTANCE.setAgreedPrivacy(agreed);
        SplashFlags.INSTANCE.setAllowAds(agreed);
        AgreementObservable.INSTANCE.notifyObservers(0);
    }

    public static boolean isCloudReady(BaseLoader loader) {
        return loader.cloudReady;
    }

    public static boolean isCloudChecked(BaseLoader loader) {
        return loader.cloudChecked;
    }

    public static boolean isWaitingForCloud(BaseLoader loader) {
        return loader.waitingForCloud;
    }

    public static boolean isPatchPending(BaseLoader loader) {
        return loader.patchPending;
    }

    public static boolean isWarmStart(BaseLoader loader) {
        return loader.warmStart;
    }

    public static long getLaunchTime(BaseLoader loader) {
        return loader.launchTime;
    }

    /** Goes on once the privacy terms are agreed: the device check, the splash ad, then home. */
    public static void resumeCheck(BaseLoader loader, boolean ready) {
        if (!loader.privacyAgreed || loader.isFinishing()) {
            return;
        }
        loader.waitingForCloud = false;
        loader.cloudReady = ready;
        if (loader.checkPermissionAndNavigate() || !ConsentState.isAdsAllowed()) {
            loader.goHome();
            return;
        }
        loader.handler.postDelayed(loader::goHome, SpConfig.INSTANCE.getSplashTimeout());
        try {
            Channels.getAdsChannel().loadSplashAds(loader, new BaseOptions() {
                @Override
                public void close() {
                    loader.goHome();
                }
            });
        } catch (RuntimeException noAds) {
            // no ads channel: the splash time still leads home
        }
    }

    public void goHome() {
        if (navigated || isFinishing()) {
            return;
        }
        navigated = true;
        handler.removeCallbacksAndMessages(null);
        AgreementObservable.INSTANCE.notifyObservers(1);
        ARouter.getInstance().build(HOME_PATH).navigation(this);
        finish();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (privacyDialog != null) privacyDialog.dismiss();
        if (retainDialog != null) retainDialog.dismiss();
        super.onDestroy();
    }
}
