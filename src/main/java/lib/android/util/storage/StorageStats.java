package lib.android.util.storage;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's storage volumes: the primary (built-in shared storage) first, then each secondary
 * one (SD card, USB), each by the root path of the volume, found from the app's external folders.
 */
public final class StorageStats {

    public static final class Volume {
        public enum Kind {
            PRIMARY,
            SECONDARY
        }

        public final Kind kind;
        public final String path;

        public Volume(Kind kind, String path) {
            this.kind = kind;
            this.path = path;
        }
    }

    public static List<Volume> getVolumes(Context context) {
        List<Volume> volumes = new ArrayList<>();
        File[] dirs = context.getExternalFilesDirs(null);
        if (dirs == null) {
            return volumes;
        }
        for (int i = 0; i < dirs.length; i++) {
            if (dirs[i] == null) {
                continue;
            }
            String path = dirs[i].getAbsolutePath();
            int app = path.indexOf("/Android/data/");
            volumes.add(new Volume(i == 0 ? Volume.Kind.PRIMARY : Volume.Kind.SECONDARY,
                    app > 0 ? path.substring(0, app) : path));
        }
        return volumes;
    }
}
