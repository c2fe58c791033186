package app.client.core.web.fragment.data;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/** Reads and writes the web page's stored comment list as a JSON array of strings. */
public final class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();

    // An empty or unreadable text gives an empty list.
    public final List<String> parseList(String text) {
        List<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        } catch (Exception e) {
        }
        return list;
    }

    public final String writeList(List<String> list) {
        return new JSONArray(list).toString();
    }
}
