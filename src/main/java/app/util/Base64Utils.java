package app.util;

import android.util.Base64;

public class Base64Utils {

    /**
     * Line breaks and other characters outside the Base64 alphabet are skipped, so text made with
     * Base64.DEFAULT decodes too. Malformed padding throws IllegalArgumentException.
     */
    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }
}
