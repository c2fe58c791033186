/*
 * Chooses one address per host from the system-resolved list and stores that choice, so later
 * resolutions of the same host prefer an address already used. resolve intersects the stored list
 * from loadAddresses with the system list, or picks a random system address, appends it and writes
 * the list back through saveAddresses. The chosen address string goes into hostCache, which
 * SslSessionCache reads to build its session keys. Each host's list is serialized to its own file
 * under SslCacheUtils' cache directory, named by hostKey's checksum.
 */
package net.dralafen;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.HttpUrl;

import app.download.FileTypes;
import app.android.util.ProcessName;
import app.bridge.Strings;

/**
 * DNS缓存系统
 */
public class DnsCache {
    /**
     * Seeded with the current time; used only to pick a fallback address in resolve.
     */
    public static Random random = new Random(System.currentTimeMillis());
    /**
     * Maps a host to the textual IP last returned by resolve; it is held in memory only and starts
     * empty in each process.
     */
    public static Map<String, String> hostCache = new HashMap<>();

    public static List<InetAddress> getAddresses(String hostKey) {
        return loadAddresses(hostKey);
    }

    public static String hostKey(String hostKey) {
        // Mixing the process name into the input gives each process of the app its own file per
        // host; the CRC32 value becomes its decimal string.
        return String.valueOf(SslCacheUtils.checksum((ProcessName.getProcessName() + Strings.decode("") + hostKey).getBytes()));
    }

    public static String getCachedHost(String hostKey) {
        return hostCache.get(hostKey);
    }

    public static List<InetAddress> resolve(String url, String hostKey, List<InetAddress> system) {
        // While caching is off the system result passes through untouched and nothing is stored.
        if (SslCacheUtils.isDisabled()) {
            return system;
        }

        // When hostKey is not a substring of url, the host parsed from url replaces it; if parsing
        // throws, hostKey stays as given.
        if (!url.contains(hostKey)) {
            // url中不含该host时，从url中解析host
            try {
                HttpUrl httpUrl = HttpUrl.parse(url);
                hostKey = httpUrl.host();
            } catch (Exception e) {
                // 忽略
            }
        }

        List<InetAddress> finalResult = new ArrayList<>();
        // Null when no file exists yet or it cannot be read.
        List<InetAddress> cache = loadAddresses(hostKey);

        if (cache != null && system != null) {
            // Stored order wins: the earliest stored address that the system still returns is
            // chosen, so the same address keeps being used across calls.
            for (InetAddress addr : cache) {
                if (system.contains(addr)) {
                    // 如果和系统给出来的有交集，则返回第一个交集地址
                    finalResult.add(addr);
                    break;
                }
            }
        }
        // Reached with no stored list or no overlap; if the system list is null or empty, nothing
        // is stored and an empty list is returned.
        if (finalResult.isEmpty() && system != null && !system.isEmpty()) {
            // 随机取一个返回
            InetAddress chooseOne = system.get(random.nextInt(system.size()));
            finalResult.add(chooseOne);

            // 保存下来
            if (cache == null) {
                cache = new ArrayList<>();
            }
            // The new choice goes to the end, and saveAddresses trims from the front, so the
            // oldest entries drop out first.
            cache.add(chooseOne);
            saveAddresses(hostKey, cache);
        }

        if (!finalResult.isEmpty()) {
            // finalResult holds at most one address, so this records the single chosen one.
            hostCache.put(hostKey, finalResult.get(0).getHostAddress());
        }
        return finalResult;
    }

    public static void saveAddresses(String hostKey, List<InetAddress> addresses) {
        // Trims the caller's list in place: with a limit of 10 and 12 entries, the first two are
        // removed.
        while (addresses.size() > SslCacheUtils.getMaxSessions()) {
            addresses.remove(0);
        }

        File file = SslCacheUtils.cacheFile(hostKey(hostKey));
        ObjectOutputStream objectOutputStream = null;
        try {
            // Overwrites any earlier file for the host; an IOException is swallowed and the file
            // may be left absent or partial.
            objectOutputStream = new ObjectOutputStream(new FileOutputStream(file));
            objectOutputStream.writeObject(addresses);
        } catch (IOException e) {
            // 容错
        } finally {
            FileTypes.closeQuietly(objectOutputStream);
        }


    }

    public static List<InetAddress> loadAddresses(String hostKey) {
        File file = SslCacheUtils.cacheFile(hostKey(hostKey));
        // A missing file means nothing is stored yet for this host and process.
        if (!file.exists()) {
            return null;
        }

        ObjectInputStream objectInputStream = null;
        try {
            objectInputStream = new ObjectInputStream(new FileInputStream(file));
            // Any failure, such as a corrupt stream or an unexpected class, yields null, and
            // resolve then treats the host as uncached and rewrites its file.
            ArrayList<InetAddress> readObject = (ArrayList<InetAddress>) objectInputStream.readObject();
            return readObject;
        } catch (Exception e) {
            // 处理异常
            return null;
        } finally {
            FileTypes.closeQuietly(objectInputStream);
        }

    }

}
