/*
 * Stores serialized SSL session bytes per peer, so that a later connection to the same host,
 * resolved IP and port can find them. Entries live in an LruCache bounded by total bytes and in
 * files under SslCacheUtils.cacheDir named by cacheKey. saveSessionAsync hands writes to a single
 * background thread; writeSessionFile updates memory, prunes old or excess files and rewrites a
 * file only when its content changed. getSession reads memory first and, on a miss, loads a recent
 * file into memory. Both paths need DnsCache.resolve to have recorded an IP for the host;
 * otherwise cacheKey is null and nothing is stored or returned.
 */
package net.dralafen;

import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didiglobal.booster.instrument.ShadowExecutors;
import com.didiglobal.booster.instrument.ShadowThread;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.SSLSession;

import app.android.util.ProcessName;
import app.android.util.TextDecoder;
import app.bridge.Strings;
import app.download.FileTypes;

/**
 * SSL Session缓存
 */
public class SslSessionCache {
    /**
     * A single worker thread, so saves run one at a time in submission order and pruning passes
     * never overlap each other.
     */
    public static final ExecutorService EXECUTOR = ShadowExecutors.newOptimizedSingleThreadExecutor((new ThreadFactory() {
        public Thread newThread(@NonNull Runnable r) {
            return new ShadowThread(r, Strings.decode(""), Strings.decode(""));
        }
    }), Strings.decode(""));

    /**
     * The 8 MiB limit counts bytes because sizeOf returns each array's length; least recently used
     * entries are evicted once the total exceeds it.
     */
    public static LruCache<String, byte[]> sessionCache = new LruCache<String, byte[]>(1024 * 1024 * 8) {
        @Override
        protected int sizeOf(String key, byte[] value) {
            return value.length;
        }
    };

    /**
     * The key is four decimal CRC32 values joined by underscores, for process name, host, cached
     * IP and port; it also serves as the file name.
     */
    @Nullable
    public static String cacheKey(String host, int port) {
        StringBuilder sb = new StringBuilder();
        // 进程名
        sb.append(SslCacheUtils.checksum(ProcessName.getProcessName().getBytes())).append('_');
        // 域名
        sb.append(SslCacheUtils.checksum(host.getBytes())).append('_');
        // 缓存的IP号
        String ip = DnsCache.getCachedHost(host);
        // Without a resolved IP the session cannot be tied to an address, so callers skip caching
        // entirely.
        if (ip == null) return null;
        sb.append(SslCacheUtils.checksum(ip.getBytes())).append('_');
        // 端口
        sb.append(SslCacheUtils.checksum(String.valueOf(port).getBytes()));

        // 文件名
        return sb.toString();
    }

    /**
     * Carries the session and its bytes to the executor thread, where run performs the write.
     */
    public static class SaveTask implements Runnable {
        public final SSLSession session;
        public final byte[] data;

        public SaveTask(SSLSession session, byte[] data) {
            this.session = session;
            this.data = data;
        }

        @Override
        public void run() {
            saveSession(session, data);
        }

    }

    public static void saveSession(SSLSession session, byte[] data) {
        writeSessionFile(session, data);
    }

    /**
     * 读取一个文件的上内容
     *
     * @param file 文件名
     * @return 文件内容
     */
    public static byte[] readFile(File file) {
        FileInputStream inputStream = null;
        ByteArrayOutputStream result = null;
        try {
            inputStream = new FileInputStream(file);
            result = new ByteArrayOutputStream();
            int len;
            byte buffer[] = new byte[1024];
            // Copies in 1 KiB chunks until read returns -1 at end of file.
            while ((len = inputStream.read(buffer)) > 0) {
                result.write(buffer, 0, len);
            }
            return result.toByteArray();
        } catch (IOException e) {
            // Null on error; writeSessionFile then compares against the default text, and
            // loadSession leaves the memory cache unchanged.
            return null;
        } finally {
            FileTypes.closeQuietly(inputStream);
        }

    }

    public static void writeSessionFile(SSLSession session, byte[] data) {
        String cacheKey = cacheKey(session.getPeerHost(), session.getPeerPort());
        if (cacheKey == null) return;
        // Memory is updated first, even when the file write below is skipped or fails.
        sessionCache.put(cacheKey, data);

        // The directory is shared with DnsCache's files, and only names containing a fixed decoded
        // marker are counted here.
        File[] files = SslCacheUtils.cacheDir().listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.contains(Strings.decode(""));
            }
        });
        // Pruning starts once 50 or more matching files exist.
        if (files != null && files.length >= SslCacheUtils.getSessionLimit()) {
            // 删除过期的旧文件
            List<File> fileList = new ArrayList(Arrays.asList(files));
            for (File file : fileList) {
                // First pass: every file a day old or older is deleted, regardless of how many
                // remain.
                if (!isRecent(file)) {
                    file.delete();
                }
            }

            // The second pass uses the count from the original listing, and fileList still holds
            // files deleted above; with 55 entries, the six oldest are removed until 49 remain.
            if (files.length > SslCacheUtils.getSessionLimit()) {
                Collections.sort(fileList, new Comparator<File>() {
                    @Override
                    public int compare(File file1, File file2) {
                        return compareModified(file1, file2);
                    }

                    int compareModified(File f1, File f2) {
                        long t1 = f1.lastModified();
                        long t2 = f2.lastModified();
                        if (t1 == t2) {
                            return 0;
                        } else {
                            // Ascending by modification time, so the oldest file sits at index 0
                            // and is removed first.
                            return t1 > t2 ? 1 : -1;
                        }
                    }
                });

                for (File file : fileList) {
                }
                // 删除一些老文件，保证文件守在数量在一定范围内
                while (fileList.size() >= SslCacheUtils.getSessionLimit()) {
                    fileList.remove(0).delete();
                }
            }
        }

        File cacheFile = SslCacheUtils.cacheFile(cacheKey);
        if (cacheFile == null) return;
        // Comparison text used when no file exists or it cannot be read.
        String string1 = Strings.decode("");

        if (cacheFile.exists()) {
            byte[] bytes = readFile(cacheFile);
            if (bytes != null) {
                string1 = TextDecoder.decode(bytes);
            }
        }

        // Unchanged content is not rewritten, so the file's modification time, which isRecent
        // checks, stays at its last real change.
        if (TextUtils.equals(TextDecoder.decode(data), string1))
            return;

        FileOutputStream outputStream = null;
        try {
            // Replaces the whole file; IO errors are ignored and the memory entry still stands.
            outputStream = new FileOutputStream(cacheFile);
            outputStream.write(data);
            outputStream.close();
        } catch (IOException e) {
        } finally {
            FileTypes.closeQuietly(outputStream);
        }

    }

    @Nullable
    public static byte[] loadSession(String host, int port) {
        // 默认缓存名
        String key = cacheKey(host, port);
        if (key == null) return null;

        // A memory hit returns at once without touching the file.
        byte[] cacheBytes = sessionCache.get(key);
        if (cacheBytes != null) {
            return cacheBytes;
        }

        File file = SslCacheUtils.cacheFile(key);

        if (file != null && file.exists()) {
            // A file a day old or older is deleted instead of being read.
            if (!isRecent(file)) {
                file.delete();
            } else {
                byte[] bytes = readFile(file);
                if (bytes != null) {
                    // A recent file is loaded into memory only; this call still returns null, and
                    // the next call with the same key returns the bytes from memory.
                    sessionCache.put(key, bytes);
                }
            }
        }
        return null;
    }

    public static void saveSessionAsync(SSLSession session, byte[] data) {
        String string = session.getPeerHost();
        // Checked on the caller's thread, so no task is queued while caching is disabled.
        if (SslCacheUtils.isDisabled()) return;
        EXECUTOR.submit(new SaveTask(session, data));
    }

    public static boolean isRecent(File file) {
        long lastModified = file.lastModified();
        long now = System.currentTimeMillis();
        // The window is 86,400,000 ms, one day; a file modified exactly 24 hours ago counts as
        // stale.
        return (now - lastModified) < 1000 * 60 * 60 * 24;
    }

    public static byte[] getSession(String host, int port) {
        // While disabled callers get null, the same result as having no cached session.
        if (SslCacheUtils.isDisabled()) return null;
        return loadSession(host, port);
    }

}
