package app.download;

import java.io.File;

/**
 * The folder a download is saved in when its item names no file.
 */
public class DownloadDestination {
    public final File dir;

    public DownloadDestination(File dir) {
        this.dir = dir;
    }
}
