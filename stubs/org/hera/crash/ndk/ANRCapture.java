package org.hera.crash.ndk;

/**
 * Stand-in for the crash SDK's native ANR capture (a native library that can't load on a JVM):
 * starting it does nothing here.
 */
public final class ANRCapture {

    private ANRCapture() {
    }

    public static void nativeInit() {
    }
}
