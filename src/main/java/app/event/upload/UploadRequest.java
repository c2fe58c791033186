package app.event.upload;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.UUID;

import app.info.AppUtils;
import app.metrics.report.VersionInfoProxy;
import app.net.transport.PayloadInterceptor;
import app.network.params.DomainConfig;
import data.event.model.EventRecord;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Uploads one batch of stored records to the server's event path, as JSON. */
public class UploadRequest extends PayloadInterceptor {
    public final List<EventRecord> records;
    public final String batchKey;
    public final String token;
    public final int count;
    public final VersionInfoProxy versionInfo;
    private final String id = UUID.randomUUID().toString();

    public UploadRequest(List<EventRecord> records, String batchKey, String token, int count, VersionInfoProxy versionInfo) {
        this.records = records;
        this.batchKey = batchKey;
        this.token = token;
        this.count = count;
        this.versionInfo = versionInfo;
    }

    public String getId() {
        return id;
    }

    @Override
    public HttpUrl getUrl() {
        return HttpUrl.get(DomainConfig.getInstance(AppUtils.getContext()).getCurrentHost() + ReportPayload.PATH);
    }

    @Override
    public void configure(Request.Builder builder) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("task", batchKey);
            json.put("token", token);
            json.put("count", count);
            JSONArray events = new JSONArray();
            for (EventRecord record : records) {
                JSONObject event = new JSONObject();
                event.put("EN", record.getEN());
                event.put("MN", record.getMN());
                event.put("ET", record.getET());
                event.put("NT", record.getNT());
                event.put("VC", record.getVC());
                event.put("VN", record.getVN());
                event.put("CI", record.getCI());
                event.put("EV", record.getEV());
                events.put(event);
            }
            json.put("events", events);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        builder.post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), json.toString()));
    }
}
