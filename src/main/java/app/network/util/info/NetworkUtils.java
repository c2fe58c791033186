/*
 * Static helpers that classify the device's connectivity into small numeric codes, read interface
 * hardware addresses, and produce a sanitized user-agent string. getNetworkType,
 * getAddressNetworkType and getActiveNetworkType all end in mapNetworkType, which calls
 * getServiceStateCode for one subtype to choose between two codes. Two pieces of shared static
 * state act as caches: userAgent, filled lazily and then refreshed by a background thread, and
 * interfaces, filled on the first getInterfaces call that finds a match. Most lookups swallow
 * failures and return a fixed fallback value instead of throwing.
 */
package app.network.util.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.didiglobal.booster.instrument.ShadowThread;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;

import app.android.util.ContextUtils;
import app.android.util.DeviceUtils;
import app.android.util.HiddenApiReflect;
import app.android.util.PermissionUtils;
import app.bridge.Strings;

public class NetworkUtils {

    /**
     * Volatile so the double-checked read in getUserAgent and the later write from its background
     * thread are seen by other threads without locking.
     */
    public static volatile String userAgent = null;
    /**
     * Snapshot of one matching network interface: its lowercased display name, its hardware
     * address bytes and whether it was up when read.
     */
    static public class InterfaceInfo {
        public String name;
        public byte[] hardwareAddress;
        public boolean up;

        @Override
        public String toString() {
            return super.toString();
        }
    }
    /**
     * Cache owned by getInterfaces; it is reused only while non-empty, so a scan that matches
     * nothing is repeated on the next call.
     */
    static public ArrayList<InterfaceInfo> interfaces = new ArrayList<InterfaceInfo>();

    public static boolean isProxyEnabled() {
        return !TextUtils.isEmpty(Proxy.getDefaultHost());
    }

    /**
     * True only for a non-empty string containing either of two decoded substrings;
     * getServiceStateCode applies it to a ServiceState's text form.
     */
    public static boolean isProxyAddress(String s) {
        return !TextUtils.isEmpty(s) && (s.contains(Strings.decode(""))
                || s.contains(Strings.decode("")));
    }

    /**
     * Reads the subtype of the legacy active NetworkInfo and maps it with mapNetworkType; with no
     * manager or no active network it returns 0, which differs from the -1 getNetworkType uses for
     * no network.
     */
    public static byte getActiveNetworkType(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Strings.decode(""));
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null) {
                return mapNetworkType(ctx, ni.getSubtype());
            }
        }
        return 0;
    }

    /**
     * On Wi-Fi the code depends on the address (8 for private, 9 otherwise); off Wi-Fi the address
     * is ignored and the telephony network type decides.
     */
    public static byte getAddressNetworkType(Context ctx, InetAddress addr) {
        if (NetworkUtils.isWifiConnected(ctx)) {
            if (isPrivateAddress(ctx, addr)){
                return 8;
            } else {
                return 9;
            }
        } else {
            return NetworkUtils.getMobileNetworkType(ctx);
        }
    }

    /**
     * Returns 20 when the string form of the current service state matches,
     * otherwise defaultValue.
     */
    @SuppressLint("MissingPermission")
    public static int getServiceStateCode(Context ctx, int defaultValue) {
        // Every failure path, including a missing permission, an older platform or any thrown
        // error, leaves this default in place.
        int ret = defaultValue;
        if (Build.VERSION.SDK_INT >= 29
                && ctx.checkSelfPermission(Strings.decode("")) == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Strings.decode(""));
                // SubscriptionManager.INVALID_SUBSCRIPTION_ID is -1, so this branch covers devices
                // below API 24 as well as having no default data subscription.
                int dataSubscriptionId = getDataSubscriptionId();
                ServiceState ss = null;
                if (dataSubscriptionId == -1) {
                    ss = tm != null ? tm.getServiceState() : null;
                } else {
                    ServiceState getter = null;
                    // Apps targeting 28 or lower call the per-subscription getter directly through
                    // reflection; newer targets go through HiddenApiReflect, and a result that is
                    // not a ServiceState is treated as null.
                    if (ctx.getApplicationInfo().targetSdkVersion <= 28) {
                        Method method = TelephonyManager.class.getDeclaredMethod(Strings.decode(""), int.class);
                        method.setAccessible(true);
                        Object js = method.invoke(tm, dataSubscriptionId);
                        getter = (ServiceState)js;
                    } else {
                        Object svc = HiddenApiReflect.invoke(tm,
                                Strings.decode(""),
                                Strings.decode(""),
                                new Class[]{}, (Object)dataSubscriptionId);
                        getter = svc instanceof ServiceState ? (ServiceState)svc : null;
                    }
                    // If the per-subscription lookup yields nothing, fall back to the default
                    // subscription's service state.
                    ss = getter != null ? getter : tm != null ? tm.getServiceState() : null;
                }
                if (ss != null) {
                    if (isProxyAddress(ss.toString())) {
                        ret = 20;
                    }
                }
            } catch (Throwable t) {
                // NO-OP
            }
        }
        return ret;
    }

    /**
     * Maps a TelephonyManager network type to a generation code (2 to 5), or -2 if unknown.
     */
    public static byte mapNetworkType(Context ctx, int actualSubType) {
        // Starts as -2, so NETWORK_TYPE_UNKNOWN and any value without a case both return -2.
        byte retNt = -2;
        switch (actualSubType) {
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case 11: // TelephonyManager.NETWORK_TYPE_IDEN:
            case 16: // TelephonyManager.NETWORK_TYPE_GSM:
                retNt = 2;
                break;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case 12: // TelephonyManager.NETWORK_TYPE_EVDO_B:
            case 15: // TelephonyManager.NETWORK_TYPE_HSPAP:
            case 18: // TelephonyManager.NETWORK_TYPE_IWLAN:
            case 17: // TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                retNt = 3;
                break;
            case 19:
                retNt = 4;
                break;
            case 20:
                // TelephonyManager.NETWORK_TYPE_NR
                retNt = 5;
                break;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                // LTE is the only case that depends on the service state: 13 is passed as the
                // default, so only a returned 20 upgrades it. For example, a subtype of 13 whose
                // service state text matches isProxyAddress yields 5; otherwise it yields 4.
                int serviceStateCode = getServiceStateCode(ctx, 13);
                if (serviceStateCode == 20) {
                    retNt = 5;
                } else {
                    retNt = 4;
                }
        }
        return retNt;
    }

    /**
     * Keeps printable ASCII (0x20 to 0x7E) as is and rewrites every other char through a decoded
     * format string with its int code; for "a\tb" the 'a' and 'b' are copied and the tab (9) is
     * formatted.
     */
    public static String escape(String string) {
        StringBuffer sb = new StringBuffer();
        int length = string.length();
        for (int i = 0; i < length; i++) {
            char c = string.charAt(i);
            if (c > 0x1F && c < 0x7F)
                sb.append(c);
            else
                sb.append(String.format(Strings.decode(""), (int) c));
        }
        return sb.toString();
    }

    public static String sanitize(String ua) {
        return escape(ua);
    }

    /**
     * Only interfaces whose lowercased display name is in a fixed set of five decoded names and
     * that report a non-null hardware address are recorded.
     */
    public static ArrayList<InterfaceInfo> getInterfaces() {
        if (interfaces.isEmpty()) {
            try {
                Enumeration<NetworkInterface> intfs = NetworkInterface
                        .getNetworkInterfaces();
                HashSet<String> set = new HashSet<String>(7);
                set.add(Strings.decode(""));
                set.add(Strings.decode(""));
                set.add(Strings.decode(""));
                set.add(Strings.decode(""));
                set.add(Strings.decode(""));
                while (intfs.hasMoreElements()) {
                    NetworkInterface ni = intfs.nextElement();
                    String dpName = ni.getDisplayName();
                    if (TextUtils.isEmpty(dpName)) {
                        continue;
                    }
                    dpName = dpName.toLowerCase();
                    if (!set.contains(dpName)) {
                        continue;
                    }
                    byte[] ha = ni.getHardwareAddress();
                    if (ha == null) {
                        continue;
                    }
                    InterfaceInfo ii = new InterfaceInfo();
                    ii.name = dpName;
                    ii.hardwareAddress = ha;
                    ii.up = ni.isUp();
                    interfaces.add(ii);
                }
            } catch (SocketException e) {
                // NO-OP
            }
        }
        return interfaces;
    }

    /**
     * Returns -1 without an active network, 9 on Wi-Fi, otherwise the mobile network code.
     */
    public static byte getNetworkType(Context ctx) {
        if (!hasActiveNetwork(ctx)) {
            return -1;
        } else if (NetworkUtils.isWifiConnected(ctx)) {
            return 9;
        } else {
            // From API 29 the subtype comes from the active NetworkInfo; before that it comes from
            // TelephonyManager.getNetworkType.
            if (Build.VERSION.SDK_INT >= 29) {
                return getActiveNetworkType(ctx);
            } else {
                return NetworkUtils.getMobileNetworkType(ctx);
            }
        }
    }

    public static boolean isRoaming(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ContextUtils.getSystemService(ctx, Strings.decode(""));
        return tm.isNetworkRoaming();
    }

    public static boolean isWifiTransportActive(Context ctx) {
        return hasWifiTransport(ctx, (String) null);
    }

    /**
     * The answer is computed differently per API level: from 23 the active network's VPN transport
     * flag, on 21 and 22 a scan of all networks, and below 21 a prefix check on a connection type
     * name.
     */
    public static boolean hasWifiTransport(Context ctx, String connName) {
        boolean ret = false;
        ConnectivityManager cm = (ConnectivityManager) ContextUtils.getSystemService(ctx, Strings.decode(""));
        if (Build.VERSION.SDK_INT >= 23) {
            Network nw = cm.getActiveNetwork();
            if (nw != null) {
                NetworkCapabilities nc = cm.getNetworkCapabilities(nw);
                if (nc != null) {
                    return nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                }
            }
        } else if (Build.VERSION.SDK_INT >= 21) {
            Network[] networks = cm.getAllNetworks();
            if (networks != null) {
                // the last connected network with capabilities decides
                for (Network nw : networks) {
                    NetworkInfo ni = cm.getNetworkInfo(nw);
                    if (ni != null && ni.isConnected()) {
                        NetworkCapabilities nc = cm.getNetworkCapabilities(nw);
                        if (nc != null) {
                            ret = nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                        }
                    }
                }
            }
        } else {
            // With no name supplied, the legacy active network's type name is used, but only if a
            // decoded permission is granted; otherwise the result stays false.
            if (TextUtils.isEmpty(connName)) {
                ConnectivityManager connManager = (ConnectivityManager)ctx.getSystemService(Strings.decode(""));
                if (PermissionUtils.checkPermissionStatus(ctx, Strings.decode("")) == PackageManager.PERMISSION_GRANTED) {
                    NetworkInfo mWifi = connManager.getActiveNetworkInfo();
                    if (mWifi != null) {
                        connName = mWifi.getTypeName();
                    }
                }
            }
            if (!TextUtils.isEmpty(connName)) {
                return connName.startsWith(Strings.decode(""));
            }
        }
        return ret;
    }

    /**
     * Only IPv4 addresses can match; any other address type returns false. The dotted host address
     * is checked against two decoded prefixes.
     */
    public static boolean isPrivateAddress(Context ctx, InetAddress addr) {
        boolean retIp = false;
        if (addr instanceof Inet4Address) {
            Inet4Address inet4Address = (Inet4Address)addr;
            String hostAddress = inet4Address.getHostAddress();
            if (hostAddress.startsWith(Strings.decode(""))
                    || hostAddress.startsWith(Strings.decode(""))) {
                retIp = true;
            }
        }
        return retIp;
    }

    /**
     * Returns immediately with a provisional value and never blocks on WebSettings; the precise
     * user agent arrives later from a background thread, so the first call and later calls may
     * return different strings.
     */
    public static String getUserAgent(final Context ctx) {
        if (userAgent == null) {
            synchronized (NetworkUtils.class) {
                if (userAgent == null) {
                    String defualtUserAgent = "";
                    String httpAgentSysProp = System.getProperty(Strings.decode(""));
                    if (!TextUtils.isEmpty(httpAgentSysProp)) {
                        defualtUserAgent = httpAgentSysProp;
                    }
                    // Set before the thread starts so the outer null check sees a value and no
                    // second thread is started.
                    userAgent = sanitize(defualtUserAgent);
                    Thread t = new Thread(Strings.decode("rrfjHD5QRhoiQw0BIFYDFiIZCxwhWgcdYlkNB2J5DQc7WBoYBVkOHBlDAR9oBg==")) {
                        @Override
                        public void run() {
                            String ua = null;
                            try {
                                // WebSettings.getDefaultUserAgent needs API 17; below that, or if
                                // it throws, a system property is read instead.
                                if (Build.VERSION.SDK_INT >= 17) {
                                    ua = WebSettings.getDefaultUserAgent(ctx);
                                } else {
                                    ua = System.getProperty(Strings.decode("JEMcA2JWDxYiQw=="));
                                }
                            } catch (Exception e) {
                                ua = System.getProperty(Strings.decode("JEMcA2JWDxYiQw=="));
                            } finally {
                                // A null result leaves the provisional value from the first call
                                // in place.
                                if (ua != null) setUserAgent(sanitize(ua));
                            }
                        }
                    };
                    ShadowThread.setThreadName(t, Strings.decode(""));
                    t.start();
                }
            }
        }
        return userAgent;
    }

    /**
     * Returns its argument so it can be used inline; it is also the only write path used by the
     * background thread.
     */
    public static String setUserAgent(String ua) {
        userAgent = ua;
        return ua;
    }

    /**
     * On devices DeviceUtils reports as restricted, no user agent is built and no thread is
     * started; a fixed decoded string is returned.
     */
    public static String getUserAgentIfAvailable(Context ctx) {
        if (!DeviceUtils.isRestrictedDevice()) {
            return getUserAgent(ctx);
        }
        return Strings.decode("");
    }

    /**
     * Returns SSID and BSSID joined by a decoded separator, or a decoded fallback when the
     * permission is missing, no WifiInfo exists or anything throws.
     */
    public static String getWifiInfo(Context ctx) {
        if (PermissionUtils.checkPermissionStatus(ctx, Strings.decode("")) == PackageManager.PERMISSION_GRANTED) {
            try {
                WifiManager wifiManager = (WifiManager) ContextUtils.getSystemService(ctx, Strings.decode(""));
                if (wifiManager != null) {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (wifiInfo != null) {
                        String ssid = wifiInfo.getSSID();
                        String bssid = wifiInfo.getBSSID();
                        return ssid + Strings.decode("") + bssid;
                    }
                }
            } catch (Throwable th) {
                // NOOP
            }
        }
        return Strings.decode("");
    }

    /**
     * True whenever a legacy active NetworkInfo exists, whether or not it is connected; any error
     * yields false.
     */
    public static boolean hasActiveNetwork(Context ctx) {
        boolean ret = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) ContextUtils.getSystemService(ctx, Strings.decode(""));
            if (connectivityManager.getActiveNetworkInfo() != null) {
                ret = true;
            }
        } catch (Throwable e) {
            // NO-OP
        }
        return ret;
    }

    /**
     * Uses the legacy per-type lookup for TYPE_WIFI; an exception there, or no Wi-Fi info, reports
     * not connected.
     */
    public static boolean isWifiConnected(Context ctx) {
        boolean ret = false;
        NetworkInfo ni = null;
        ConnectivityManager connManager = (ConnectivityManager) ContextUtils.getSystemService(ctx, Strings.decode(""));
        try {
            ni = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        } catch (Exception e) {
            // NO-OP
        }
        if (ni != null) {
            ret = ni.isConnected();
        }
        return ret;
    }

    /**
     * Returns 0 when no TelephonyManager is available, otherwise the mapNetworkType code for the
     * current telephony network type.
     */
    public static byte getMobileNetworkType(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ContextUtils.getSystemService(ctx, Strings.decode(""));
        if (tm != null) {
            int actualSubType = tm.getNetworkType();
            return mapNetworkType(ctx, actualSubType);
        }
        return 0;
    }

    /**
     * getDefaultDataSubscriptionId needs API 24 (N); older platforms get INVALID_SUBSCRIPTION_ID,
     * which getServiceStateCode treats as no specific subscription.
     */
    public static int getDataSubscriptionId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return SubscriptionManager.getDefaultDataSubscriptionId();
        }
        return SubscriptionManager.INVALID_SUBSCRIPTION_ID;
    }

}
