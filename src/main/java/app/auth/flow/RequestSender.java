package app.auth.flow;

import android.content.Context;
import android.text.TextUtils;

import app.account.impl.SdkInstanceHolder;
import app.login.info.FormBodyFactory;
import app.sdk.core.account.login.LoginCacheClearer;
import app.login.info.ResponseSettingsInterceptor;
import app.login.info.LoginResponseParser;
import app.login.info.SignatureInterceptor;
import app.login.info.UserInfoLoader;
import app.login.info.cached.CachedUserInfoLoader;
import app.net.model.DbRecord;
import app.client.http.request.CallFactory;
import app.client.http.request.callback.Callback2;
import app.client.http.request.callback.RequestBuilder;
import app.bridge.Strings;

public class RequestSender {
    public Context context;

    public RequestSender(Context context) {
        this.context = context;
    }

    public void sendRequestWithCode(String username, int code, String captcha,
                                     String apiPath, final Callback2<DbRecord> callback) {
        RequestBuilder callBuilder =
                CallFactory.forContext(context)
                        .newBuilder();
        callBuilder.set(FormBodyFactory.getApiUrl(context));
        callBuilder.set(17);
        callBuilder.set(FormBodyFactory.buildCodeBody(context, code, username, captcha, apiPath));
        callBuilder.set(callback);
        callBuilder.set(new CachedUserInfoLoader(context));

        if (!Strings.orEmpty("").equals(captcha)) {
            callBuilder.set(new ResponseSettingsInterceptor(context));
        }
        callBuilder.build().execute();
    }

    public void queryInfo(String username, String password, final Callback2<DbRecord> callback) {
        if (TextUtils.isEmpty(username)) {
            if (callback != null) {
                callback.onError(-4113, Strings.orEmpty(""));
            }
            return;
        }

        String authToken = password;
        if (TextUtils.isEmpty(authToken)) {
            authToken = Strings.orEmpty("");
        }

        boolean hasAuthToken = !Strings.orEmpty("").equals(authToken);

        RequestBuilder enhancedBuilder =
                CallFactory.forContext(context)
                        .newBuilder();
        enhancedBuilder.set(FormBodyFactory.getApiUrl(context));
        enhancedBuilder.set(17);
        enhancedBuilder.set(FormBodyFactory.buildSignedBody(context, username, authToken));
        enhancedBuilder.set(callback);
        enhancedBuilder.set(new LoginResponseParser(context, 14));
        enhancedBuilder.set(new SignatureInterceptor(context));

        if (hasAuthToken) {
            enhancedBuilder.set(new ResponseSettingsInterceptor(context));
        }
        enhancedBuilder.build().execute();
    }

    public void submitForm(String username, String password, final Callback2<DbRecord> callback) {
        if (TextUtils.isEmpty(username)) {
            if (callback != null) {
                callback.onError(-4113, Strings.orEmpty(""));
            }
            return;
        }

        String authToken = password;
        if (TextUtils.isEmpty(authToken)) {
            authToken = Strings.orEmpty("");
        }

        boolean hasAuthToken = !Strings.orEmpty("").equals(authToken);

        RequestBuilder callBuilder =
                CallFactory.forContext(context)
                        .newBuilder();
        callBuilder.set(FormBodyFactory.getApiUrl(context));
        callBuilder.set(17);
        callBuilder.set(FormBodyFactory.buildOptionalBody(context, username, authToken));
        callBuilder.set(callback);
        callBuilder.set(new LoginResponseParser(context, 15));
        callBuilder.set(new SignatureInterceptor(context));

        if (hasAuthToken) {
            callBuilder.set(new ResponseSettingsInterceptor(context));
        }
        callBuilder.build().execute();
    }

    public void sendSignedRequest(String username, int code, String captcha,
                                   String apiPath, final Callback2<DbRecord> callback) {
        boolean useSecureMode = SdkInstanceHolder.getInstance().platform();

        RequestBuilder callBuilder =
                CallFactory.forContext(context)
                        .newBuilder();
        callBuilder.set(FormBodyFactory.getApiUrl(context));
        callBuilder.set(17);
        callBuilder.set(FormBodyFactory.buildCodeBodyWithFlag(context, code, username, captcha, apiPath, useSecureMode));
        callBuilder.set(callback);

        if (useSecureMode) {
            callBuilder.set(new LoginResponseParser(context, code));
        } else {
            callBuilder.set(new CachedUserInfoLoader(context));
        }

        if (!Strings.orEmpty("").equals(captcha)) {
            callBuilder.set(new ResponseSettingsInterceptor(context));
        }
        callBuilder.build().execute();
    }

    public void sendCode(String username, int targetType,
                                     final Callback2<DbRecord> callback) {
        if (TextUtils.isEmpty(username)) {
            if (callback != null) {
                callback.onError(-4113, Strings.orEmpty(""));
            }
            return;
        }

        RequestBuilder builder =
                CallFactory.forContext(context)
                        .newBuilder();
        builder.set(FormBodyFactory.getApiUrl(context));
        builder.set(17);
        builder.set(FormBodyFactory.buildTypedBody(context, username, targetType));
        builder.set(callback);
        builder.set(new LoginResponseParser(context, targetType));
        builder.set(new SignatureInterceptor(context));
        builder.set(new ResponseSettingsInterceptor(context));
        builder.build().execute();
    }

    public void sendRequest(String username, String credential,
                                 final Callback2<DbRecord> callback) {
        if (TextUtils.isEmpty(username)) {
            if (callback != null) {
                callback.onError(-4113, Strings.orEmpty(""));
            }
            return;
        }

        String token = credential;
        if (TextUtils.isEmpty(token)) {
            token = Strings.orEmpty("");
        }

        boolean usesExtended = !Strings.orEmpty("").equals(token);

        RequestBuilder requestBuilder =
                CallFactory.forContext(context)
                        .newBuilder();
        requestBuilder.set(FormBodyFactory.getApiUrl(context));
        requestBuilder.set(17);
        requestBuilder.set(FormBodyFactory.buildPairBody(context, username, token));
        requestBuilder.set(callback);
        requestBuilder.set(new LoginResponseParser(context, 3));
        requestBuilder.set(new SignatureInterceptor(context));

        if (usesExtended) {
            requestBuilder.set(new ResponseSettingsInterceptor(context));
        }
        requestBuilder.build().execute();
    }

    public void sendAccountRequest(String username,
                                         final Callback2<DbRecord> callback) {
        RequestBuilder callBuilder =
                CallFactory.forContext(context)
                        .newBuilder();
        callBuilder.set(FormBodyFactory.getApiUrl(context));
        callBuilder.set(17);
        callBuilder.set(FormBodyFactory.buildSimpleBody(context, username));
        callBuilder.set(callback);
        callBuilder.set(new LoginResponseParser(context, 11));

        if (!Strings.orEmpty("").equals(username)) {
            callBuilder.set(new ResponseSettingsInterceptor(context));
        }
        callBuilder.build().execute();
    }

    public void sendRequestWithFlag(String username, boolean isEmailFlag,
                                     int targetType, String token,
                                     final Callback2<DbRecord> callback) {
        RequestBuilder if_callerBuilder =
                CallFactory.forContext(context)
                        .newBuilder();
        if_callerBuilder.set(FormBodyFactory.getApiUrl(context));
        if_callerBuilder.set(17);
        if_callerBuilder.set(FormBodyFactory.buildFlagBody(context, targetType, username, isEmailFlag, token));
        if_callerBuilder.set(callback);
        if_callerBuilder.set(new LoginResponseParser(context, targetType));
        if_callerBuilder.set(new SignatureInterceptor(context));

        if (!Strings.orEmpty("").equals(token)) {
            if_callerBuilder.set(new ResponseSettingsInterceptor(context));
        }
        if_callerBuilder.build().execute();
    }

    public void sendUserInfoRequest(final Callback2<DbRecord> callback) {
        RequestBuilder enhancedCallBuilder =
                CallFactory.forContext(context)
                        .newBuilder();
        enhancedCallBuilder.set(FormBodyFactory.getServerUrl(context));
        enhancedCallBuilder.set(17);
        enhancedCallBuilder.set(FormBodyFactory.buildUserInfoBody(context));
        enhancedCallBuilder.set(callback);
        enhancedCallBuilder.set(new UserInfoLoader(context));
        enhancedCallBuilder.set(new SignatureInterceptor(context));
        enhancedCallBuilder.set(new LoginCacheClearer(context));
        enhancedCallBuilder.build().execute();
    }

}
