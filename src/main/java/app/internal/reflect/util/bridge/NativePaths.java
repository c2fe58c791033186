package app.internal.reflect.util.bridge;

/** What the root and tamper checks look for: root-manager packages, the su binary and where it lives, mounts. */
public final class NativePaths {
    public static final String suBinary = "su";

    /** Root managers and their cloaks. */
    public static final String[] knownNames = {
            "com.topjohnwu.magisk", "eu.chainfire.supersu", "com.noshufou.android.su",
            "com.noshufou.android.su.elite", "com.koushikdutta.superuser", "com.thirdparty.superuser",
            "com.yellowes.su", "com.kingroot.kinguser", "com.kingo.root", "com.zhiqupk.root.global",
            "com.smedialink.oneclickroot", "com.alephzain.framaroot"
    };

    /** Apps that hide root or patch the system (checked besides the root managers). */
    public static final String[] extraDirs = {
            "com.devadvance.rootcloak", "com.devadvance.rootcloakplus", "de.robv.android.xposed.installer",
            "com.saurik.substrate", "com.zachspong.temprootremovejb", "com.amphoras.hidemyroot",
            "com.formyhm.hideroot", "com.amphoras.hidemyrootadfree"
    };

    /** System paths that must stay read-only. */
    public static final String[] watchedMountPoints = {
            "/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc"
    };

    /** Data paths of a virtual or cloned app space (the app's files dir should live under none). */
    public static final String[] systemDirs = {
            "/data/data/io.va.exposed", "/data/data/com.lody.virtual", "/data/virtual",
            "/data/data/com.excelliance.dualaid"
    };

    public static String[] searchDirs() {
        return new String[] {
                "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/", "/system/bin/",
                "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/", "/system/usr/we-need-root/",
                "/system/xbin/", "/cache/", "/data/", "/dev/"
        };
    }
}
