package app.event.upload;

import android.os.Bundle;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** An upload's extra parameters, as a JSON object. */
public class BundleParams extends Payload {
    public final Bundle bundle;

    public BundleParams(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public String getName() {
        return "params";
    }

    @Override
    public byte[] getBytes() {
        JSONObject json = new JSONObject();
        for (String key : bundle.keySet()) {
            try {
                json.put(key, JSONObject.wrap(bundle.get(key)));
            } catch (Exception ignored) {
            }
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public boolean isCompressed() {
        return true;
    }
}
