/*
 * Works out a file name for a download and finds the paths of storage volumes. resolveFileName
 * first tries the Content-Disposition header through parseFileName. If that gives no name, it
 * takes the last path segment of the decoded URL, with any query string removed, and falls back to
 * a default name when both fail. It then keeps, adds or replaces the extension by checking the
 * MIME type against MimeTypeMap. The volume helpers return the first StorageStats volume of the
 * kind they want, and isSdCardMounted uses the secondary path to check the state of the app's
 * matching external files directory.
 */
package app.download;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.bridge.Strings;
import lib.android.util.storage.StorageStats;

public class FileNameResolver {
    /**
     * Compiled once and matched without regard to case; parseFileName reads the name from group 2.
     */
    public final static Pattern FILE_NAME_PATTERN = Pattern.compile(Strings.decode(""), Pattern.CASE_INSENSITIVE);

    /**
     * Returns the path of the first primary volume in list order, or null if no volume is primary.
     */
    public static String getPrimaryVolumePath(Context context) {
        for (StorageStats.Volume volume : StorageStats.getVolumes(context)) {
            if (volume.kind == StorageStats.Volume.Kind.PRIMARY) {
                return volume.path;
            }
        }
        return null;
    }

    /**
     * A null or empty result here makes isSdCardMounted report false.
     */
    public static String getSecondaryVolumePath(Context context) {
        for (StorageStats.Volume volume : StorageStats.getVolumes(context)) {
            if (volume.kind == StorageStats.Volume.Kind.SECONDARY) {
                return volume.path;
            }
        }
        return null;
    }

    public static boolean isSdCardMounted(Context context) {
        String sdCardPath = getSecondaryVolumePath(context);
        if (TextUtils.isEmpty(sdCardPath))
            return false;

        // getExternalFilesDirs only exists from KitKat on, so on older releases a known secondary
        // path is enough to count as mounted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            return true;

        File[] mediaDirs = context.getExternalFilesDirs(null);
        if (mediaDirs != null) {
            for (File file : mediaDirs) {
                // Entries for unavailable storage can be null, so they are skipped, and only a
                // directory under the SD card path is checked.
                if (file != null && file.getAbsolutePath().contains(sdCardPath)) {
                    String state = Strings.decode("");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        state = Environment.getExternalStorageState(file);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        state = Environment.getStorageState(file);
                    }
                    // Returns true at the first matching directory in the expected state;
                    // otherwise the loop keeps going and the method ends with false.
                    if (state.equals(Strings.decode("")))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Tries the shared pattern first, then a second pattern that uses group 1, and returns null
     * when neither finds a match.
     */
    public static String parseFileName(String contentDisposition) {
        String fileName = null;
        try {
            Matcher matcher = FILE_NAME_PATTERN.matcher(contentDisposition);
            if (matcher.find()) {
                fileName = matcher.group(2);
            } else {
                matcher = Pattern.compile(Strings.decode("")).matcher(contentDisposition);
                if (matcher.find()) {
                    fileName = matcher.group(1);
                }
            }
        } catch (IllegalStateException e) {
            // This function is defined as returning null when it can't parse the header
        }
        return fileName;
    }

    public static String resolve(String url, String contentDisposition, String mimeType) {
        return resolveFileName(url, contentDisposition, mimeType);
    }

    public static String resolveFileName(String url, String contentDisposition, String mimeType) {
        String filename = null;
        boolean extractedFromDisposition = false;
        if (contentDisposition != null) {
            filename = parseFileName(contentDisposition);
            if (filename != null) {
                // When this flag is set and a MIME type is given, a header name that has an
                // extension is returned unchanged.
                extractedFromDisposition = contentDisposition.contains(Strings.decode(""));

                // Check if filename provided by server contains path and protect it
                filename = filename.substring(filename.lastIndexOf('/') + 1);
            }
        }
        if (filename == null) {
            url = Uri.decode(url);
            if (url != null) {
                int index = url.indexOf('?');
                if (index > 0) {
                    url = url.substring(0, index);
                }
                if (!url.endsWith(Strings.decode(""))) {
                    index = url.lastIndexOf('/') + 1;
                    // An index of 0 means the URL has no slash, so no name is taken from it.
                    if(index > 0) {
                        filename = url.substring(index);
                    }
                }
            }
        }
        if (filename == null) {
            filename = Strings.decode("");
        }

        String extension = null;
        // The last dot splits the base name from its extension; for ".cfg" the base is empty.
        int index = filename.lastIndexOf('.');
        if (index < 0) {
            // With no dot, the extension comes from the MIME type; if MimeTypeMap doesn't know the
            // type, a fallback is chosen from a prefix check on the MIME type.
            if (mimeType != null) {
                extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                if (extension != null) {
                    extension = Strings.decode("") + extension;
                }
            }
            if (extension == null) {
                if (mimeType != null && mimeType.toLowerCase(Locale.ROOT).startsWith(Strings.decode(""))) {
                    if (mimeType.equalsIgnoreCase(Strings.decode(""))) {
                        extension = Strings.decode("");
                    } else {
                        extension = Strings.decode("");
                    }
                } else {
                    extension = Strings.decode("");
                }
            }
        } else {
            if (mimeType != null) {
                if (extractedFromDisposition) {
                    return filename;
                }

                if (Strings.decode("").equals(mimeType) || Strings.decode("").equals(mimeType)) {
                    return filename;
                }
                // An extension whose registered type differs from mimeType is replaced, for
                // example "photo.png" with image/jpeg becomes "photo" plus the prefix plus "jpg".
                // An unknown extension (null type) is kept.
                String typeFromExt = MimeTypeMap.getSingleton().getMimeTypeFromExtension(filename.substring(index + 1));
                if (typeFromExt != null && !typeFromExt.equalsIgnoreCase(mimeType)) {
                    String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                    if (ext != null && !(filename.substring(index + 1).equals(Strings.decode("")) && ext.equals(Strings.decode("")))) {
                        extension = Strings.decode("") + ext;
                    }
                }
            }
            if (extension == null) {
                // Keeps the original extension, including its dot, because substring starts at the
                // dot.
                extension = filename.substring(index);
            }

            // Cuts the base before the dot so the chosen extension can be joined back on.
            filename = filename.substring(0, index);
        }

        return filename + extension;
    }
}
