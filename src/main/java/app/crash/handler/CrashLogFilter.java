package app.crash.handler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

/**
 * The crashes the app lets pass: exception class names read from the crash config, one a line.
 */
public class CrashLogFilter {
    public final Set<String> ignored = new HashSet<>();

    public void accept(InputStream is, String type) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        ignored.clear();
        String line;
        while ((line = reader.readLine()) != null) {
            if (!line.trim().isEmpty()) {
                ignored.add(line.trim());
            }
        }
    }

    public boolean matches(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (ignored.contains(t.getClass().getName())) {
                return true;
            }
        }
        return false;
    }
}
