package app.android.util;

import java.io.BufferedReader;
import java.io.FileReader;

/** Memory figures of the device, read from /proc/meminfo. */
public final class SystemStats {

    /** Total memory in bytes from the "MemTotal:" line (given in kB); 0 when it can't be read. */
    public static long getTotalBytes() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    String[] parts = line.trim().split("\\s+");
                    return Long.parseLong(parts[1]) * 1024;
                }
            }
        } catch (Exception ignored) {
        }
        return 0L;
    }
}
