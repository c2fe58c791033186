/*
 * Detects Xposed-style hooking in three ways. The two static checks probe the system class loader
 * and the process memory map. The instance check reads the stack trace of the Throwable given to
 * the constructor, so it judges the call chain that existed where that Throwable was created. In
 * every check, true means suspicious.
 */
package app.guard.detect;

import androidx.annotation.UiThread;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import app.android.util.NibbleSwap;
import app.security.root.detect.BaseActivity;

/**
 * Xposed 行为检测：类加载、Maps 特征、堆栈 ZygoteInit 等
 */
public final class XposedDetector {

    /**
     * Create this Throwable at the point whose call stack should be checked, because
     * hasSuspiciousStackTrace only reads its recorded frames.
     */
    public final Throwable throwable;

    public XposedDetector(Throwable throwable) {
        this.throwable = throwable;
    }

    /**
     * 系统 ClassLoader 加载该类时是否抛出 ClassNotFoundException 以外的异常
     */
    public static boolean hasClassLoadError() {
        try {
            ClassLoader.getSystemClassLoader().loadClass(NibbleSwap.decode(BaseActivity.hookedClass));
        } catch (Exception e) {
            // A successful load and a ClassNotFoundException both yield false; only other
            // exceptions, such as linkage or security errors, count as a hit.
            if (!(e instanceof ClassNotFoundException)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 读取 /proc/&lt;pid&gt;/maps 是否存在以 .so / .jar 结尾且含 "xpose" 的行（Xposed 特征）
     */
    public static boolean hasXposeMapEntries() {
        Set<String> mapsLines = new HashSet<String>();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(
                    new FileReader("/proc/" + android.os.Process.myPid() + "/maps"));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                boolean isSoOrJar = line.endsWith(".so") || line.endsWith(".jar");
                // Lowercasing with Locale.ROOT makes the match case-insensitive; for example, a
                // line ending in "/lib/MyXposeHelper.so" passes both tests.
                boolean hasXposed = line.toLowerCase(Locale.ROOT).contains("xpose");
                if (isSoOrJar && hasXposed) {
                    mapsLines.add(line);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Only whether any line matched matters; lines matched before a read failure still count.
        return !mapsLines.isEmpty();
    }

    /**
     * 通过堆栈是否含特定标记、ZygoteInit 且为栈底 等特征判断
     */
    @UiThread
    public final boolean hasSuspiciousStackTrace() {
        StackTraceElement[] stackTrace;
        boolean containsMarker = false;
        boolean containsZygoteInit = false;
        boolean isZygoteInitAtBottom = false;
        try {
            stackTrace = throwable.getStackTrace();
            if (stackTrace != null) {
                int length = stackTrace.length;
                for (int i = 0; i < length; ++i) {
                    String stackElement = stackTrace[i].toString();
                    if (stackElement.contains(NibbleSwap.decode(BaseActivity.hookedCode))) {
                        containsMarker = true;
                    }
                    if (stackElement.contains("com.android.internal.os.ZygoteInit")) {
                        containsZygoteInit = true;
                        // Only the last frame, at index length - 1, counts as the stack bottom.
                        if (stackTrace.length - 1 == i) {
                            isZygoteInitAtBottom = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        new StringBuilder("flag =").append(containsMarker ? 1 : 0).append("，hasZygote=").append(containsZygoteInit).append(",bottomStackIsZygote=").append(isZygoteInitAtBottom);
        // The result is true if the marker appears, if ZygoteInit is missing, or if ZygoteInit is
        // not the last frame. A stack ending in ZygoteInit with no marker gives false. A null
        // stack or an exception leaves all flags false and so gives true.
        return containsMarker || !containsZygoteInit || !isZygoteInitAtBottom;
    }
}
