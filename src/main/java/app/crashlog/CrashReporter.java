/*
 * Gathers diagnostic details at crash time into the key-value storage of a CrashReport2 and writes
 * a short summary line to the Android error log. onCrash is the entry point: it records package,
 * config, directory, timezone, status, stack trace, memory, tag and user data, then package,
 * installer and signature details, and finally calls the device, app-version and runtime helpers.
 * Most steps sit in their own try blocks, so a failure drops only those entries and later steps
 * still run. Every storage key and log fragment is produced by Strings.decode.
 */
package app.crashlog;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.TimeZone;

import app.crash.CrashHandler;
import app.crash.PrefsHelper;
import app.switches.CrashStatus;
import app.info.AppUtils;
import app.crash.core.BaseCrashHandler;
import app.crash.core.CrashConfig;
import app.crash.core.CrashReport2;
import app.bridge.Strings;

public class CrashReporter extends BaseCrashHandler {

    /**
     * Read directly by onCrash and the collect helpers, so it must be non-null; the first lines of
     * onCrash use it outside any try block.
     */
    public Context context;
    /**
     * Supplies the session time, user id and the values passed to CrashConfig for each report.
     */
    public Config config;

    public CrashReporter(final Context context, Config config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Each entry comes from a static Build field; the whole block is guarded, so a failure on one
     * put skips the entries after it.
     */
    public final void collectDeviceInfo(CrashReport2 report) {
        try {
            final CrashReport2.EntryStorage storage = report.getStorage();
            storage.put(Strings.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            storage.put(Strings.decode(""), Build.MODEL);
            storage.put(Strings.decode(""), String.valueOf(Build.MANUFACTURER));
            storage.put(Strings.decode(""), Build.CPU_ABI);
        } catch(Throwable ignore) {}
    }

    /**
     * Builds one string from the issuer name of every certificate, each followed by a decoded
     * separator, then trims whitespace at both ends. An empty array yields an empty string, and
     * any parse or cast failure yields null.
     */
    public final String getSignatureIssuers(Signature[] sigs) {
        try {
            final CertificateFactory factory =
                    CertificateFactory.getInstance(Strings.decode(""));
            final StringBuilder sb = new StringBuilder();
            for(Signature s: sigs) {
                final X509Certificate crt = (X509Certificate) factory.generateCertificate(
                        new ByteArrayInputStream(s.toByteArray())
                );
                sb.append(crt.getIssuerDN().toString());
                sb.append(Strings.decode(""));
            }
            return sb.toString().trim();
        } catch(Throwable ignore) {
            return null;
        }
    }

    /**
     * The inner try lets a lookup failure for the first package skip only that entry, so the
     * second package is still queried. The outer try silently drops the second entry if its lookup
     * fails.
     */
    public final void collectAppVersion(CrashReport2.EntryStorage storage) {
        try {
            final PackageManager manager = context.getPackageManager();
            try {
                final PackageInfo firstPackage = manager.getPackageInfo(
                        Strings.decode(""), 0
                );
                final String version = firstPackage.versionName + Strings.decode("") + firstPackage.versionCode;
                storage.put(Strings.decode(""), version);
            } catch (Throwable ignore) {}

            final PackageInfo secondPackage = manager.getPackageInfo(
                    Strings.decode(""), 0
            );
            final String appVersion = secondPackage.versionName + Strings.decode("") + secondPackage.versionCode;
            storage.put(Strings.decode(""), appVersion);
        } catch (Throwable ignore) {}
    }

    /**
     * Derives the active-session value from the config's session time minus
     * CrashHandler.timestamp. For example, "5000" and 3000 give 2000. A value of 1 or less on
     * either side gives -1, and a non-numeric or null session time gives -2 through
     * NumberFormatException.
     */
    public final void collectRuntimeInfo(CrashReport2 report) {
        try {
            final CrashReport2.EntryStorage storage = report.getStorage();
            final String sessionTime = config.getSessionTime();
            storage.put(Strings.decode(""), sessionTime);
            storage.put(Strings.decode(""), String.valueOf(CrashHandler.timestamp));
            storage.put(Strings.decode(""), String.valueOf(CrashHandler.startUptime));
            storage.put(Strings.decode(""),
                    String.valueOf(Strings.decode(CrashHandler.reportsEnabled ? "" : "")));

            // Integer division by 1000 truncates, so 1500 becomes 1.
            storage.put(Strings.decode(""), String.valueOf(PrefsHelper.getTimestamp(context) / 1000L));

            long sessionActiveTime;
            try {
                final long calcLogSession = Long.parseLong(sessionTime);

                if (calcLogSession > 1 && CrashHandler.timestamp > 1)
                    sessionActiveTime = calcLogSession - CrashHandler.timestamp;
                else sessionActiveTime = -1;
            } catch (NumberFormatException ignore) {
                sessionActiveTime = -2;
            }
            storage.put(Strings.decode(""), String.valueOf(sessionActiveTime));
        } catch (Throwable ignore) {}
    }

    /**
     * Runs with the report to be filled, the crashing thread and the throwable. The entries
     * written before the package lookup are not guarded, so an exception there ends the method
     * early.
     */
    @Override
    public void onCrash(CrashReport2 report, Thread thread, Throwable e) {
        final CrashReport2.EntryStorage storage = report.getStorage();
        final StringBuilder log = new StringBuilder(400);

        // package name
        final String packageName = context.getPackageName();
        storage.put(Strings.decode(""), packageName);
        storage.put(Strings.decode(""), CrashConfig.describe(config));
        // application data directory
        storage.put(Strings.decode(""), context.getApplicationInfo().dataDir);
        // device timezone
        storage.put(Strings.decode(""), TimeZone.getDefault().getDisplayName());
        storage.put(Strings.decode(""), CrashStatus.getRunStatus());
        // Stores a fixed decoded value rather than anything read at runtime.
        storage.put(Strings.decode(""), Strings.decode(""));
        storage.put(Strings.decode(""),
                PrefsHelper.getStringValue(context, Strings.decode("")) + Strings.decode("") +
                        PrefsHelper.getIntValue(context, Strings.decode(""), -1));
        storage.put(Strings.decode(""), CrashStatus.getRunStatus());
        log.append(Strings.decode("") + CrashStatus.getRunStatus());
        storage.put(Strings.decode(""), String.valueOf(PrefsHelper.getCounter(context)));
        try {
            final String deviceId = AppUtils.getDeviceId();
            storage.put(Strings.decode(""), deviceId);
        } catch (final Throwable ignored) {}

        try {
            final StringWriter errors = new StringWriter();
            final PrintWriter pwr = new PrintWriter(errors);
            // Prints the full trace of e, then the loop below prints each cause's own full trace
            // in turn, outermost first, into the same writer.
            e.printStackTrace(pwr);
            // causedBy: walk the cause chain
            Throwable cause = e; while((cause = cause.getCause()) != null) cause.printStackTrace(pwr);
            final String stackTrace = errors.toString();
            pwr.close();

            storage.put(stackTraceKey, stackTrace);
        } catch(Throwable t) {
            final StringWriter errors = new StringWriter();
            final PrintWriter pwr = new PrintWriter(errors);
            t.printStackTrace(pwr);
            storage.put(stackTraceKey, Strings.decode("") + errors.toString());
            pwr.close();
        }

        storage.put(Strings.decode(""), String.valueOf(CrashStatus.getFreeMemory(context)));
        String tag = CrashConfig.getTag(config);
        if(!TextUtils.isEmpty(tag)) {
            storage.put(Strings.decode(""), tag);
        }

        storage.put(Strings.decode(""), config.getUserId());
        log.append(Strings.decode("") + tag);
        log.append(Strings.decode("") + config.getUserId());
        try {
            PackageManager packageManager = context.getPackageManager();
            final PackageInfo[] pkgInfo = new PackageInfo[1];
            // GET_SIGNATURES is needed so that appInfo.signatures is filled for the hash and
            // issuer steps below.
            pkgInfo[0] = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // package installer
            final String installer = packageManager.getInstallerPackageName(packageName);
            storage.put(Strings.decode(""), installer);

            final PackageInfo appInfo = pkgInfo[0];
            if(appInfo != null) {
                // release code
                storage.put(Strings.decode(""), String.valueOf(appInfo.versionCode));
                log.append(Strings.decode("") + appInfo.versionCode);
                // is system app
                final boolean isSystemApp = 1 == ((appInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM));
                storage.put(Strings.decode(""), String.valueOf(isSystemApp));
                // application signature hash
                try {
                    final String signatureHash = CrashStatus.digest(CrashStatus.getSignatureHash(appInfo.signatures));
                    storage.put(Strings.decode(""), signatureHash);
                    log.append(Strings.decode("") + signatureHash);
                } catch(final Throwable ignore) {}

                try {
                    final String issuers = getSignatureIssuers(appInfo.signatures);
                    // String.valueOf turns a null issuer result into the text "null" before URL
                    // encoding.
                    storage.put(Strings.decode(""), URLEncoder.encode(String.valueOf(issuers), Strings.decode("")));
                } catch(final Throwable ignore) {}
                // An empty source path and an unreadable or missing file both store a decoded
                // placeholder instead of a checksum.
                if(TextUtils.isEmpty(appInfo.applicationInfo.publicSourceDir)) {
                    storage.put(Strings.decode(""), Strings.decode(""));
                } else {
                    final File apkFile = new File(appInfo.applicationInfo.publicSourceDir);
                    if(apkFile.isFile() && apkFile.canRead()) {
                        storage.put(Strings.decode(""), String.valueOf(CrashStatus.getFileChecksum(apkFile)));
                    } else storage.put(Strings.decode(""), Strings.decode(""));
                }
            }
        } catch(Throwable ignore) {}

        // device data
        collectDeviceInfo(report);
        // apps versions data
        collectAppVersion(report.getStorage());
        // runtime info
        collectRuntimeInfo(report);

        // The summary holds only what was appended: run status, tag, user id, and, when the lookup
        // succeeded, the version code and signature hash.
        Log.e(Strings.decode(""), log.toString());
    }

    /**
     * Static and shared by both branches of the stack-trace step, so the trace is always stored
     * under one key.
     */
    public static final String stackTraceKey = Strings.decode("");

    /**
     * Supplies values for a report. getSessionTime must parse as a long for the active-session
     * value to be computed.
     */
    public interface Config {

        String getChannelId();

        String getAppId();

        String getUserId();

        String getSessionTime();

        String getAppName();

        String getVersionName();

        String getTag();
    }
}
