package common.broadcast.base;

import org.json.JSONException;
import org.json.JSONObject;

import app.broadcast.base.UpdateChecker;

/**
 * The app's remote settings, each a JSON object: reads one field of it.
 */
public final class Analytics {
    public static final Companion Companion = new Companion();
    /** The update settings the start hands over (app/makemoney/init/AppInit). */
    public static final Analytics INSTANCE = new Analytics();

    public String[] excludedPackages = new String[0];
    public UpdateChecker updateChecker;

    public void setExcludedPackages(String[] excludedPackages) {
        this.excludedPackages = excludedPackages;
    }

    public void setUpdateChecker(UpdateChecker updateChecker) {
        this.updateChecker = updateChecker;
    }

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
