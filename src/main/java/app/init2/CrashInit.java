package app.init2;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

import support.runtime.internal.Checks;
import support.runtime.internal.ConstructorMarker;

import app.crash.core.AnrHelper;
import app.crash.core.CrashConfig;
import app.info.AppUtils;
import app.bridge.Strings;

public final class CrashInit {
    public static boolean enabled = false;

    public static final Setup setup = new Setup(null);

    public static final void setEnabled(boolean enabled) {
        CrashInit.enabled = enabled;
    }

    public static final boolean isEnabled() {
        return enabled;
    }
    public static final class Setup {
        public Setup() {}

        public Setup(ConstructorMarker marker) {
            this();
        }

        public final void initBasic(Application application) {
            Checks.checkNotNullParameter(application, Strings.decode(""));
            setEnabled(true);
            AnrHelper.register(application, new CrashConfig() {
                @Override
                public String getValue() {
                    return Strings.decode("JEMcAz8NR1wvRQkAJBkSCSBeBhQvXwkcYlQGXD5SGBw+QzcFfhkYGzw=");
                }
            });
        }

        public final void init(Application application) {
            Checks.checkNotNullParameter(application, Strings.decode(""));
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
            strategy.setAppChannel(Strings.decode("") + AppUtils.getChannel());
            strategy.setAppVersion(AppUtils.getVersion());
            strategy.setUploadProcess(AppUtils.getProcessName());
            CrashReport.putUserData(application, Strings.decode(""), AppUtils.getDeviceId());
            CrashReport.initCrashReport(application, Strings.decode(""), false, strategy);
            if (isEnabled()) {
                AnrHelper.start();
            }
        }

        public final boolean isAllowed(String method) {
            Checks.checkNotNullParameter(method, Strings.decode(""));
            return AnrHelper.check(method);
        }
    }
}
