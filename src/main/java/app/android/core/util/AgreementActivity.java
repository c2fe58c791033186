/*
 * Collects static probes of the device and process environment, each returning a boolean or a
 * cached value. Stack-trace, root and tamper checks delegate to checker classes, while
 * certificate, settings, battery, SIM, screen, camera and clock probes read platform services,
 * mostly through the context held by AppUtils. Some probes keep results in static fields (checked
 * and found, ntpTimeCache, cachedContent), so the first call does the work and later calls return
 * the stored value. Where a probe catches exceptions it falls back to false, zero or an empty
 * string. While DEBUG is true, several probes first read a setting that can force their answer,
 * and timings are logged.
 */
package app.android.core.util;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.annotation.WorkerThread;

import app.info.AppUtils;
import app.network.util.info.NtpClock;
import app.security.root.detect.check.RootChecker;
import app.security.root.detect.check.StackTraceChecker;
import app.security.root.detect.check.TamperChecker;
import app.internal.reflect.util.bridge.Log2;
import app.internal.reflect.util.bridge.ReflectiveInvoker;
import app.bridge.Strings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

/**
 * Despite the name, a plain class of static helpers that extends no Android type.
 */
public class AgreementActivity {

    /**
     * Text last read by readFileContent; a null or empty value makes the next call read the file
     * again.
     */
    public static String cachedContent;

    /**
     * Constant false, so every debug-only override, log and timing block below is skipped.
     */
    public static final Boolean DEBUG = false;

    /**
     * Cache for hasSuspiciousCertificate: checked is set before the scan starts, so a scan that
     * throws part way is not retried and found stays false for later calls.
     */
    public static boolean checked = false;
    public static boolean found = false;

    /**
     * Milliseconds cached by getNtpTime; zero means not fetched yet or a failed parse, so a zero
     * result is fetched again on the next call.
     */
    public static long ntpTimeCache = 0L;

    /**
     * The result comes entirely from StackTraceChecker applied to the given throwable; the DEBUG
     * blocks only measure and log elapsed time.
     */
    public static boolean hasStackHook(Throwable t) {
        long begin = 0;
        if (DEBUG) {
            begin = System.currentTimeMillis();
        }
        boolean ret = new StackTraceChecker(t).checkAll();
        if (DEBUG) {
            long elapse = System.currentTimeMillis() - begin;
            Log.v(Strings.decode(""), Strings.decode("") + ret + Strings.decode("") + elapse);
        }
        return ret;
    }

    /**
     * 检查系统证书库中是否存在可疑的证书，结果只计算一次
     *
     * @return true if contain suspicious cer false otherwise
     */
    public static boolean hasSuspiciousCertificate() {
        // 调试时可通过设置覆盖结果
        if (DEBUG) {
            // Debug override: a non-empty setting equal to one of two marker strings forces true
            // or false and bypasses the cache; any other value falls through to the real scan.
            String e = AppUtils.getString(Strings.decode(""), null);
            if (!TextUtils.isEmpty(e)) {
                if (e.equals(Strings.decode(""))) {
                    return true;
                } else if (e.equals(Strings.decode(""))) {
                    return false;
                }
            }
        }

        if (checked) {
            return found;
        }
        // Marked before scanning so a later call returns found even when this scan ends in an
        // exception.
        checked = true;

        // Four substrings searched for in the subject and issuer of each inspected certificate.
        String aliases[] = new String[4];
        aliases[0] = Strings.decode("");
        aliases[1] = Strings.decode("");
        aliases[2] = Strings.decode("");
        aliases[3] = Strings.decode("");

        KeyStore trusted;
        try {
            trusted = KeyStore.getInstance(Strings.decode(""));
            // load(null, null) initialises the store without an input stream, as provider-backed
            // keystores are opened; its aliases then enumerate the stored entries.
            trusted.load(null, null);
            Enumeration<String> enumeration = trusted.aliases();
            while (enumeration.hasMoreElements()) {
                String alias = enumeration.nextElement();
                // Only aliases with this prefix are inspected; the first of the four substrings
                // found in either subject or issuer sets found and ends the scan at once.
                if (alias.startsWith(Strings.decode(""))) {
                    X509Certificate crt = (X509Certificate) trusted.getCertificate(alias);
                    String subject = crt.getSubjectDN().toString();
                    String issuer = crt.getIssuerDN().getName();
                    for (String v : aliases) {
                        if (subject.contains(v) || issuer.contains(v)) {
                            if (DEBUG) {
                                Log.d(Strings.decode(""), Strings.decode("") + subject + Strings.decode("") + issuer);
                                Log.d(Strings.decode(""), Strings.decode("") + v);
                            }
                            found = true;
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, for example a certificate that is not X.509 or a store that cannot be
            // loaded, ends the scan with found left false.
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        if (DEBUG) {
            Log.d(Strings.decode(""), Strings.decode("") + found);
        }
        return found;
    }

    public static boolean checkRoot(Context context) {
        long begin = 0;
        if (DEBUG) {
            begin = System.currentTimeMillis();
        }
        // The answer is whatever RootChecker reports for the caller's context; DEBUG only adds
        // timing.
        boolean ret = new RootChecker(context).isRooted();
        if (DEBUG) {
            long elapse = System.currentTimeMillis() - begin;
            Log.v(Strings.decode(""), Strings.decode("") + ret + Strings.decode("") + elapse);
        }
        return ret;
    }

    public static boolean checkCompromised(Context context) {
        long begin = 0;
        if (DEBUG) {
            begin = System.currentTimeMillis();
        }
        // Delegates to TamperChecker with the caller's context; the DEBUG blocks only add timing.
        boolean ret = new TamperChecker().isCompromised(context);
        if (DEBUG) {
            long elapse = System.currentTimeMillis() - begin;
            Log.v(Strings.decode(""), Strings.decode("") + ret + Strings.decode("") + elapse);
        }
        return ret;
    }

    public static boolean isAdbEnabled() {
        boolean result = false;
        // 调试时可通过设置覆盖结果
        if (DEBUG) {
            String e = AppUtils.getString(Strings.decode(""), null);
            if (!TextUtils.isEmpty(e)) {
                if (e.equals(Strings.decode(""))) {
                    return true;
                } else if (e.equals(Strings.decode(""))) {
                    return false;
                }
            }
        }

        try {
            ContentResolver contentResolver = AppUtils.getContext().getContentResolver();
            // Reads a Settings.Secure integer with default 0, so a missing key counts as off; any
            // non-zero value means on, and an exception leaves false.
            int enabled = Settings.Secure.getInt(contentResolver, Strings.decode(""), 0);
            result = enabled != 0;
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        if (DEBUG) {
            Log.d(Strings.decode(""), Strings.decode("") + result);
        }
        return result;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isDevOptionsEnabled() {
        boolean ret = false;
        try {
            ContentResolver c = AppUtils.getContext().getContentResolver();
            // Same pattern in Settings.Global, which needs API level 17, hence the RequiresApi
            // annotation.
            int enabled = Settings.Global.getInt(c, Strings.decode(""), 0);
            ret = enabled != 0;
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        if (DEBUG) {
            Log.d(Strings.decode(""), Strings.decode("") + ret);
        }
        return ret;
    }

    /**
     * 是否大屏幕设备(大平板等)
     */
    public static boolean isLargeScreen() {
        boolean ret = false;
        Context context = AppUtils.getContext();
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // Masking keeps only the size bits of screenLayout; large and xlarge compare greater or
        // equal to SCREENLAYOUT_SIZE_LARGE and count, while undefined, small and normal do not.
        int screenLayout = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            ret = true;
        }
        if (DEBUG) {
            Log.v(Strings.decode(""), Strings.decode("") + ret);
        }
        return ret;
    }

    /**
     * 设备具备该特性且至少有一个摄像头时返回false，否则返回true
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static boolean hasCamera(Context context) {
        // A null context logs a trace and returns false, the same value returned for a present
        // camera and after an exception.
        if (null == context) {
            Log2.trace(Strings.decode(""));
            return false;
        }
        long begin = 0;
        if (DEBUG) {
            begin = System.currentTimeMillis();
        }
        try {
            PackageManager pm = context.getPackageManager();
            boolean hasLow = pm.hasSystemFeature(Strings.decode(""));
            CameraManager cm = (CameraManager) context.getSystemService(Strings.decode(""));
            int len = cm.getCameraIdList().length;
            boolean hasCameraId = len >= 1;
            // Returns false only when the feature is declared and at least one camera id is
            // listed; for example, feature present but zero ids gives true, as does one id with
            // the feature missing.
            if (hasLow && hasCameraId) {
                if (DEBUG) {
                    long ret = System.currentTimeMillis() - begin;
                    Log.v(Strings.decode(""), Strings.decode("") + ret);
                }
                return false;
            } else {
                if (DEBUG) {
                    long ret = System.currentTimeMillis() - begin;
                    Log.v(Strings.decode(""), Strings.decode("") + ret);
                }
                return true;
            }
        } catch (Exception e) {
            // Failures such as a missing service or an error from getCameraIdList are printed and
            // end in false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @return 秒级时间值换算成的毫秒数，结果会被缓存
     */
    public static long getNtpTime() {
        // Any non-zero cached value is returned as is; only zero triggers a fetch through
        // ReflectiveInvoker.
        if (0 != ntpTimeCache) {
            if (DEBUG) {
                Log.d(Strings.decode(""), Strings.decode("") + ntpTimeCache);
            }
            return ntpTimeCache;
        }

        long start = System.currentTimeMillis();
        ReflectiveInvoker invoker = ReflectiveInvoker.getInstance();

        String getNtpTimeMillis = invoker.getString(Strings.decode(""));

        try {
            // The fetched string is parsed as whole seconds and scaled to milliseconds, e.g. 1234
            // becomes 1234000; a null or non-numeric string throws, leaving the cache at zero, and
            // zero is returned.
            ntpTimeCache = Long.parseLong(getNtpTimeMillis) * 1000L;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (DEBUG) {
            Log.d(Strings.decode(""), Strings.decode("") + ntpTimeCache);
            long elapses = System.currentTimeMillis() - start;
            Log.d(Strings.decode(""), Strings.decode("") + elapses);
        }
        return ntpTimeCache;
    }

    /**
     * 本机时间与网络时间相差超过5分钟时返回true
     */
    @WorkerThread
    public static boolean isClockSkewed() {
        long begin = 0;
        if (DEBUG) {
            begin = System.currentTimeMillis();
        }
        long netTime;
        try {
            // Any exception or a zero time from NtpClock means the network time is unknown, and
            // the method answers false rather than reporting skew.
            netTime = NtpClock.currentTime();
        } catch (Exception e) {
            if (DEBUG) {
                Log.v(Strings.decode(""), "", e);
            }
            return false;
        }
        if (netTime == 0) {
            return false;
        }
        // Threshold is 5 minutes, 300000 ms, in either direction; a local clock 400000 ms ahead
        // gives true, 200000 ms behind gives false.
        boolean ret = Math.abs(System.currentTimeMillis() - netTime) > 5 * 60 * 1000;
        if (DEBUG) {
            long elapse = System.currentTimeMillis() - begin;
            Log.v(Strings.decode(""), Strings.decode("") + ret + Strings.decode("") + elapse);
        }
        return ret;
    }

    public static boolean isCharging() {
        boolean ret = false;
        // 调试时可通过设置覆盖结果
        if (DEBUG) {
            String e = AppUtils.getString(Strings.decode(""), null);
            if (!TextUtils.isEmpty(e)) {
                if (e.equals(Strings.decode(""))) {
                    return true;
                } else if (e.equals(Strings.decode(""))) {
                    return false;
                }
            }
        }
        try {
            // With a null receiver, registerReceiver registers nothing and only returns the
            // current sticky intent for the filter, or null, which makes getIntExtra throw and
            // leaves false.
            Intent intent = AppUtils.getContext().registerReceiver(
                    null,
                    new IntentFilter(Strings.decode(""))
            );
            int status = intent.getIntExtra(Strings.decode(""), -1);
            // Only status values 1 or 2 count; the default -1 for a missing extra gives false.
            ret = ((status == 2) || (status == 1));
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        if (DEBUG) {
            Log.d(Strings.decode(""), Strings.decode("") + ret);
        }
        return ret;
    }

    public static boolean isSecureOptionEnabled() {
        boolean ret = false;
        // 调试时可通过设置覆盖结果
        if (DEBUG) {
            String e = AppUtils.getString(Strings.decode(""), null);
            if (!TextUtils.isEmpty(e)) {
                if (e.equals(Strings.decode(""))) {
                    return true;
                } else if (e.equals(Strings.decode(""))) {
                    return false;
                }
            }
        }
        try {
            ContentResolver contentResolver = AppUtils.getContext().getContentResolver();
            // Same Settings.Secure pattern as isAdbEnabled, with its own key: default 0 and any
            // non-zero value means enabled.
            int enabled = Settings.Secure.getInt(contentResolver, Strings.decode(""), 0);
            ret = enabled != 0;
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        if (DEBUG) {
            Log.d(Strings.decode(""), Strings.decode("") + ret);
        }
        return ret;
    }

    public static boolean isSimAbsent() {
        boolean ret = false;
        // 调试时可通过设置覆盖结果
        if (DEBUG) {
            String e = AppUtils.getString(Strings.decode(""), null);
            if (!TextUtils.isEmpty(e)) {
                if (e.equals(Strings.decode(""))) {
                    return true;
                } else if (e.equals(Strings.decode(""))) {
                    return false;
                }
            }
        }
        try {
            Context context = AppUtils.getContext();
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Strings.decode(""));
            // Only SIM_STATE_ABSENT gives true; any other state gives false, as does a missing
            // service, since the call on null throws into the catch.
            ret = manager.getSimState() == TelephonyManager.SIM_STATE_ABSENT;
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        if (DEBUG) {
            Log.d(Strings.decode(""), Strings.decode("") + ret);
        }
        return ret;
    }

    public static boolean isMonkey() {
        long begin = 0;
        if (DEBUG) {
            begin = System.currentTimeMillis();
        }
        // Platform call reporting whether the user interface is currently driven by the monkey
        // test tool.
        boolean ret = ActivityManager.isUserAMonkey();
        if (DEBUG) {
            long elapse = System.currentTimeMillis() - begin;
            Log.v(Strings.decode(""), Strings.decode("") + ret + Strings.decode("") + elapse);
        }
        return ret;
    }

    /**
     * 读取文件全部内容并缓存
     */
    public static String readFileContent() {
        // Cache hit only for non-empty content; an empty file or failed read caches an empty
        // string, so the file is read again on each call.
        if (!TextUtils.isEmpty(cachedContent)) {
            if (DEBUG) {
                Log.d(Strings.decode(""), Strings.decode("") + cachedContent);
            }
            return cachedContent;
        }
        long start = System.currentTimeMillis();

        String content = "";
        BufferedReader reader = null;

        File file = new File(Strings.decode(""));
        try {
            reader = new BufferedReader(new FileReader(file));
            String tempString;
            while ((tempString = reader.readLine()) != null) {
                // Lines are joined without their line terminators, so lines "a" and "b" give "ab".
                content = content + tempString;
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        } finally {
            // Closed in finally so the reader is released even when opening succeeded but reading
            // threw.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Stored even when empty, but because of the emptiness check above an empty result does
        // not stop later reads.
        cachedContent = content;
        if (DEBUG) {
            Log.d(Strings.decode(""), Strings.decode("") + cachedContent);
            long elapsed = System.currentTimeMillis() - start;
            Log.d(Strings.decode(""), Strings.decode("") + elapsed);
        }
        return cachedContent;
    }
}
