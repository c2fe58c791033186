/*
 * Opens a named data file from either the packaged assets or a local file, keeping whichever
 * carries the higher version. It then inflates the data and checks its CRC32 to yield a
 * ByteBuffer. open reads the version header of each candidate, so the stream it returns is already
 * positioned at the size field that readData expects, and loadAsset chains the two. The static
 * resolver, when set, picks the local file; otherwise the app's private files directory is used.
 */
package app.asset.loader;

import android.content.Context;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import app.android.util.LengthLruCache;
import app.download.FileTypes;

import app.bridge.Strings;

public class AssetLoader
{
    static
    {
        Strings.decode("Ykda");
        new LengthLruCache(1024);
    }

    /**
     * Static and shared, so setResolver changes the local file chosen by every later open call.
     */
    public static PathResolver resolver;

    public static void setResolver(PathResolver resolver)
    {
        AssetLoader.resolver = resolver;
    }

    /**
     * Consumes one byte even when it is not the marker, so an unversioned stream yields -1 and is
     * no longer at its start; a short or failing stream also yields -1.
     */
    public static int readVersion(InputStream is)
    {
        try
        {
            // versioned data starts with the marker byte 2, followed by an int version
            if (is.read() == 2) return new DataInputStream(is).readInt();
        }
        catch (Exception ignored)
        {
        }
        return -1;
    }

    public static ByteBuffer loadAsset(Context context, String filename)
    {
        InputStream is = open(context, filename);
        if (is != null)
        {
            final ByteBuffer result = readData(is);
            FileTypes.closeQuietly(is);
            return result;
        }
        return null;
    }

    public static InputStream open(Context context, String filename)
    {
        InputStream def = null;
        // Stays 0 when the asset cannot be opened, so a local file then needs version 1 or more to
        // be used.
        int defVersion = 0;
        try
        {
            def = context.getAssets().open(filename);
            defVersion = readVersion(def);
        }
        catch (Exception ignored)
        {
        }

        File file = resolver != null
                ? resolver.resolve(context, filename)
                : context.getFileStreamPath(filename);
        if (file != null && file.isFile())
        {
            try
            {
                FileInputStream alt = new FileInputStream(file);
                // Example: asset version 3 and file version 5 returns the file stream, while equal
                // versions keep the asset; a file without the marker reads as -1 and is never
                // chosen.
                final int altVersion = readVersion(alt);
                // 버전 비교
                if (altVersion > defVersion)
                {
                    FileTypes.closeQuietly(def);
                    return alt;
                }
                FileTypes.closeQuietly(alt);
            }
            catch (Exception ignored)
            {
            }
        }

        // May be null when the asset is missing and no newer local file exists.
        return def;
    }

    public static ByteBuffer readData(InputStream is)
    {
        InflaterInputStream in = null;
        try
        {
            // header: unpacked size, then the CRC32 as two unsigned shorts; raw deflate data follows
            DataInputStream dis = new DataInputStream(is);
            // Read as unsigned, so the unpacked size is at most 65535 bytes.
            int size = dis.readUnsignedShort();
            // Example: halves 0x1234 and 0x5678 combine to 0x12345678.
            long sum = ((long)dis.readUnsignedShort() << 16) | dis.readUnsignedShort();

            byte[] result = new byte[size];

            in = new InflaterInputStream(is, new Inflater(true));
            // Throws EOFException if the data inflates to fewer than size bytes, and the catch
            // turns that into null.
            new DataInputStream(in).readFully(result);

            CRC32 crc32 = new CRC32();
            crc32.update(result);

            if (crc32.getValue() != sum) return null;

            return ByteBuffer.wrap(result);
        }
        catch (Exception e)
        {
            return null;
        }
        finally
        {
            // Closing the inflating stream also closes the stream it wraps.
            FileTypes.closeQuietly(in);
        }
    }

    public interface PathResolver
    {
        File resolve(Context context, String filename);
    }
}
