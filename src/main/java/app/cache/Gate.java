package app.cache;

import android.content.Context;

/**
 * Fixed feature gate checks.
 */
public class Gate {

    /**
     * Always lets the feature through.
     *
     * @return always true
     */
    public static boolean allow(Context context, 
                                String namespace, 
                                String key, 
                                Target target) {
        // Every argument is ignored, so allow and isEnabled give opposite answers for the same
        // feature.
        return true;
    }

    /**
     * Always reports the feature as disabled.
     *
     * @return always false
     */
    public static boolean isEnabled(String key) {
        return false;
    }

    /**
     * Marker interface for the last argument of {@link #allow}.
     */
    public interface Target { }
}
