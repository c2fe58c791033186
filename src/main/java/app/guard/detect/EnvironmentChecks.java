/*
 * Runs independent static checks that each return true when the process looks like it sits in a
 * cloned or altered environment. The checks look at the user id derived from the uid, at more than
 * one installed entry with this app's package name, at mapped regions or the files directory
 * containing an entry of NativePaths.systemDirs, and at a "phone" service object whose class is
 * not android.os.BinderProxy. Each check catches exceptions and then returns false, so a failure
 * reads as not detected. The checks share no state and can run in any order.
 */
package app.guard.detect;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.internal.reflect.util.bridge.NativePaths;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 分身与环境检测：重复包、Maps 可疑路径、ServiceManager 代理、files 路径等
 */
public final class EnvironmentChecks {

    /**
     * 是否为分身/副工作空间（如 userId 非 0）
     */
    public static boolean isSecondaryUser() {
        try {
            // Android builds a uid as userId * 100000 + appId, so the quotient is the user id; for
            // example, uid 1010123 gives 10 (true) and 10123 gives 0 (false).
            return android.os.Process.myUid() / 100000 != 0;
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * 是否存在重复安装的包（分身环境特征）
     */
    public static boolean hasDuplicatePackage(Context context) {
        if (context == null) {
            return false;
        }
        try {
            String packageName = context.getPackageName();
            List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
            int count = 0;
            for (PackageInfo packageInfo : packageInfos) {
                if (packageName.equals(packageInfo.packageName)) {
                    ++count;
                }
            }
            // The app's own package normally appears once, so only a second entry with the same
            // name counts.
            if (count > 1) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * 读取 /proc/self/maps 检查是否包含可疑路径
     */
    public static boolean hasSuspiciousMaps() {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader("/proc/self/maps"));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Each maps line is tested against every listed path; the first match returns at
                // once, and the finally block still closes the reader.
                for (String suspiciousPath : NativePaths.systemDirs) {
                    if (line.contains(suspiciousPath)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return false;
    }

    /**
     * ServiceManager.getService("phone") 是否被代理（是否在做 Hook）
     */
    public static boolean hasHookedServiceManager() {
        try {
            Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
            Method getServiceMethod = serviceManagerClass.getMethod("getService", String.class);
            // getService is static, so invoke ignores this receiver; if creating it throws, the
            // catch returns false.
            Object smInstance = serviceManagerClass.newInstance();
            Object phoneProxy = getServiceMethod.invoke(smInstance, "phone");
            // A null service result throws here and is caught, giving false.
            String proxyClassName = phoneProxy.getClass().getName();
            if (!"android.os.BinderProxy".equals(proxyClassName)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 应用数据目录路径下是否包含可疑路径
     */
    public static boolean hasSuspiciousFilesDir(Context context) {
        try {
            // A null context throws here and is caught, giving false.
            String path = context.getFilesDir().getPath();
            for (String suspiciousPath : NativePaths.systemDirs) {
                if (path.contains(suspiciousPath)) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
