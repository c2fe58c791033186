package app.network.params;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;

public class HeaderParser {

    /** The headers by name (the last of a repeated one); null for none. */
    public static Map<String, String> parseHeaders(Headers headers) {
        if (headers == null || headers.size() == 0) {
            return null;
        }
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < headers.size(); i++) {
            map.put(headers.name(i), headers.value(i));
        }
        return map;
    }
}
