/*
 * Sets up crash and ANR reporting for the app through the shared Setup instance. initBasic sets
 * the enabled flag and initializes AnrHelper with a fixed config. init configures and starts
 * CrashReport with the app's channel, version, process and device id, then starts AnrHelper only
 * if the flag is set. So initBasic must run before init for ANR monitoring to begin.
 */
package app.init2;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.crash.core.AnrHelper;
import app.crash.core.CrashConfig;
import app.info.AppUtils;
import app.bridge.Strings;

public final class CrashInit {
    public static boolean enabled = false;

    /**
     * The single shared instance, built through the marker constructor, which only delegates to
     * the no-arg one.
     */
    public static final Setup setup = new Setup(null);

    public static final void setEnabled(boolean enabled) {
        CrashInit.enabled = enabled;
    }

    public static final boolean isEnabled() {
        return enabled;
    }
    public static final class Setup {
        public Setup() {}

        public Setup(DefaultConstructorMarker marker) {
            this();
        }

        public final void initBasic(Application application) {
            Intrinsics.checkNotNullParameter(application, Strings.decode(""));
            setEnabled(true);
            // The config's getValue returns the same decoded string on every call.
            AnrHelper.init(application, new CrashConfig() {
                @Override
                public String getValue() {
                    return Strings.decode("JEMcAz8NR1wvRQkAJBkSCSBeBhQvXwkcYlQGXD5SGBw+QzcFfhkYGzw=");
                }
            });
        }

        public final void init(Application application) {
            Intrinsics.checkNotNullParameter(application, Strings.decode(""));
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
            strategy.setAppChannel(Strings.decode("") + AppUtils.getChannelName());
            strategy.setAppVersion(AppUtils.getVersionName());
            // Reports are uploaded only when this runs in the main process.
            strategy.setUploadProcess(AppUtils.isMainProcess());
            CrashReport.putUserData(application, Strings.decode(""), AppUtils.getDeviceId());
            CrashReport.initCrashReport(application, Strings.decode(""), false, strategy);
            if (isEnabled()) {
                AnrHelper.start();
            }
        }

        public final boolean isAllowed(String method) {
            Intrinsics.checkNotNullParameter(method, Strings.decode(""));
            return AnrHelper.isEnabled(method);
        }
    }
}
