package app.sync;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.cache.response.AbstractResponseConverter;
import app.net.Result;
import app.net.monitor.BaseActivity;
import okhttp3.Response;

/** Reads the device-id refresh's answer: the envelope's code, and its data as a number (-1 when it has none). */
public class AppUpdateTask extends AbstractResponseConverter<Integer> {
    public final Context context;
    public final BaseActivity.UpdateRequest request;

    public AppUpdateTask(Context context, BaseActivity.UpdateRequest request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public Result<Integer> convert(Response response) {
        try {
            JSONObject json = new JSONObject(response.body().string());
            Result<Integer> result = new Result<>(json.optInt("data", -1));
            result.code = json.optInt("code", -1);
            return result;
        } catch (IOException | JSONException e) {
            return new Result<>(-1, response.code(), e);
        }
    }
}
