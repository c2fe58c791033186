package app.android.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.bridge.Strings;

/**
 * Hex MD5 digests of text, bytes and files (names for cache files, ids, tokens, checksums), and the
 * request-signing key, which stays hidden.
 */
public final class TextDecoder {
    private TextDecoder() {
    }

    public static String decode(String text) {
        return decode(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String decode(byte[] bytes) {
        MessageDigest md = md5();
        md.update(bytes);
        return hex(md.digest());
    }

    public static String encode(String text) {
        return decode(text);
    }

    public static String digest(File file) {
        MessageDigest md = md5();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                md.update(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        return hex(md.digest());
    }

    public static String checksum(File file) {
        return digest(file);
    }

    /** The request-signing key. */
    public static String getKey() {
        return Strings.decode("");
    }

    public static String decode() {
        return getKey();
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
