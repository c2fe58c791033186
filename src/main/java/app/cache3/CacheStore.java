package app.cache3;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Values written into the installed package at packaging time (the channel and the like): the text of
 * the package's {@code META-INF/<key>} entry, kept once read; "" when the package has none.
 */
public final class CacheStore {
    private static final Map<String, String> values = new HashMap<>();

    private CacheStore() {
    }

    public static synchronized String save(Context context, String key) {
        String value = values.get(key);
        if (value == null) {
            value = read(context.getApplicationInfo().sourceDir, "META-INF/" + key);
            values.put(key, value);
        }
        return value;
    }

    private static String read(String path, String name) {
        if (path == null) {
            return "";
        }
        try (ZipFile zip = new ZipFile(path)) {
            ZipEntry entry = zip.getEntry(name);
            if (entry == null || entry.isDirectory()) {
                return "";
            }
            try (InputStream in = zip.getInputStream(entry)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString(StandardCharsets.UTF_8.name()).trim();
            }
        } catch (IOException e) {
            return "";
        }
    }
}
