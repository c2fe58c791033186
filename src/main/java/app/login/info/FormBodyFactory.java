/*
 * Builds OkHttp form bodies for several request kinds, and returns URLs made from the current host
 * in DomainConfig plus a suffix from Strings.key. Most builders start with a numeric type field
 * and then add the caller's values. All except buildExtendedBody and buildUserInfoBody also add a
 * fresh 16-character random nonce and pass that same value to saveNonce in AppConfig settings.
 * Every builder then passes its builder to CountingTableVisitor.addCommonParams before build()
 * produces the immutable body.
 */
package app.login.info;

import android.content.Context;
import android.text.TextUtils;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import app.account.impl.SdkInstanceHolder;
import app.bridge.Strings;
import app.network.account.impl.params.CountingTableVisitor;
import app.network.params.DomainConfig;

public class FormBodyFactory {

    /**
     * The host is read from the DomainConfig singleton on each call, so changing the host there
     * changes what this method and the other two URL getters return.
     */
    public static final String getServerUrl(Context context) {
        return DomainConfig.getInstance(context).getCurrentHost() + Strings.key("");
    }
    /**
     * The type is fixed at 14. The fields are the two credentials, the current epoch milliseconds,
     * the nonce and the SDK version code. The nonce is saved before addCommonParams runs, so it is
     * stored even if that later call throws.
     */
    public static RequestBody buildSignedBody(Context context, String tu2, String tpwd) {
        String nonce = CountingTableVisitor.randomString(16);
        FormBody.Builder builder = new FormBody.Builder().add(Strings.key(""), String.valueOf(14)).add(Strings.key(""), tu2).add(Strings.key(""), tpwd).add(Strings.key(""), String.valueOf(System.currentTimeMillis())).add(Strings.key(""), nonce).add(Strings.key(""), String.valueOf(SdkInstanceHolder.getVersionCode()));
        AppConfig.getSettings().saveNonce(nonce);
        CountingTableVisitor.addCommonParams(context, builder);
        return builder.build();
    }

    public static final String getApiUrl(Context context) {
        return DomainConfig.getInstance(context).getCurrentHost() + Strings.key("");
    }


    /**
     * The type is fixed at 15. A null day is sent as an empty value, because FormBody.Builder.add
     * throws on a null value.
     */
    public static RequestBody buildOptionalBody(Context context, String day, String sessionKey) {
        String nonce = CountingTableVisitor.randomString(16);
        FormBody.Builder builder = new FormBody.Builder().add(Strings.key(""), String.valueOf(15)).add(Strings.key(""), day == null ? "" : day).add(Strings.key(""), sessionKey).add(Strings.key(""), String.valueOf(System.currentTimeMillis())).add(Strings.key(""), nonce).add(Strings.key(""), String.valueOf(SdkInstanceHolder.getVersionCode()));
        AppConfig.getSettings().saveNonce(nonce);
        CountingTableVisitor.addCommonParams(context, builder);
        return builder.build();
    }

    public static final String getBaseUrl(Context context) {
        return DomainConfig.getInstance(context).getCurrentHost() + Strings.key("");
    }

    /**
     * The fields go in this order: type, session key, nonce, version and event type. Unlike the
     * signed bodies, this one sends no timestamp and no version code.
     */
    public static RequestBody buildCodeBody(Context context, int type, String version, String sessionKey, String eventType) {
        String nonce = CountingTableVisitor.randomString(16);
        FormBody.Builder builder = new FormBody.Builder().add(Strings.key(""), String.valueOf(type)).add(Strings.key(""), sessionKey).add(Strings.key(""), nonce);
        builder.add(Strings.key(""), version);
        builder.add(Strings.key(""), eventType);
        AppConfig.getSettings().saveNonce(nonce);
        CountingTableVisitor.addCommonParams(context, builder);
        return builder.build();
    }

    /**
     * This builder uses no nonce. Only the type and the current time are always sent; the other
     * fields are added only when their strings are non-empty, and TextUtils.isEmpty treats null
     * and "" alike. For example, sessionKey "abc", version null, eventType "x" and sourceType ""
     * give the type, the time, one session field and the common params.
     */
    public static RequestBody buildExtendedBody(Context context, int type, String sessionKey, String version, String eventType, String sourceType, String cardKey, String userId, boolean deviceId) {
        FormBody.Builder builder = new FormBody.Builder().add(Strings.key(""), String.valueOf(type)).add(Strings.key(""), String.valueOf(System.currentTimeMillis()));
        if (!TextUtils.isEmpty(sessionKey)) {
            builder.add(Strings.key(""), sessionKey);
        }
        if (!TextUtils.isEmpty(version)) {
            builder.add(Strings.key(""), version);
            builder.add(Strings.key(""), version);
        }
        // The event and source fields go in together or not at all, so one of them alone is
        // dropped.
        if (!TextUtils.isEmpty(eventType) && !TextUtils.isEmpty(sourceType)) {
            builder.add(Strings.key(""), eventType);
            builder.add(Strings.key(""), sourceType);
        }
        if (!TextUtils.isEmpty(cardKey) && !TextUtils.isEmpty(userId)) {
            builder.add(Strings.key(""), cardKey);
            builder.add(Strings.key(""), userId);
            // The deviceId flag matters only when both cardKey and userId are present, and then it
            // adds one constant field.
            if (deviceId) {
                builder.add(Strings.key(""), Strings.key(""));
            }
        }
        CountingTableVisitor.addCommonParams(context, builder);
        return builder.build();
    }

    /**
     * This has the same layout as buildCodeBody, with tk in the second slot and tfn and dr after
     * the nonce. When tel is true it adds one more constant field.
     */
    public static RequestBody buildCodeBodyWithFlag(Context context, int type, String tfn, String tk, String dr, boolean tel) {
        String nonce = CountingTableVisitor.randomString(16);
        FormBody.Builder builder = new FormBody.Builder().add(Strings.key(""), String.valueOf(type)).add(Strings.key(""), tk).add(Strings.key(""), nonce);
        builder.add(Strings.key(""), tfn);
        builder.add(Strings.key(""), dr);
        if (tel) {
            builder.add(Strings.key(""), Strings.key(""));
        }
        AppConfig.getSettings().saveNonce(nonce);
        CountingTableVisitor.addCommonParams(context, builder);
        return builder.build();
    }

    /**
     * tid follows the nonce, and searchMode set to true appends one constant field.
     */
    public static RequestBody buildFlagBody(Context context, int type, String tid, boolean searchMode, String tk) {
        String nonce = CountingTableVisitor.randomString(16);
        FormBody.Builder builder = new FormBody.Builder().add(Strings.key(""), String.valueOf(type)).add(Strings.key(""), tk).add(Strings.key(""), nonce).add(Strings.key(""), tid);
        if (searchMode) {
            builder.add(Strings.key(""), Strings.key(""));
        }
        AppConfig.getSettings().saveNonce(nonce);
        CountingTableVisitor.addCommonParams(context, builder);
        return builder.build();
    }

    /**
     * It produces the same fields as buildTypedBody called with type 11.
     */
    public static RequestBody buildSimpleBody(Context context, String token) {
        String nonce = CountingTableVisitor.randomString(16);
        FormBody.Builder builder = new FormBody.Builder().add(Strings.key(""), String.valueOf(11)).add(Strings.key(""), token).add(Strings.key(""), nonce);
        AppConfig.getSettings().saveNonce(nonce);
        CountingTableVisitor.addCommonParams(context, builder);
        return builder.build();
    }

    public static RequestBody buildTypedBody(Context context, String token, int type) {
        String nonce = CountingTableVisitor.randomString(16);
        FormBody.Builder builder = new FormBody.Builder().add(Strings.key(""), String.valueOf(type)).add(Strings.key(""), token).add(Strings.key(""), nonce);
        AppConfig.getSettings().saveNonce(nonce);
        CountingTableVisitor.addCommonParams(context, builder);
        return builder.build();
    }
    /**
     * The type is fixed at 3, and a null sessionKey is sent as an empty value. The order of fields
     * matches buildSignedBody.
     */
    public static RequestBody buildPairBody(Context context, String sessionKey, String sdkVersion) {
        String nonce = CountingTableVisitor.randomString(16);
        FormBody.Builder builder = new FormBody.Builder().add(Strings.key(""), String.valueOf(3)).add(Strings.key(""), sessionKey == null ? "" : sessionKey).add(Strings.key(""), sdkVersion).add(Strings.key(""), String.valueOf(System.currentTimeMillis())).add(Strings.key(""), nonce).add(Strings.key(""), String.valueOf(SdkInstanceHolder.getVersionCode()));
        AppConfig.getSettings().saveNonce(nonce);
        CountingTableVisitor.addCommonParams(context, builder);
        return builder.build();
    }

    /**
     * The body holds only what addCommonParams adds, with no type field and no nonce.
     */
    public static RequestBody buildUserInfoBody(Context context) {
        FormBody.Builder builder = new FormBody.Builder();
        CountingTableVisitor.addCommonParams(context, builder);
        return builder.build();
    }
}
