/* Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The SDK entry: initialize loads the configuration (the custom local config the app ships, whose
 * "custom_adapters" entries name the adapter classes to start, as the SDK loads them by name), then
 * calls the waiting config callbacks on the main thread.
 */
public final class GMMediationAdSdk {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<GMSettingConfigCallback> CALLBACKS = new ArrayList<>();
    private static boolean configLoaded;
    private static GMAdConfig config;
    private static GMPrivacyConfig privacyConfig;
    private static GMConfigUserInfoForSegment userInfo;

    public static void initialize(Context context, GMAdConfig adConfig) {
        config = adConfig;
        privacyConfig = adConfig.privacyConfig;
        userInfo = adConfig.userInfo;
        MAIN.post(() -> {
            startCustomAdapters(context, adConfig.customLocalConfig);
            configLoaded = true;
            for (GMSettingConfigCallback callback : new ArrayList<>(CALLBACKS)) {
                callback.configLoad();
            }
            CALLBACKS.clear();
        });
    }

    private static void startCustomAdapters(Context context, JSONObject localConfig) {
        JSONArray adapters = localConfig != null ? localConfig.optJSONArray("custom_adapters") : null;
        for (int i = 0; adapters != null && i < adapters.length(); i++) {
            JSONObject adapter = adapters.optJSONObject(i);
            try {
                GMCustomAdapterConfiguration configuration = (GMCustomAdapterConfiguration)
                        Class.forName(adapter.getString("class_name")).getDeclaredConstructor().newInstance();
                configuration.initializeADN(context, new GMCustomInitConfig(adapter.optString("app_id")), new HashMap<>());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (!CALLBACKS.contains(callback)) {
            CALLBACKS.add(callback);
        }
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        CALLBACKS.remove(callback);
    }

    public static void setUserInfoForSegment(GMConfigUserInfoForSegment info) {
        userInfo = info;
    }

    public static void updatePrivacyConfig(GMPrivacyConfig config) {
        privacyConfig = config;
    }
}
