package app.network.params;

import android.os.Build;

import java.util.Locale;

import app.bridge.Strings;

public class DeviceInfo {

    public static String deviceInfo;

    public static String printableOnly(String input) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char ch = input.charAt(i);
            if (ch >= 0x20 && ch <= 0x7E) {
                builder.append(ch);
            }
        }
        return builder.toString();
    }

    public synchronized static String getDeviceInfo() {
        if (deviceInfo != null) {
            return deviceInfo;
        }
        StringBuilder builder = new StringBuilder(Strings.decode(""));
        String version = Build.VERSION.RELEASE;
        builder.append(version.length() > 0 ? version : Strings.decode(""));
        builder.append(Strings.decode(""));
        builder.append(Locale.getDefault().toString());
        builder.append(Strings.decode(""));
        String model = Build.MODEL;
        if (model.length() > 0) {
            builder.append(model);
        }
        builder.append(Strings.decode(""));
        builder.append(Build.ID);
        builder.append(Strings.decode(""));
        return deviceInfo = printableOnly(builder.toString());
    }
}
