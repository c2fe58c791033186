package app.event.upload;

import android.content.Context;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import app.metrics.report.VersionInfoProxy;
import app.net.transport.PayloadInterceptor;
import app.network.params.DomainConfig;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Uploads one task's payloads to the server's event path, as JSON: the task's name, type and request
 * count, the app's version, and each payload's name and bytes (Base64).
 */
public class ReportPayload extends PayloadInterceptor {
    public static final String PATH = "/event/upload";

    public final Context context;
    public final VersionInfoProxy versionInfo;
    public final UploadTask task;
    public final int priority;
    private final String id = UUID.randomUUID().toString();
    private String body;

    public ReportPayload(Context context, VersionInfoProxy versionInfo, UploadTask task) {
        this(context, versionInfo, task, 0);
    }

    public ReportPayload(Context context, VersionInfoProxy versionInfo, UploadTask task, int priority) {
        this.context = context;
        this.versionInfo = versionInfo;
        this.task = task;
        this.priority = priority;
    }

    public String getId() {
        return id;
    }

    public String getBody() {
        return body;
    }

    @Override
    public HttpUrl getUrl() {
        return HttpUrl.get(DomainConfig.getInstance(context).getCurrentHost() + PATH);
    }

    @Override
    public void prepare() {
        task.prepare();
    }

    @Override
    public void configure(Request.Builder builder) {
        try {
            JSONObject json = new JSONObject();
            json.put("id", id);
            json.put("task", task.getTaskName());
            json.put("type", task.getPayloadType());
            json.put("count", task.getRequestCount());
            json.put("priority", priority);
            if (versionInfo != null) {
                json.put("versionCode", versionInfo.getVersionCode());
                json.put("versionName", versionInfo.getVersionName());
            }
            JSONArray payloads = new JSONArray();
            for (Payload payload : task.getPayloads()) {
                byte[] bytes = payload.getBytes();
                JSONObject part = new JSONObject();
                part.put("name", payload.getName());
                part.put("data", bytes == null ? "" : Base64.encodeToString(bytes, Base64.NO_WRAP));
                payloads.put(part);
            }
            json.put("payloads", payloads);
            body = json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        builder.post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), body));
    }
}
