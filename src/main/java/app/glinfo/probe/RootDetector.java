package app.glinfo.probe;

import android.Manifest;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import app.usage.tracker.ScanRecord;
import app.android.util.BuildProp;
import app.android.util.IdServiceConnection;
import app.android.util.PermissionUtils;
import app.android.util.SimOperatorInfo;
import app.android.util.SystemStats;
import app.boot.Bootstrap;
import app.boot.CacheConfig;
import app.boot.ResourceIds;
import app.switches.CrashStatus;
import com.google.flatbuffers.FlatBufferBuilder;

public class RootDetector {
    public static final boolean isApi20;
    public static final boolean isApi19;
    public static final boolean isApi21;
    public static final boolean isApi22;
    public static final boolean isApi18;
    public static final boolean isApi17;
    public static final boolean isApi16;
    public static final boolean isApi23;
    public static final boolean isApi24;
    public static final HashSet<String> homePackages;
    public static Random random;

    static {
        isApi20 = Build.VERSION.SDK_INT >= 20;
        isApi19 = Build.VERSION.SDK_INT >= 19;
        isApi21 = Build.VERSION.SDK_INT >= 21;
        isApi22 = Build.VERSION.SDK_INT >= 22;
        isApi18 = Build.VERSION.SDK_INT >= 18;
        isApi17 = Build.VERSION.SDK_INT >= 17;
        isApi16 = Build.VERSION.SDK_INT >= 16;
        isApi23 = Build.VERSION.SDK_INT >= 23;
        isApi24 = Build.VERSION.SDK_INT >= 24;
        homePackages = new HashSet<>();
        // Seeded from the clock at class load; only used to pick the random delay.
        random = new Random(System.currentTimeMillis());
    }

    public static long getRandomDelay() {
        // a delay is only applied during the first five minutes of each half hour
        int currentMinute = Calendar.getInstance()
            .get(Calendar.MINUTE) % 30;
        if (currentMinute >= 0 && currentMinute < 5) {
            long randomDelayRangeValue = CacheConfig.randomDelayRange.getRange();
            // nextInt needs a positive bound, so a zero or negative range means no delay. The
            // range is in seconds; for example, 60 gives a delay from 0 to 59000 ms.
            if (randomDelayRangeValue > 0) {
                int timSeconds = random.nextInt((int) randomDelayRangeValue);
                return timSeconds * 1000;
            }
        }
        return 0L;
    }

    /**
     * The argument is a file path passed to "cat", not a shell command. Each byte is turned into
     * one char, so multi-byte UTF-8 text is not decoded. Returns null on any failure, and the
     * process is always destroyed.
     */
    public static String readProcessOutput(String cmd) {
        Process process = null;
        InputStream input = null;
        try {
            String[] strArray = {"cat", cmd};
            ProcessBuilder pb = new ProcessBuilder(strArray);
            process = pb.start();
            input = process.getInputStream();
            StringBuilder sb = new StringBuilder();
            int byteRead;
            while ((byteRead = input.read()) != -1) {
                sb.append((char) byteRead);
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        } finally {
            CrashStatus.closeQuietly(input);
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Passes no interface name, so below API 21 or without the permission the result comes from
     * the first interface that is up.
     */
    public static boolean isTunnelActive(Context context) {
        return isVpnActive(context, null);
    }

    public static boolean hasPermission(Context context, String permission) {
        // A result of 0 is treated as granted.
        return (PermissionUtils.checkPermissionStatus(context, permission) == 0);
    }

    /**
     * Only services enabled with generic feedback are listed. The result is empty when none apply,
     * never null.
     */
    public static List<AccessibilityServiceInfo> getOwnAccessibilityServices(Context context) {
        ArrayList<AccessibilityServiceInfo> ownAccessibilityServices = new ArrayList<>();
        String packageName = context.getPackageName();
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.
            getSystemService(Context.ACCESSIBILITY_SERVICE);
        List<AccessibilityServiceInfo> enabledAccessibilityServiceList =
            accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC);
        if (enabledAccessibilityServiceList != null) {
            for (AccessibilityServiceInfo accessibilityServiceInfo : enabledAccessibilityServiceList) {
                // services without a package filter apply to every package
                boolean isEnabled = accessibilityServiceInfo.packageNames == null;
                if (accessibilityServiceInfo.packageNames != null) {
                    for (String appString : accessibilityServiceInfo.packageNames) {
                        if (packageName.equals(appString)) {
                            isEnabled = true;
                            break;
                        }
                    }
                }
                if (!isEnabled) {
                    continue;
                }
                ownAccessibilityServices.add(accessibilityServiceInfo);
            }
        }
        return ownAccessibilityServices;
    }

    /**
     * True when the app itself is built debuggable or the system property reads exactly "1".
     */
    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == ApplicationInfo.FLAG_DEBUGGABLE
            || "1".equals(BuildProp.getInstance().runCommand("ro.debuggable"));
    }

    /**
     * Groups are separated by "\n" and each group starts with a key and "=", followed by entries
     * separated by ";". The "su" group holds file paths and the other groups hold package names.
     * New entries must keep this layout for StringDecoder to count them.
     */
    public static int countRootArtifacts(Context context) {
        String SUPERUSER_PATHS =
            "su=/data/local/su;" +
                "/data/local/bin/su;" +
                "/data/local/xbin/su;" +
                "/sbin/su;" +
                "/system/bin/su;" +
                "/system/bin/.ext/su;" +
                "/system/bin/failsafe/su;" +
                "/system/sd/xbin/su;" +
                "/system/usr/we-need-root/su;" +
                "/system/xbin/su;" +
                "/su/bin/su;\n" +
                "pa=com.noshufou.android.su;" +
                "com.noshufou.android.su.elite;" +
                "eu.chainfire.supersu;" +
                "com.koushikdutta.superuser;" +
                "com.thirdparty.superuser;" +
                "com.yellowes.su\n" +
                "pb=com.devadvance.rootcloak;" +
                "com.devadvance.rootcloakplus;" +
                "de.robv.android.xposed.installer;" +
                "com.saurik.substrate;" +
                "com.zachspong.temprootremovejb;" +
                "com.amphoras.hidemyroot;" +
                "com.amphoras.hidemyrootadfree;" +
                "com.formyhm.hiderootPremium;" +
                "com.formyhm.hideroot\n" +
                "pc=com.koushikdutta.rommanager;" +
                "com.koushikdutta.rommanager.license;" +
                "com.dimonvideo.luckypatcher;" +
                "com.chelpus.lackypatch;" +
                "com.ramdroid.appquarantine;" +
                "com.ramdroid.appquarantinepro";
        return StringDecoder.countMatches(context, SUPERUSER_PATHS);
    }

    /**
     * Truncates toward zero, so 1999 ms gives 1.
     */
    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static boolean isMockLocationEnabled(Context context) {
        boolean isMockLocation = false;
        if (isApi23) {
            LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) {
                return false;
            }
            try {
                // adding a test provider only succeeds when mock locations are allowed
                List<String> providerList = locationManager.getAllProviders();
                String fakeProvider = "uvvth";
                if (!providerList.contains(fakeProvider)) {
                    locationManager.addTestProvider(fakeProvider, false, false, false, false,
                        false, false, false, 0, 0);
                    providerList = locationManager.getAllProviders();
                    if (providerList.contains(fakeProvider)) {
                        locationManager.removeTestProvider(fakeProvider);
                        isMockLocation = true;
                    }
                }
            } catch (Exception e) {
                // A SecurityException from addTestProvider lands here, which is how "not allowed"
                // is reported.
                return false;
            }
        } else {
            // Below API 23 the legacy secure setting is read, with a missing setting counting as
            // off.
            isMockLocation =
                (Settings.Secure.getInt(context.getContentResolver(), "mock_location", 0) != 0);
        }
        return isMockLocation;
    }

    /**
     * Always false below API 19. Only MODE_ALLOWED counts, so MODE_DEFAULT reads as not allowed.
     */
    public static boolean isAppOpAllowed(Context context, String requestedOp) {
        boolean isAllowed = false;
        if (isApi19) {
            AppOpsManager appOpsManager = (AppOpsManager) context.
                getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsManager == null) {
                return false;
            }
            int uid = android.os.Process.myUid();
            try {
                String usedPackageName = context.getPackageName();
                int mode =
                    appOpsManager.checkOpNoThrow(requestedOp, uid, usedPackageName);
                isAllowed = (mode == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                return false;
            }
        }
        return isAllowed;
    }

    public static byte booleanToByte(boolean value) {
        byte intValue = (byte) (value ? 1 : 0);
        return intValue;
    }

    /**
     * Returns 0 for a null value and when adding the string throws.
     */
    public static int writeStringIndex(FlatBufferBuilder packet,
                                       String value) {
        int stringIndex = 0;
        try {
            if (value != null) {
                stringIndex = packet.createString(value);
            }
        } catch (Throwable t) {
        }
        return stringIndex;
    }

    /**
     * Needs the INTERNET permission and returns null without it, on no result, or on any error.
     * Parts are joined as "country:admin:subAdmin:locality:subLocality", skipping empty parts
     * after the country. The Geocoder call blocks, so this should run off the main thread.
     */
    public static String reverseGeocode(Context context, double latitude, double longitude) {
        if (!hasPermission(context, Manifest.permission.INTERNET)) {
            return null;
        }
        try {
            Geocoder geocoder = new Geocoder(context);
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            } else {
                Address address = addresses.get(0);
                StringBuilder addressBuilder = new StringBuilder(128);
                String country = address.getCountryName();
                addressBuilder.append(country);
                String adminArea = address.getAdminArea();
                if (!TextUtils.isEmpty(adminArea)) {
                    addressBuilder.append(":").append(adminArea);
                }
                String subAdmin = address.getSubAdminArea();
                if (!TextUtils.isEmpty(subAdmin)) {
                    addressBuilder.append(":").append(subAdmin);
                }
                String locality = address.getLocality();
                if (!TextUtils.isEmpty(locality)) {
                    addressBuilder.append(":").append(locality);
                }
                String subLocality = address.getSubLocality();
                if (!TextUtils.isEmpty(subLocality)) {
                    addressBuilder.append(":").append(subLocality);
                }
                return addressBuilder.toString();
            }
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Each byte becomes two uppercase hex digits, with negative bytes printed unsigned. For
     * example, {0x0A, (byte) 0xFF} gives "0A:FF", and an empty array gives "".
     */
    public static String formatMac(byte[] macBytes) {
        StringBuilder targetBuilder = new StringBuilder();
        for (byte singleByte : macBytes) {
            if (targetBuilder.length() > 0) {
                targetBuilder.append(":");
            }
            targetBuilder.append(String.format("%02X", singleByte));
        }
        return targetBuilder.toString();
    }

    /**
     * Checks are skipped when there is no monitor context or the cache gate is open.
     */
    public static boolean shouldSkipCheck() {
        return RiskMonitor.getInstance().getContext() == null || CacheConfig.cacheGate.isOpen();
    }

    /**
     * The timestamp is compared with currentTimeSeconds(), so it must be in seconds. A timestamp
     * later than now counts as expired, so a clock moved backwards forces a refresh. Types 6-9,
     * 20, 21 and 25 use the monthly duration and all other types use the default one. Without a
     * monitor context, the built-in fallback set on the first line is used instead.
     */
    public static boolean isExpiredByType(long timestamp, int shiftType) {
        long monthlyRefresh = 7 * 24 * 3600L;
        if (RiskMonitor.getInstance().getContext() != null) {
            CacheConfig.RemoteTimeout remoteTimeout;
            switch (shiftType) {
                case 20:
                case 21:
                case 25:
                    remoteTimeout = CacheConfig.monthlyRefresh;
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                    remoteTimeout = CacheConfig.monthlyRefresh;
                    break;
                default:
                    remoteTimeout = CacheConfig.defaultRefresh;
                    break;
            }
            monthlyRefresh = remoteTimeout.getDuration();
        }
        long currentTime = currentTimeSeconds();
        return currentTime < timestamp || currentTime - timestamp > monthlyRefresh;
    }

    /**
     * Both times are in milliseconds, and a base time in the future counts as outside. For
     * example, with a 60000 ms window and a base 10 minutes ago, the result is true.
     */
    public static boolean isOutsideWindow(long refreshTime, long baseTime) {
        long currentTimeMillis = System.currentTimeMillis();
        return currentTimeMillis < baseTime || currentTimeMillis - baseTime > refreshTime;
    }

    /**
     * On API 21+ with the network-state permission, connectivity state is used and interfaceName
     * is ignored. Without the permission, or below API 21, the interface name or the live
     * interface list decides. Exceptions in the API 21-22 loop and in the interface scan are
     * swallowed and leave whatever was found so far.
     */
    public static boolean isVpnActive(Context context, String interfaceName) {
        ConnectivityManager connectivityManager =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        boolean issuePermission = hasPermission(context, "android.permission.ACCESS_NETWORK_STATE");
        boolean foundTun = false;
        // transport 4 is the VPN transport
        if (isApi23 && issuePermission) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                if (networkCapabilities != null) {
                    boolean capVpn = networkCapabilities.hasTransport(4);
                    foundTun = foundTun || capVpn;
                }
            }
        } else if (isApi21 && issuePermission) {
            Network[] allNetworks = connectivityManager.getAllNetworks();
            if (allNetworks != null) {
                try {
                    for (Network currentNetwork : allNetworks) {
                        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(currentNetwork);
                        if (networkInfo != null && networkInfo.isConnected()) {
                            NetworkCapabilities networkCapabilities =
                                connectivityManager.getNetworkCapabilities(currentNetwork);
                            if (networkCapabilities != null) {
                                boolean capVpn = networkCapabilities.hasTransport(4);
                                foundTun = foundTun || capVpn;
                                if (foundTun) {
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
            }
        } else if (!TextUtils.isEmpty(interfaceName)) {
            foundTun = interfaceName.startsWith("tun");
        } else {
            try {
                // only the first interface that is up is checked
                Enumeration<NetworkInterface> intfList = NetworkInterface.getNetworkInterfaces();
                while (intfList.hasMoreElements()) {
                    NetworkInterface tabNetworkInterface = intfList.nextElement();
                    if (tabNetworkInterface.isUp()) {
                        boolean tabvpn = tabNetworkInterface.getName().startsWith("tun");
                        foundTun = foundTun || tabvpn;
                        break;
                    }
                }
            } catch (Exception ex) {
            }
        }
        return foundTun;
    }

    /**
     * True for preinstalled packages and for updated preinstalled ones. Empty or unknown package
     * names give false.
     */
    public static boolean isSystemPackage(PackageManager pm, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageInfo systemInfo = null;
        try {
            systemInfo = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return booleanToByte(
            (systemInfo.applicationInfo.flags & (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP | ApplicationInfo.FLAG_SYSTEM))
                != 0) != 0;
    }

    /**
     * Both calendars are overwritten, so callers must not rely on their previous times. The day is
     * compared in each calendar's own time zone.
     */
    @SuppressLint("WrongConstant")
    public static boolean isSameDay(Calendar calendar, Calendar currentCalendar,
                                    long lastPublishTime, long currentTime) {
        calendar.setTimeInMillis(lastPublishTime);
        currentCalendar.setTimeInMillis(currentTime);
        boolean sameYear =
            calendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR);
        boolean sameMonth =
            sameYear && (calendar.get(Calendar.MONTH) == currentCalendar.get(Calendar.MONTH));
        boolean sameDay =
            sameMonth && (calendar.get(Calendar.DAY_OF_MONTH) == currentCalendar.get(Calendar.DAY_OF_MONTH));
        return sameDay;
    }

    /**
     * Returns true for the first rule the record breaks and logs only that rule, so later problems
     * in the same record go unreported. The times array must have an even length and hold exactly
     * two entries per code. Every code must be within -1..9 and every time must be positive. For
     * example, 6 times with 2 codes logs prefix + "_a_u_l_n_m_n_l_6_2".
     */
    public static boolean reportInvalidRecord(RiskMonitor rc, ScanRecord entry, String prefix) {
        String sysId = prefix;
        int appCount = entry.getTimes().length;
        int[] typeArray = entry.getCodes();
        int typeNum = typeArray.length;
        if (appCount % 2 != 0) {
            sysId = sysId + "_a_u_l_e_" + appCount;
            AgreementActivity.logEvent(rc, sysId);
            return true;
        }
        if (appCount / 2 != typeNum) {
            sysId = sysId + "_a_u_l_n_m_n_l_" + appCount + "_" + typeNum;
            AgreementActivity.logEvent(rc, sysId);
            return true;
        }
        for (int type : typeArray) {
            if (type < -1 || type > 9) {
                sysId = sysId + "_n_t_i_e_" + type;
                AgreementActivity.logEvent(rc, sysId);
                return true;
            }
        }
        for (long timeStamp : entry.getTimes()) {
            if (timeStamp <= 0) {
                sysId = sysId + "_t_e_" + timeStamp;
                AgreementActivity.logEvent(rc, sysId);
                return true;
            }
        }
        return false;
    }

    public static boolean hasPositive(int[] nums) {
        if (nums != null) {
            for (int num : nums) {
                if (num > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Copies getLength() bytes from the backing array, starting at the buffer's current position.
     * For example, position 4 with length 10 copies bytes 4..13. The ByteBuffer must be
     * array-backed, because array() throws otherwise.
     */
    public static byte[] toByteArray(FlatBufferBuilder packet) {
        ByteBuffer byteBuffer = packet.dataBuffer();
        byte[] originArray = byteBuffer.array();
        int remain = byteBuffer.position();
        int size = packet.offset();
        byte[] targetArray = new byte[size];
        System.arraycopy(originArray, remain, targetArray, 0, size);
        return targetArray;
    }

    public static int[] toIndices(FlatBufferBuilder packet,
                                  List<String> items) {
        if (items == null) {
            return null;
        }
        String[] itemArray = new String[items.size()];
        items.toArray(itemArray);
        return toIndices(packet, itemArray);
    }

    /**
     * The result has the same length and order as items, with 0 for null entries. A null array
     * gives null.
     */
    public static int[] toIndices(FlatBufferBuilder packet,
                                  String[] items) {
        if (items == null) {
            return null;
        }
        int itemSize = items.length;
        int[] pkgIndices = new int[itemSize];
        for (int index = 0; index < itemSize; index++) {
            pkgIndices[index] = writeStringIndex(packet, items[index]);
        }
        return pkgIndices;
    }

    /**
     * From API 26 every slot is checked and any ready SIM returns true. Older versions check only
     * the default SIM.
     */
    public static boolean isSimReady(Context context) {
        SimOperatorInfo.hasSimCard(context);
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        boolean isSimReady = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int simCount = telephonyManager.getPhoneCount();
            for (int index = 0; index < simCount; index++) {
                if (telephonyManager.getSimState(index) == TelephonyManager.SIM_STATE_READY) {
                    return true;
                }
            }
        } else {
            isSimReady = (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY);
        }
        return isSimReady;
    }

    /**
     * Returns {-1, -1} when no storage path is found and null when StatFs fails, so callers must
     * handle both.
     */
    public static long[] getStorageSizes(Context context) {
        String defaultPath = StorageUtils.getStoragePath(context);
        if (!TextUtils.isEmpty(defaultPath)) {
            return getStatFsSizes(defaultPath);
        }
        return new long[]{-1, -1};
    }

    @Nullable
    public static long[] getStatFsSizes(String defaultPath) {
        long availableBytes;
        long totalBytes;
        try {
            StatFs statFs = new StatFs(defaultPath);
            long blockSize;
            if (isApi18) {
                blockSize = statFs.getBlockSizeLong();
            } else {
                blockSize = statFs.getBlockSize();
            }
            long systemAvailableBlocks;
            if (isApi18) {
                systemAvailableBlocks = statFs.getAvailableBlocksLong();
            } else {
                systemAvailableBlocks = statFs.getAvailableBlocks();
            }
            availableBytes = blockSize * systemAvailableBlocks;
            long systemBlockCount;
            if (isApi18) {
                systemBlockCount = statFs.getBlockCountLong();
            } else {
                systemBlockCount = statFs.getBlockCount();
            }
            totalBytes = blockSize * systemBlockCount;
        } catch (Exception ex) {
            return null;
        }
        return new long[]{availableBytes, totalBytes};
    }

    public static String getCpuHardware() {
        BufferedReader bufferedReader = null;
        String cpuName = "";
        try {
            FileReader fileReader = new FileReader("/proc/cpuinfo");
            bufferedReader = new BufferedReader(fileReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // A line such as "Hardware\t: Foo Bar" splits into "Hardware" and ": Foo Bar".
                // Dropping the first character removes the colon, giving "Foo Bar". Returns ""
                // when the file has no such line or cannot be read.
                if (line.startsWith("Hardware")) {
                    String[] pairs = line.split("\\s+", 2);
                    if (pairs.length >= 2) {
                        cpuName = pairs[1];
                        if (!TextUtils.isEmpty(cpuName) && cpuName.length() > 1) {
                            cpuName = cpuName.trim()
                                .substring(1, cpuName.length())
                                .trim();
                        }
                    }
                    break;
                }
            }
        } catch (Exception ex) {
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ioe) {
                }
            }
        }
        return cpuName;
    }

    /**
     * True only when total memory rounds down to at most 1 MB. For example, 2,097,151 bytes gives
     * 1 MB and counts as low, and a total of 0 does too.
     */
    public static boolean isLowMemory() {
        long totalBytes = SystemStats.getTotalBytes();
        int BYTES_TO_KB = 1024;
        long totalMemoryMB = totalBytes / BYTES_TO_KB / BYTES_TO_KB;
        boolean isLowMemory = totalMemoryMB <= 1L;
        return isLowMemory;
    }

    public static String getDeviceIdentifier(Context context) {
        IdServiceConnection tcSc = new IdServiceConnection(context);
        tcSc.loadId();
        return IdServiceConnection.advertisingId;
    }

    /**
     * Returns null until a device id has been stored under this preference file and key.
     */
    public static String getCachedDeviceId(Context context) {
        String preferenceName = context.getPackageName() + "_dna";
        SharedPreferences preferences =
            context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        String cachedDeviceId = preferences.getString("device_id", null);
        return cachedDeviceId;
    }

    /**
     * The set is filled once from the launcher query and then reused, so launchers installed later
     * are not seen. An empty query result leaves the set empty, so the query is repeated on the
     * next call. The static set is not synchronized.
     */
    public static boolean isHomePackage(Context context, String targetPackage) {
        if (homePackages.isEmpty()) {
            List<ResolveInfo> homeActivities;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            PackageManager packageManager = context.getPackageManager();
            homeActivities = packageManager.queryIntentActivities(intent, 0);
            if (homeActivities != null) {
                ActivityInfo currentInfo;
                for (ResolveInfo currentResolveInfo : homeActivities) {
                    currentInfo = currentResolveInfo.activityInfo;
                    homePackages.add(currentInfo.packageName);
                }
            }
            if (homePackages.isEmpty()) {
                return false;
            }
        }
        return homePackages.contains(targetPackage);
    }

    public static int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    public static boolean hasNfc(Context context) {
        NfcManager manager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
        if (manager == null) {
            return false;
        }
        NfcAdapter adapter = manager.getDefaultAdapter();
        return adapter != null;
    }

    /**
     * These paths overlap the "su" group in countRootArtifacts; keep both lists in mind when
     * editing.
     */
    public static boolean hasSuFiles() {
        String[] suFiles = {
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
        };
        for (String suFile : suFiles) {
            if (new File(suFile).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkRootResource(Context context) {
        return context.getResources().getBoolean(ResourceIds.ROOT_CHECK_FLAG);
    }

    /**
     * hasPositive treats a null flag array as no flags.
     */
    public static boolean isDebuggerOrFlagged(Context context) {
        return Debug.isDebuggerConnected() || hasPositive(StringDecoder.decodeFlags(context));
    }

    /**
     * A missing setting counts as off.
     */
    public static boolean isUnknownSourcesEnabled(Context context) {
        return android.provider.Settings.Secure.getInt(
            context.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0) != 0;
    }

    /**
     * Always false below API 21 and when the network-state permission is missing. Only the active
     * network's HTTP proxy is checked.
     */
    public static boolean isProxyEnabled(Context context) {
        ConnectivityManager connectivityManager =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            return false;
        }
        LinkProperties linkProperties = null;
        if (isApi23) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            linkProperties = connectivityManager.getLinkProperties(activeNetwork);
        } else if (isApi21) {
            try {
                // The method name is kept as bytes and resolved at run time; it takes the int
                // network type of the active network. Any lookup or invoke failure leaves
                // linkProperties null, so the result is false.
                byte[] methodName = {0x67, 0x65, 0x74, 0x4c, 0x69, 0x6e, 0x6b, 0x50, 0x72, 0x6f,
                    0x70, 0x65, 0x72, 0x74, 0x69, 0x65, 0x73};
                Class<?>[] proxyMethodParams = new Class<?>[]{int.class};
                Method proxyMethod;
                proxyMethod =
                    connectivityManager.getClass().getMethod(new String(methodName), proxyMethodParams);
                int activeNetType = connectivityManager.getActiveNetworkInfo().getType();
                linkProperties = (LinkProperties) proxyMethod.invoke(connectivityManager, activeNetType);
            } catch (Exception ex) {
            }
        }
        return isApi21 && linkProperties != null &&
            linkProperties.getHttpProxy() != null;
    }

    /**
     * Returns true when the WindowManager is unavailable. On API 17+ a real screen larger than the
     * app area counts as soft keys. For example, a real 1080x1920 screen against 1080x1794 gives
     * soft keys, so the method returns false. Older versions count soft keys when the device has
     * neither a permanent menu key nor a back key.
     */
    public static boolean hasHardwareKeys(Context context) {
        boolean hasSoftKeys = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) {
                return true;
            }
            // a difference between real and usable size means an on-screen navigation bar
            Display display = wm.getDefaultDisplay();
            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            display.getRealMetrics(realDisplayMetrics);
            int realHeight = realDisplayMetrics.heightPixels;
            int realWidth = realDisplayMetrics.widthPixels;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;
            hasSoftKeys =
                (realWidth - width > 0) || (realHeight - height > 0);
        } else {
            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            hasSoftKeys = !hasMenuKey && !hasBackKey;
        }
        return !hasSoftKeys;
    }

    /**
     * Any output line from "which su" counts as found. A missing binary or any failure gives
     * false.
     */
    public static boolean hasSuInPath() {
        BufferedReader bufferedReader = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            return bufferedReader.readLine() != null;
        } catch (Throwable t) {
            return false;
        } finally {
            CrashStatus.closeQuietly(bufferedReader);
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * With Bootstrap enabled, all three checks always run so each result is reported separately,
     * followed by an overall "is_root" value. Otherwise the checks short-circuit on the first hit,
     * which changes nothing in the result but skips the later checks.
     */
    public static boolean isDeviceRooted(Context context) {
        if (Bootstrap.isEnabled()) {
            boolean isRoot = false;
            if (hasSuFiles()) {
                StatReporter.report("is_root",
                    "root_method2", "1");
                isRoot = true;
            } else {
                StatReporter.report("is_root",
                    "root_method2", "0");
            }
            if (hasSuInPath()) {
                StatReporter.report("is_root",
                    "root_method3", "1");
                isRoot = true;
            } else {
                StatReporter.report("is_root",
                    "root_method3", "0");
            }
            if (countRootArtifacts(context) != 0) {
                StatReporter.report("is_root",
                    "root_flags", "1");
                isRoot = true;
            } else {
                StatReporter.report("is_root",
                    "root_flags", "0");
            }
            if (isRoot) {
                StatReporter.report("is_root", "1");
            } else {
                StatReporter.report("is_root", "0");
            }
            return isRoot;
        }

        return hasSuFiles() || hasSuInPath() || countRootArtifacts(context) != 0;
    }

    /**
     * removable is 1 for removable storage and 0 otherwise.
     */
    public static class VolumeInfo {
        public String path;
        public int removable;

        public VolumeInfo(String volPath, int reb) {
            path = volPath;
            removable = reb;
        }
    }

    public static class StorageUtils {
        /**
         * Returns null when the StorageManager is missing, a method cannot be found or invoked, or
         * no paths come back. Paths that are empty, not mounted, or fail individually are skipped,
         * so the list can be empty.
         */
        public static List<VolumeInfo> getVolumes(Context context) {
            StorageManager storageManager = (StorageManager) context.
                getSystemService(Context.STORAGE_SERVICE);
            if (storageManager == null) {
                return null;
            }
            try {
                Method getVolumeListMethod = storageManager.getClass().getMethod("getVolumeList");
                if (!getVolumeListMethod.isAccessible())
                    getVolumeListMethod.setAccessible(true);
                Method getVolumePathsMethod = storageManager.getClass().getMethod("getVolumePaths");
                if (getVolumePathsMethod == null) {
                    return null;
                }
                boolean isAccessible = getVolumePathsMethod.isAccessible();
                if (!isAccessible) {
                    getVolumePathsMethod.setAccessible(true);
                }
                String[] getVolumePathsObj = (String[]) getVolumePathsMethod.invoke(storageManager);
                if (getVolumePathsObj == null || getVolumePathsObj.length == 0) {
                    return null;
                }
                Method getVolumeStateMethod =
                    storageManager.getClass().getMethod("getVolumeState", String.class);
                if (getVolumeStateMethod == null) {
                    return null;
                }
                getVolumeStateMethod.setAccessible(true);
                String LoctedPathFromEnv = null;
                String externalStorageState = Environment.getExternalStorageState();
                if (TextUtils.equals(Environment.MEDIA_MOUNTED, externalStorageState)) {
                    File externalStorageDir = Environment.getExternalStorageDirectory();
                    if (externalStorageDir != null) {
                        LoctedPathFromEnv = externalStorageDir.getAbsolutePath();
                    }
                }
                List<VolumeInfo> volumes = new ArrayList<>();
                for (String storagePath : getVolumePathsObj) {
                    if (TextUtils.isEmpty(storagePath)) {
                        continue;
                    }
                    try {
                        String instanceOfStorage =
                            (String) getVolumeStateMethod.invoke(storageManager, storagePath);
                        if (!Environment.MEDIA_MOUNTED.equals(instanceOfStorage)) {
                            continue;
                        }
                        int reb;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            File storageFile = new File(storagePath);
                            boolean externalStorageRemovable = Environment.isExternalStorageRemovable(storageFile);
                            reb = (externalStorageRemovable ? 1 : 0);
                        } else {
                            // Below API 21 removability is inferred: the primary external
                            // directory counts as fixed and every other mounted path as removable.
                            reb = TextUtils.equals(storagePath, LoctedPathFromEnv) ? 0 : 1;
                        }
                        volumes.add(new VolumeInfo(storagePath, reb));
                    } catch (Exception ex) {
                    }
                }
                return volumes;
            } catch (Exception ex) {
            }
            return null;
        }

        public static boolean isValidDirectory(String path) {
            File storageFile = new File(path);
            boolean fileExists = storageFile.exists();
            if (!fileExists) {
                return false;
            }
            return storageFile.isDirectory();
        }

        public static long getTotalSize(String path) {
            long totalSizeBytes = 0;
            try {
                StatFs statFs = new StatFs(path);
                // The cast to long comes before the multiplication, so large volumes do not
                // overflow int. Returns 0 when the path cannot be read.
                totalSizeBytes = (long) statFs.getBlockCount() * statFs.getBlockSize();
            } catch (Exception ex) {
                return 0;
            }
            return totalSizeBytes;
        }

        /**
         * With no volume list, the fallback order is as follows. First, EXTERNAL_STORAGE if it is
         * a directory. Next, the first SECONDARY_STORAGE entry replaces it if that entry is a
         * directory, has a nonzero size and differs from it. Last, the primary external directory
         * is used if nothing was chosen and it is mounted. Returns null when every step fails.
         */
        public static String getStoragePath(Context context) {
            String targetStoragePath = null;
            List<VolumeInfo> volumeList = StorageUtils.getVolumes(context);
            if (volumeList == null || volumeList.isEmpty()) {
                String externalPath = System.getenv("EXTERNAL_STORAGE");
                if (externalPath != null && isValidDirectory(externalPath)) {
                    targetStoragePath = externalPath;
                }
                String secondaryStorage = System.getenv("SECONDARY_STORAGE");
                if (!TextUtils.isEmpty(secondaryStorage)) {
                    String[] secondaryStorageArray = secondaryStorage.split(":");
                    if (secondaryStorageArray.length > 0) {
                        String firstStoragePath = secondaryStorageArray[0];
                        boolean isValidDirectory = isValidDirectory(firstStoragePath);
                        boolean isSamePath = TextUtils.equals(externalPath, firstStoragePath);
                        if (isValidDirectory && getTotalSize(firstStoragePath) > 0 && !isSamePath) {
                            targetStoragePath = firstStoragePath;
                        }
                    }
                }
                // True when no path has been chosen yet.
                boolean isPathValid = TextUtils.isEmpty(targetStoragePath);
                boolean isMounted = TextUtils.equals(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState());
                if (isPathValid && isMounted) {
                    targetStoragePath =
                        Environment.getExternalStorageDirectory().getAbsolutePath();
                }
            } else {
                // removable volumes are preferred, otherwise the first one is used
                for (VolumeInfo volumeInfo : volumeList) {
                    if (targetStoragePath == null) {
                        targetStoragePath = volumeInfo.path;
                    }
                    if (volumeInfo.removable == 1) {
                        targetStoragePath = volumeInfo.path;
                    }
                }
            }
            return targetStoragePath;
        }
    }


    public static class TimeWindow {
        public long base;
        public long window;

        public TimeWindow() {
        }

        public TimeWindow(long base, long window) {
            this.base = base;
            this.window = window;
        }

        public long getWindow() {
            return window;
        }

        public void setWindow(long window) {
            this.window = window;
        }

        public long getBase() {
            return base;
        }

        public void setBase(long base) {
            this.base = base;
        }
    }
}
