/*
 * Resolves named data files from the app's files directory first and bundled assets second, and
 * deletes local copies by entry name; every lookup goes through findFile.
 */
package app.sync;

import android.content.Context;

import compat.files.util.disk.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public final class AssetFiles {

    public static final AssetFiles INSTANCE = new AssetFiles();

    // A copy in the files directory takes precedence over the bundled asset
    public static InputStream openStream(Context context, String fileName) {
        final File file = findFile(context, fileName);
        if (file != null) {
            // A missing file here is rethrown unchecked through sneakyThrow, so callers see the
            // original FileNotFoundException.
            try { return new FileInputStream(file); }
            catch (FileNotFoundException e) { throw sneakyThrow(e); }
        }
        try { return context.getAssets().open(fileName); }
        catch (IOException ignored) {}
        // Reached when no local copy exists and the asset fails to open, so callers must handle
        // null.
        return null;
    }

    public static File getFilesDir(Context ctx) {
        return ctx.getFilesDir();
    }

    public static File findFile(Context ctx, String fileName) {
        final File file = new File(getFilesDir(ctx), fileName);
        return file.exists() ? file : null;
    }

    public static void deleteFiles(Context ctx, List<FileEntry> fileNames) {
        for (FileEntry file : fileNames) {
            final File file1 = findFile(ctx, file.name);
            if (file1 != null) FileUtils.delete(file1);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns; the return type lets callers write throw sneakyThrow(e) as a terminating
        // statement.
        throw (T) thrown;
    }
}
