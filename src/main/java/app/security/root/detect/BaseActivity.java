package app.security.root.detect;

import java.nio.charset.StandardCharsets;

/** The hook framework the stack-trace check looks for: its bridge class, as the bytes the checks decode. */
public final class BaseActivity {
    public static final byte[] hookedClass = "de.robv.android.xposed.XposedBridge".getBytes(StandardCharsets.ISO_8859_1);
    public static final byte[] hookedCode = hookedClass;
}
