package app.network.account.impl.params;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Random;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

import app.account.impl.SdkInstanceHolder;
import app.android.util.Crypto;
import app.android.util.DeviceInfo;
import app.android.util.TextDecoder;
import app.android.util.RequestSigner;
import app.android.util.SupportFacade;
import app.bridge.Strings;
import app.cache3.CacheStore;
import app.info.AppUtils;
import app.network.util.info.NetworkUtils;
import app.network.util.info.NetworkUtils.InterfaceInfo;
import app.network.params.LanguageConfig;
import app.network.params.ReflectionUtil;
import okio.ByteString;

public class CountingTableVisitor {

    @Deprecated
    public static void startActivity(Context context, Intent intent) {
        startActivity(context, intent, false);
    }

    @Deprecated
    public static void startActivity(Context context, Intent intent,
                                     boolean rethrowException) {
        if (context == null || intent == null)
            return;
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            if (rethrowException) {
                throw e;
            }
        }
    }

    public static void startActivityForResult(Activity activity,
                                              Intent intent, int requestCode) {
        startActivityForResult(activity, intent, requestCode, false);
    }

    public static void startActivityForResult(Activity activity,
                                              Intent intent, int requestCode, boolean rethrowException) {
        if (activity == null || intent == null)
            return;
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            if (rethrowException) {
                throw e;
            }
        }
    }

    public synchronized static String getSdkToken(Context context) {
        String token = null;
        try {
            token = SdkInstanceHolder.getInstance().getSdkToken();
            return token;
        } catch (Exception e) {
        }

        // Fall back to a reflective lookup when the SDK instance cannot provide the token
        try {
            token = (String) ReflectionUtil.invokeStatic(Strings.get(""), Strings.get(""), new Class[]{}, new Object[]{});
        } catch (Exception e) {
        }

        return token;
    }

    public static boolean isCodeAllowed(int code) {
        if (SdkInstanceHolder.getInstance() == null) {
            return false;
        }
        int[] codes = SdkInstanceHolder.getInstance().getAllowedCodes();
        if (codes == null) {
            return false;
        }
        // -4900 in the list allows every code
        for (int c: codes) {
            if (c == -4900 || c == code) {
                return true;
            }
        }
        return false;
    }

    public static String getStoredValue(Context context) {
        return context.getSharedPreferences(context.getPackageName() + Strings.get(""), Context.MODE_PRIVATE)
                .getString(Strings.get(""), "");
    }

    public static String getInterfacesJson() {
        JSONArray jsonArray;
        ArrayList<InterfaceInfo> infos;
        try {
            jsonArray = new JSONArray();
            infos = NetworkUtils.getInterfaces();
            if (!infos.isEmpty()) {
                for(int i = 0, size = infos.size(); i < size; i++) {
                    JSONObject jsonObject = new JSONObject();
                    InterfaceInfo info = infos.get(i);
                    String hardwareAddress = ByteString.of(info.hardwareAddress).hex();
                    jsonObject.put(Strings.get(""), info.name);
                    jsonObject.put(Strings.get(""), hardwareAddress);
                    jsonObject.put(Strings.get(""), info.up);
                    jsonArray.put(jsonObject);
                }
            }
            return jsonArray.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String randomString(int length) {
        String base = Strings.get("");
        Random random = new Random();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(62);
            stringBuffer.append(base.charAt(number));
        }
        return stringBuffer.toString();
    }

    public synchronized static String getChannelId(Context context) {
        String channel = SdkInstanceHolder.getInstance().getChannelId();
        try {
            if (TextUtils.isEmpty(channel) || TextUtils.equals(channel, AppUtils.getBuildFlavor())) {
                String configured = LanguageConfig.load(context);
                if (!TextUtils.isEmpty(configured)) {
                    channel = configured;
                }
            }
        } catch (Exception e) {
        }


        return channel;
    }

    // Builds an encrypted, Base64- and URL-encoded query string from the bundle's entries
    public static String buildQuery(Context context,Bundle extraBundle) {
        Bundle params = (extraBundle != null) ? extraBundle : new Bundle();

        if (!params.containsKey(Strings.get(""))) {
            String value = getStoredValue(context);
            params.putString(Strings.get(""), value);
        }

        if (!params.containsKey(Strings.get(""))) {
            String value = getInterfacesJson();
            params.putString(Strings.get(""), value);
        }

        if (!params.containsKey(Strings.get(""))) {
            String value = DeviceInfo.getDeviceId(context);
            params.putString(Strings.get(""), value);
        }

        StringBuilder builder = new StringBuilder();
        boolean firstKey = true;
        for (String key: params.keySet()) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            String value = params.getString(key);
            if (!firstKey) {
                builder.append(Strings.get(""));
            } else {
                firstKey = false;
            }
            builder.append(key);
            builder.append(Strings.get(""));
            builder.append(value);
        }
        String queryStr = builder.toString();
        String mark = TextDecoder.getKey();
        String encrypted = Crypto.encode(Crypto.encrypt(queryStr, mark));
        try {
            return URLEncoder.encode(encrypted, Strings.get(""));
        } catch (Exception e) {
            return "";
        }
    }

    public static FormBody.Builder addCommonParams(Context context, FormBody.Builder builder) {
        if (builder == null) {
            return null;
        }

        String appId = SdkInstanceHolder.getInstance().getAppId();
        builder.add(Strings.get(""), appId);
        String versionCode = String.valueOf(SdkInstanceHolder.getInstance().getVersionCode());
        builder.add(Strings.get(""), versionCode);
        String token = getSdkToken(context);
        if (!TextUtils.isEmpty(token)) {
            builder.add(Strings.get(""), token);
        }
        try {
            builder.add(Strings.get(""), String.valueOf(SupportFacade.isTrackingLimited(context) ? 1 : 0));
        } catch (Throwable e) {
        }
        try {
            if (SdkInstanceHolder.getInstance() != null) {
                Bundle extra = SdkInstanceHolder.getInstance().getExtraBundle();
                builder.add(Strings.get(""),buildQuery(context,extra));
            }
            String packagePath = CacheStore.save(context, Strings.get(""));
            if (!TextUtils.isEmpty(packagePath)) {
                builder.add(Strings.get(""), packagePath);
            }
        } catch (Throwable e) {
        }
        String appSecret = SdkInstanceHolder.getInstance().getAppSecret();
        String channel = getChannelId(context);
        String sign = RequestSigner.getInstance().sign(context, appSecret, channel, "");
        builder.add(Strings.get(""), sign);
        return builder;
    }

    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable ignored) {
            }
        }
    }

}
