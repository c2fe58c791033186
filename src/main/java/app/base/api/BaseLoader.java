package app.base.api;

import java.net.URLEncoder;

import app.android.util.Crypto;
import app.android.util.TextDecoder;

import app.toast.util.RandomStrings;
import app.bridge.Strings;

public abstract class BaseLoader<T> extends BaseActivity<T> {

    // Encrypts the value with a random suffix, encodes it and URL-encodes the result; empty on failure.
    public final String formatAmount(double time) {
        String date = Crypto.encrypt(time + "|" + RandomStrings.randomAlphanumeric(8), TextDecoder.getKey());
        String sign = "";

        String enc = Crypto.encode(date);
        try {
            sign = URLEncoder.encode(enc, Strings.decode("GWMuXnQ="));
        } catch (Exception e) {
            sign = "";
        }
        return sign;
    }
}
