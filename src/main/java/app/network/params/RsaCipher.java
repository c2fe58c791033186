package app.network.params;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import app.android.util.Crypto;
import app.bridge.Strings;

public class RsaCipher {

    static {
        // Result is discarded.
        Strings.decode("");
    }

    public static String encrypt(String plainText, String publicKey) {
        if (publicKey != null) {
            try {
                KeyFactory factory = KeyFactory.getInstance(Strings.decode(""));
                byte[] decoded = Base64.decode(publicKey, Base64.DEFAULT);
                RSAPublicKey pubKey = (RSAPublicKey) factory.generatePublic(
                        new X509EncodedKeySpec(decoded));
                Cipher cipher = Cipher.getInstance(Strings.decode(""));
                cipher.init(Cipher.ENCRYPT_MODE, pubKey);
                return Crypto.encode(cipher.doFinal(plainText.getBytes()));
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static String decrypt(String encoded, String publicKey) {
        if (publicKey != null) {
            try {
                byte[] data = Base64.decode(encoded, Base64.DEFAULT);
                KeyFactory factory = KeyFactory.getInstance(Strings.decode(""));
                byte[] decoded = Base64.decode(publicKey, Base64.DEFAULT);
                RSAPublicKey pubKey = (RSAPublicKey) factory.generatePublic(
                        new X509EncodedKeySpec(decoded));
                Cipher cipher = Cipher.getInstance(Strings.decode(""));
                cipher.init(Cipher.DECRYPT_MODE, pubKey);
                byte[] plainData = cipher.doFinal(data);
                return new String(plainData, Strings.decode(""));
            } catch (Exception e) {
            }
        }
        return null;
    }
}
