package app.network.params;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

import app.bridge.Strings;

public class LocaleUtil {

    static {
        // Result is discarded.
        Strings.decode("");
    }

    public static boolean apply(Resources resources, Locale locale) {
        if (locale == null) {
            return false;
        }
        try {
            if (!TextUtils.isEmpty(locale.getLanguage()) && Locale.getDefault() != locale) {
                Configuration config = new Configuration(resources.getConfiguration());
                config.locale = locale;
                if (Build.VERSION.SDK_INT > 17) config.setLayoutDirection(locale);
                resources.updateConfiguration(config, resources.getDisplayMetrics());
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
