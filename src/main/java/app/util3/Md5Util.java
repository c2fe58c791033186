/*
 * Hashes a string's bytes, taken in the platform default charset, with a digest whose algorithm
 * name is decoded at runtime, and renders the result as lowercase hex.
 */
package app.util3;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.bridge.Strings;

public class Md5Util {

    public static String md5(String text) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance(Strings.decode("AXNd"));
        md.update(text.getBytes());
        return toHex(md.digest());
    }

    public static String toHex(byte[] buf) {
        StringBuffer strbuf = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            // Masking drops sign extension, so byte -1 becomes 255 and prints as ff; a value such
            // as 0x0A gets a leading 0 and prints as 0a.
            int x = buf[i] & 0x000000FF;
            if (x < 0x10) {
                strbuf.append('0');
            }
            strbuf.append(Integer.toHexString(x));
        }
        return strbuf.toString();
    }

}
