/*
 * Classifies bundle values by their boxed Java type and copies a source Bundle into a destination
 * by passing each key through ParamValidator.sanitizeString. Integer and Long count as integral
 * and Double and Float as floating point, so other boxed numbers such as Short or Byte match
 * neither check.
 */
package app.device2;

import android.os.Bundle;

import app.bridge.Strings;
import app.bundle.validation.ParamValidator;

import java.util.ArrayList;

public class BundleTypes {

    public static boolean isString(Object object) {
        return object instanceof String;
    }

    public static boolean isFloatingPoint(Object object) {
        return object instanceof Double || object instanceof Float;
    }

    public static boolean isIntegral(Object object) {
        return object instanceof Integer || object instanceof Long;
    }

    public static boolean isArrayList(Object object) {
        return object instanceof ArrayList;
    }

    public static boolean isBoolean(Object object) {
        return object instanceof Boolean;
    }

    // Decodes these strings once when the class is loaded; the results are not kept.
    static {
        Strings.decode("E1s=");
        Strings.decode("E1M=");
        Strings.decode("E1U=");
        Strings.decode("E0Q=");
        Strings.decode("E0QJ");
    }


    public static void validateBundle(Bundle dest, Bundle source) {
        // Each key is handed over with its value and both bundles; whether and how it reaches dest
        // is decided by sanitizeString.
        for (String key : source.keySet()) {
            ParamValidator.sanitizeString(key, source.get(key), dest, source);
        }
    }

    public static void logMessage(int paramCount, String sessionId) {

    }

}
