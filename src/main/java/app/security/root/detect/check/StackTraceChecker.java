/*
 * Tests the current process for three kinds of marker, which checkAll joins with a
 * short-circuiting OR: whether a named class loads, what the frames of the held Throwable contain,
 * and whether a per-process file lists matching lines. The Throwable is the only state, and only
 * checkStackTrace reads it.
 */
package app.security.root.detect.check;

import androidx.annotation.UiThread;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import app.security.root.detect.BaseActivity;
import app.internal.reflect.util.bridge.Log2;
import app.android.util.NibbleSwap;

import app.bridge.Strings;

public class StackTraceChecker {
    public final Throwable throwable;

    public StackTraceChecker(Throwable throwable) {
        this.throwable = throwable;
    }

    /**
     * Gives false only when no frame contains the hookedCode marker and the last frame contains
     * the second marker; a null throwable fails inside the try, leaves flag1 false and so gives
     * true.
     */
    @UiThread
    public final boolean checkStackTrace() {
        boolean flag1 = false;
        boolean flag2 = false;
        int result = 0;

        try {
            StackTraceElement[] stackTrace = throwable.getStackTrace();
            if (stackTrace != null) {
                for (int i = 0, n = stackTrace.length; i < n; i++) {
                    String trace = stackTrace[i].toString();

                    if (trace.contains(NibbleSwap.decode(BaseActivity.hookedCode))) {
                        Log2.info(Strings.decode(""));
                        result = 1;
                    }

                    // flag2 is only set when the matching element is the last one
                    if (trace.contains(Strings.decode(""))) {
                        flag1 = true;
                        if (stackTrace.length - 1 == i)
                            flag2 = true;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        Log2.info(Strings.decode("") + result + Strings.decode("") + flag1 + Strings.decode("") + flag2);
        return result != 0 || !flag1 || !flag2;
    }

    public boolean checkProcMaps() {
        Set<String> libraries = new HashSet<>();

        try {
            int pid = android.os.Process.myPid();
            BufferedReader reader = new BufferedReader(new FileReader(Strings.decode("") + pid + Strings.decode("")));
            String line;
            while ((line = reader.readLine()) != null) {
                // Keeps lines with either ending whose lowercased text holds the marker; a read
                // failure stops collecting, so lines found before it still count.
                if ((line.endsWith(Strings.decode("")) || line.endsWith(Strings.decode("")))
                        && line.toLowerCase(Locale.ROOT).contains(Strings.decode(""))) {
                    libraries.add(line);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return !libraries.isEmpty();
    }

    public final boolean checkHookClassLoaded() {
        try {
            ClassLoader.getSystemClassLoader().loadClass(NibbleSwap.decode(BaseActivity.hookedClass));
        } catch (Exception exception) {
            // Only ClassNotFoundException means absent; any other exception counts as positive, as
            // does a successful load.
            return !(exception instanceof ClassNotFoundException);
        }
        return true;
    }

    public boolean checkAll() {
        return checkHookClassLoaded() || checkStackTrace() || checkProcMaps();
    }
}
