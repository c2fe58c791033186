/*
 * Gets a string and a boolean by reflection. A static method taking a Context yields an instance,
 * and two no-argument methods on it supply value and flag.
 */
package app.android.util;

import android.content.Context;
import android.text.TextUtils;

import app.bridge.Strings;

import java.lang.reflect.Method;

public class ReflectiveInfo {
    public String value = null;
    public boolean flag = false;

    // Loads the value and flag once via reflection; returns false if the lookup failed
    public boolean loadInfo(Context context) {
        // A non-empty value skips the lookup, so after one success later calls return true without
        // reflection.
        if (TextUtils.isEmpty(this.value)) {
            try {
                Class<?> factoryClass = Class.forName(Strings.decode(""));
                Object instance = factoryClass.getMethod(Strings.decode(""), new Class[]{Context.class}).invoke(null, context);
                Class<?> infoClass = Class.forName(Strings.decode(""));
                Method valueMethod = infoClass.getMethod(Strings.decode(""), new Class[0]);
                Method flagMethod = infoClass.getMethod(Strings.decode(""), new Class[0]);
                this.value = (String) valueMethod.invoke(instance);
                // A null Boolean fails on unboxing and lands in the catch, which clears value
                // again.
                this.flag = ((Boolean) flagMethod.invoke(instance)).booleanValue();
            } catch (Exception e) {
                // Resetting value to empty keeps the lookup retryable on the next call, while flag
                // keeps whatever it held before.
                this.value = "";
                return false;
            }
        }
        return true;
    }
}
