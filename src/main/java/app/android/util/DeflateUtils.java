package app.android.util;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/** Deflates bytes. */
public final class DeflateUtils {
    private DeflateUtils() {
    }

    public static byte[] compress(byte[] input) {
        Deflater deflater = new Deflater();
        deflater.setInput(input);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(input.length);
        byte[] chunk = new byte[1024];
        while (!deflater.finished()) {
            out.write(chunk, 0, deflater.deflate(chunk));
        }
        deflater.end();
        return out.toByteArray();
    }
}
