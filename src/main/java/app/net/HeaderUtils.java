/*
 * Copies each entry of the DeviceInfo header map for a context onto an OkHttp request builder. It
 * uses addHeader, which appends values rather than replacing them.
 */
package app.net;

import android.content.Context;

import java.util.Map;

import app.info.DeviceInfo;
import okhttp3.Request;

public class HeaderUtils {
    public static void addHeaders(Context context, Request.Builder builder) {
        for (Map.Entry<String, String> entry : DeviceInfo.getHeaders(context).entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
    }
}
