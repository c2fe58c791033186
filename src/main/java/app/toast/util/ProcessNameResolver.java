/*
 * Returns the name of the current process, or null when every way of finding it fails. On API 28
 * and later it asks Application directly. Earlier it reads the first line of a per-process file
 * and trims it. If that yields nothing, it calls a static no-argument method found by reflection.
 */
package app.toast.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Build;
import android.os.Process;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;

import app.bridge.Strings;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProcessNameResolver {
    public static final ProcessNameResolverCompanion Companion = new ProcessNameResolverCompanion(null);

    public static final class ProcessNameResolverCompanion {
        public ProcessNameResolverCompanion() {
        }

        public ProcessNameResolverCompanion(DefaultConstructorMarker marker) {
            this();
        }

        @SuppressLint({"PrivateApi", "DiscouragedPrivateApi"})
        public final String getProcessName() {
            String processName = null;
            if (Build.VERSION.SDK_INT >= 28) {
                // Application.getProcessName exists only from API 28, which is why older releases
                // take the fallback paths below.
                return Application.getProcessName();
            } else {
                try {
                    String decode = Strings.decode("");
                    // The path is a decoded prefix, then this process's pid, then a decoded
                    // suffix, so each process reads its own file.
                    BufferedReader br = new BufferedReader(new FileReader(new File(decode + Process.myPid() + Strings.decode(""))));
                    CharSequence processName2 = br.readLine();
                    // readLine returns null on an empty file, and this check then throws. The
                    // catch below swallows it, so control falls through to the reflection path.
                    Intrinsics.checkNotNullExpressionValue(processName2, Strings.decode(""));
                    // trim leading and trailing characters <= ' '
                    int length = processName2.length() - 1;
                    boolean start = false;
                    int index = 0;
                    while (index <= length) {
                        // Trace of " ab ": index moves 0 to 1 on the space, then start becomes
                        // true at 'a'. length moves 3 to 2 on the trailing space, then the loop
                        // breaks at 'b'. The substring from 1 to 3 is "ab".
                        boolean all = Intrinsics.compare(processName2.charAt(!start ? index : length), ' ') <= 0;
                        if (!start) {
                            if (!all) {
                                start = true;
                            } else {
                                index++;
                            }
                        } else if (!all) {
                            break;
                        } else {
                            length--;
                        }
                    }
                    // A line that is blank or all whitespace ends the loop with index past length
                    // and gives "". That is not null, so it is returned and the reflection path is
                    // skipped.
                    processName = processName2.subSequence(index, length + 1).toString();
                    br.close();
                } catch (Exception e) {
                }
                if (processName != null) {
                    return processName;
                }
                try {
                    // The class is looked up without being initialized, through the class loader
                    // of Application. The method is invoked as static, with a null receiver.
                    Method declaredMethod = Class.forName(Strings.decode(""), false, Application.class.getClassLoader()).getDeclaredMethod(Strings.decode(""));
                    declaredMethod.setAccessible(true);
                    Object invoke = declaredMethod.invoke(null);
                    // A non-String result leaves processName null, so null is returned. Any
                    // Throwable from lookup or invocation also gives null.
                    if (invoke instanceof String) {
                        processName = (String) invoke;
                    }
                    return processName;
                } catch (Throwable th) {
                    return null;
                }
            }
        }

    }
}
