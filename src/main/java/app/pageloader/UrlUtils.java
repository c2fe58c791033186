package app.pageloader;

import java.util.Locale;

/**
 * Address checks.
 */
public final class UrlUtils {
    public static boolean isHttp(String url) {
        if (url == null) return false;
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
