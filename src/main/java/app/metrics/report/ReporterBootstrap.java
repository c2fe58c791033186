package app.metrics.report;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Upload switches: a key that is switched off keeps its workers from uploading. */
public final class ReporterBootstrap {
    private static final Set<String> disabled = Collections.synchronizedSet(new HashSet<>());

    private ReporterBootstrap() {
    }

    /** True when uploads under the key are switched off. */
    public static boolean isEnabled(String key) {
        return disabled.contains(key);
    }

    public static void setEnabled(String key, boolean off) {
        if (off) {
            disabled.add(key);
        } else {
            disabled.remove(key);
        }
    }
}
