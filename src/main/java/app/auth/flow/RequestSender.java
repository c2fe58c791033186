/*
 * Builds and fires the network calls behind login and account actions, one public method per kind
 * of request. Each method takes a fresh RequestBuilder from
 * CallFactory.create(context).toBuilder(), sets the URL, a timeout of 17, a body from a
 * FormBodyFactory method and the caller's callback. It then picks a response parser and adds
 * converters before calling build().execute(). The only state shared between calls is the context
 * field. queryInfo, submitForm, sendCode and sendRequest first reject an empty username with error
 * -4113 and send nothing.
 */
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
    /**
     * Passed to every FormBodyFactory call, parser and interceptor, and read again on each
     * request, so reassigning this public field changes where later requests get their context.
     */
    public Context context;

    public RequestSender(Context context) {
        this.context = context;
    }

    /**
     * Parses with CachedUserInfoLoader and, unlike queryInfo and the similar methods, adds no
     * SignatureInterceptor; username is not checked here.
     */
    public void sendRequestWithCode(String username, int code, String captcha,
                                     String apiPath, final Callback2<DbRecord> callback) {
        RequestBuilder callBuilder =
                CallFactory.create(context)
                        .toBuilder();
        callBuilder.setUrl(FormBodyFactory.getApiUrl(context));
        callBuilder.setTimeout(17);
        callBuilder.setRequest(FormBodyFactory.buildCodeBody(context, code, username, captcha, apiPath));
        callBuilder.setCallback(callback);
        callBuilder.setResponseParser(new CachedUserInfoLoader(context));

        // A null captcha compares unequal here, so it also gets the ResponseSettingsInterceptor.
        if (!Strings.orEmpty("").equals(captcha)) {
            callBuilder.addConverter(new ResponseSettingsInterceptor(context));
        }
        callBuilder.build().execute();
    }

    /**
     * If callback is null, an empty username returns silently with no request and no error.
     */
    public void queryInfo(String username, String password, final Callback2<DbRecord> callback) {
        if (TextUtils.isEmpty(username)) {
            if (callback != null) {
                callback.onError(-4113, Strings.orEmpty(""));
            }
            return;
        }

        // TextUtils.isEmpty is true for both null and "", so either case is replaced by the
        // Strings.orEmpty value before it reaches the body builder and the comparison below.
        String authToken = password;
        if (TextUtils.isEmpty(authToken)) {
            authToken = Strings.orEmpty("");
        }

        // A null or empty password was just replaced with the same expression it is compared
        // against here, so in that case no ResponseSettingsInterceptor is added.
        boolean hasAuthToken = !Strings.orEmpty("").equals(authToken);

        RequestBuilder enhancedBuilder =
                CallFactory.create(context)
                        .toBuilder();
        enhancedBuilder.setUrl(FormBodyFactory.getApiUrl(context));
        enhancedBuilder.setTimeout(17);
        enhancedBuilder.setRequest(FormBodyFactory.buildSignedBody(context, username, authToken));
        enhancedBuilder.setCallback(callback);
        // LoginResponseParser is given 14 here, 15 in submitForm, 3 in sendRequest, 11 in
        // sendAccountRequest, and the caller's code or targetType in the remaining methods.
        enhancedBuilder.setResponseParser(new LoginResponseParser(context, 14));
        // Registered before any ResponseSettingsInterceptor, so when both are present the
        // signature converter comes first in registration order.
        enhancedBuilder.addConverter(new SignatureInterceptor(context));

        if (hasAuthToken) {
            enhancedBuilder.addConverter(new ResponseSettingsInterceptor(context));
        }
        enhancedBuilder.build().execute();
    }

    /**
     * Same flow as queryInfo; only the body builder (buildOptionalBody) and the parser code (15)
     * differ.
     */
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
                CallFactory.create(context)
                        .toBuilder();
        callBuilder.setUrl(FormBodyFactory.getApiUrl(context));
        callBuilder.setTimeout(17);
        callBuilder.setRequest(FormBodyFactory.buildOptionalBody(context, username, authToken));
        callBuilder.setCallback(callback);
        callBuilder.setResponseParser(new LoginResponseParser(context, 15));
        callBuilder.addConverter(new SignatureInterceptor(context));

        if (hasAuthToken) {
            callBuilder.addConverter(new ResponseSettingsInterceptor(context));
        }
        callBuilder.build().execute();
    }

    public void sendSignedRequest(String username, int code, String captcha,
                                   String apiPath, final Callback2<DbRecord> callback) {
        // Read once per call, so the body flag and the parser choice below always agree within one
        // request.
        boolean useSecureMode = SdkInstanceHolder.getInstance().platform();

        RequestBuilder callBuilder =
                CallFactory.create(context)
                        .toBuilder();
        callBuilder.setUrl(FormBodyFactory.getApiUrl(context));
        callBuilder.setTimeout(17);
        callBuilder.setRequest(FormBodyFactory.buildCodeBodyWithFlag(context, code, username, captcha, apiPath, useSecureMode));
        callBuilder.setCallback(callback);

        // When the flag is true, the caller's code selects the LoginResponseParser. When it is
        // false, parsing falls back to CachedUserInfoLoader, as in sendRequestWithCode.
        if (useSecureMode) {
            callBuilder.setResponseParser(new LoginResponseParser(context, code));
        } else {
            callBuilder.setResponseParser(new CachedUserInfoLoader(context));
        }

        if (!Strings.orEmpty("").equals(captcha)) {
            callBuilder.addConverter(new ResponseSettingsInterceptor(context));
        }
        callBuilder.build().execute();
    }

    /**
     * targetType feeds both the body and the parser. This is the one method that always adds both
     * SignatureInterceptor and ResponseSettingsInterceptor, with no condition.
     */
    public void sendCode(String username, int targetType,
                                     final Callback2<DbRecord> callback) {
        if (TextUtils.isEmpty(username)) {
            if (callback != null) {
                callback.onError(-4113, Strings.orEmpty(""));
            }
            return;
        }

        RequestBuilder builder =
                CallFactory.create(context)
                        .toBuilder();
        builder.setUrl(FormBodyFactory.getApiUrl(context));
        builder.setTimeout(17);
        builder.setRequest(FormBodyFactory.buildTypedBody(context, username, targetType));
        builder.setCallback(callback);
        builder.setResponseParser(new LoginResponseParser(context, targetType));
        builder.addConverter(new SignatureInterceptor(context));
        builder.addConverter(new ResponseSettingsInterceptor(context));
        builder.build().execute();
    }

    /**
     * Follows the queryInfo pattern, with buildPairBody and parser code 3. usesExtended decides
     * only whether the ResponseSettingsInterceptor is added.
     */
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
                CallFactory.create(context)
                        .toBuilder();
        requestBuilder.setUrl(FormBodyFactory.getApiUrl(context));
        requestBuilder.setTimeout(17);
        requestBuilder.setRequest(FormBodyFactory.buildPairBody(context, username, token));
        requestBuilder.setCallback(callback);
        requestBuilder.setResponseParser(new LoginResponseParser(context, 3));
        requestBuilder.addConverter(new SignatureInterceptor(context));

        if (usesExtended) {
            requestBuilder.addConverter(new ResponseSettingsInterceptor(context));
        }
        requestBuilder.build().execute();
    }

    /**
     * Has no empty-username guard, so a null or empty username is still sent. The interceptor
     * decision keys on the username itself, and a null username compares unequal and gets the
     * interceptor.
     */
    public void sendAccountRequest(String username,
                                         final Callback2<DbRecord> callback) {
        RequestBuilder callBuilder =
                CallFactory.create(context)
                        .toBuilder();
        callBuilder.setUrl(FormBodyFactory.getApiUrl(context));
        callBuilder.setTimeout(17);
        callBuilder.setRequest(FormBodyFactory.buildSimpleBody(context, username));
        callBuilder.setCallback(callback);
        // No SignatureInterceptor is added for this request.
        callBuilder.setResponseParser(new LoginResponseParser(context, 11));

        if (!Strings.orEmpty("").equals(username)) {
            callBuilder.addConverter(new ResponseSettingsInterceptor(context));
        }
        callBuilder.build().execute();
    }

    /**
     * Neither username nor token is checked or normalized. A null token therefore compares unequal
     * at the check below and adds the ResponseSettingsInterceptor, the same as a non-empty token.
     */
    public void sendRequestWithFlag(String username, boolean isEmailFlag,
                                     int targetType, String token,
                                     final Callback2<DbRecord> callback) {
        RequestBuilder if_callerBuilder =
                CallFactory.create(context)
                        .toBuilder();
        if_callerBuilder.setUrl(FormBodyFactory.getApiUrl(context));
        if_callerBuilder.setTimeout(17);
        // isEmailFlag is passed only to the body builder. targetType goes to both the body and the
        // parser.
        if_callerBuilder.setRequest(FormBodyFactory.buildFlagBody(context, targetType, username, isEmailFlag, token));
        if_callerBuilder.setCallback(callback);
        if_callerBuilder.setResponseParser(new LoginResponseParser(context, targetType));
        if_callerBuilder.addConverter(new SignatureInterceptor(context));

        if (!Strings.orEmpty("").equals(token)) {
            if_callerBuilder.addConverter(new ResponseSettingsInterceptor(context));
        }
        if_callerBuilder.build().execute();
    }

    /**
     * Takes no user input and is the only method that targets getServerUrl instead of getApiUrl.
     * Its result is parsed by UserInfoLoader.
     */
    public void sendUserInfoRequest(final Callback2<DbRecord> callback) {
        RequestBuilder enhancedCallBuilder =
                CallFactory.create(context)
                        .toBuilder();
        enhancedCallBuilder.setUrl(FormBodyFactory.getServerUrl(context));
        enhancedCallBuilder.setTimeout(17);
        enhancedCallBuilder.setRequest(FormBodyFactory.buildUserInfoBody(context));
        enhancedCallBuilder.setCallback(callback);
        enhancedCallBuilder.setResponseParser(new UserInfoLoader(context));
        enhancedCallBuilder.addConverter(new SignatureInterceptor(context));
        // LoginCacheClearer is registered after SignatureInterceptor. Apart from sendCode, this is
        // the only request with a second converter that is always added.
        enhancedCallBuilder.addConverter(new LoginCacheClearer(context));
        enhancedCallBuilder.build().execute();
    }

}
