package app.switches;

import java.io.File;
import java.io.IOException;

/**
 * File helpers of the stored crash reports, whose names end in "_<seconds>" before a
 * four-character extension.
 */
public final class IoUtils {

    public static final class CrashStatus {

        public static String numberText(String name) {
            if (name == null) {
                return null;
            }
            int dot = name.lastIndexOf('.');
            String base = dot > 0 ? name.substring(0, dot) : name;
            return base.substring(base.lastIndexOf('_') + 1);
        }

        public static void deleteFile(File file) throws IOException {
            app.switches.CrashStatus.deleteRecursively(file);
        }

        public static void writeBytes(byte[] bytes, File file) throws IOException {
            app.switches.CrashStatus.writeBytes(bytes, file);
        }

        public static String readText(File file) {
            return app.switches.CrashStatus.readFile(file);
        }
    }
}
