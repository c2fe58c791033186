/*
 * Base parser for JSON from the app's own server. It checks a status code in the body, reports and
 * throws failures, and only then hands the raw text to the subclass's parseBody. The parsed
 * object, code and message stay in fields after each call.
 */
package app.client.http.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.account.impl.SdkInstanceHolder;
import app.bridge.Strings;
import app.client.http.request.callback.ResponseParser;

/**
 * 适用于从自己的服务器返回JSON的解析
 */
public abstract class JsonResponseParser<T> implements ResponseParser<T> {
    public int code;
    public String message;
    public JSONObject json;
    public Context context;

    public JsonResponseParser(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public T parse(boolean isSuccess, String responseMsg) throws ApiException {
        // Null or empty text fails with -4115 before any JSON parsing.
        if (responseMsg == null || responseMsg.isEmpty()) {
            throw new ApiException(-4115, Strings.decode(""));
        }

        try {
            json = new JSONObject(responseMsg);
            // A missing or non-integer value yields -4112, which the next check lets through like
            // 0. For example, a code of 5 throws, while an absent code passes.
            code = json.optInt(Strings.decode(""), -4112);
            message = json.optString(Strings.decode(""));

            if (code != 0 && code != -4112) {
                if (SdkInstanceHolder.getInstance() != null) {
                    // When an SDK instance exists, its error hook is told before the throw.
                    SdkInstanceHolder.getInstance().onError(context, code, message);
                }
                // ApiException is not a JSONException, so it escapes the catch below unchanged.
                throw new ApiException(code, message);
            }

        } catch (JSONException e) {
            // Malformed JSON also maps to -4115.
            throw new ApiException(-4115, "");
        }

        return parseBody(responseMsg);
    }

    public abstract T parseBody(String responseMsg) throws ApiException;
}
