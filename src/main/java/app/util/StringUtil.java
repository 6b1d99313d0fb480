package app.util;

import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

public class StringUtil {

    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A fresh 16-character AES key of ASCII letters and digits, so its bytes make a 128-bit key
     * for CryptoUtil and it fits one RSA block in RsaUtils.encryptPublic.
     */
    public static String generateKey() {
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            sb.append(KEY_CHARS.charAt(RANDOM.nextInt(KEY_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * null or length 0; blanks count as text.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * Only ASCII digits, at least one, e.g. "12" but not "", "-1" or "1.5".
     */
    public static boolean isNumeric(String str) {
        return !isEmpty(str) && str.matches("[0-9]+");
    }

    /**
     * Comma-separated, the form the server uses for picture lists: ["a.jpg", "b.jpg"] gives
     * "a.jpg,b.jpg".
     */
    public static String join(List<String> list) {
        if (list == null) {
            return "";
        }
        return TextUtils.join(",", list);
    }

    /**
     * Replaces every occurrence of from; null stays null.
     */
    public static String replace(String str, String from, String to) {
        if (str == null) {
            return null;
        }
        return str.replace(from, to);
    }

    public static String replaceChars(String str, String from, String to) {
        return replace(str, from, to);
    }

    public static String replaceSeparator(String str, String from, String to) {
        return replace(str, from, to);
    }

    /**
     * Removes the first entry equal to item, if any.
     */
    public static void removeFromList(List<String> list, String item) {
        if (list != null) {
            list.remove(item);
        }
    }

    public static void removeItem(List<String> list, String item) {
        removeFromList(list, item);
    }

    /**
     * A unique file name without extension.
     */
    public static String nextFileName() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
