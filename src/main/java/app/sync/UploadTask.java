package app.sync;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.device.id.DeviceIdProvider;
import app.net.monitor.BaseActivity;
import app.net.transport.PayloadInterceptor;
import app.network.params.DomainConfig;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The device-id refresh's request: posts the device's id to the server's device path, as JSON. */
public class UploadTask extends PayloadInterceptor {
    public static final String PATH = "/device/id";

    public final Context context;
    public final DeviceIdProvider provider;
    public final BaseActivity.UpdateRequest request;

    public UploadTask(Context context, DeviceIdProvider provider, BaseActivity.UpdateRequest request) {
        this.context = context;
        this.provider = provider;
        this.request = request;
    }

    @Override
    public HttpUrl getUrl() {
        return HttpUrl.get(DomainConfig.getInstance(context).getCurrentHost() + PATH);
    }

    @Override
    public void configure(Request.Builder builder) {
        JSONObject json = new JSONObject();
        try {
            json.put("deviceId", provider.resolveDeviceId());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        builder.post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), json.toString()));
    }
}
