package common.broadcast.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's remote settings, each a JSON object: reads one field of it.
 */
public final class Analytics {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** The field's value in the JSON object, or the given default when it has none. */
        public final String getValue(String field, String json, String defaultValue) {
            try {
                return new JSONObject(json).optString(field, defaultValue);
            } catch (JSONException e) {
                return defaultValue;
            }
        }
    }
}
