/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, carrying ciphertext as
 * Base64 text. The key string's bytes are used directly as the AES key, so their count must be a
 * valid AES key length such as 16. Any failure prints the stack trace, shows a toast with the
 * message and returns null.
 */
package app.util;

import org.apache.commons.codec.binary.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    private static final String tag = CryptoUtil.class.getSimpleName() + " --> ";
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    public static String encrypt(String cleartext, String key) {
        LogUtil.debug("dawanqu=======");
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(cleartext.getBytes(CHARSET));
            return Base64.encodeBase64String(encrypted);
        } catch (Exception e) {
            showError(e);
        }
        return null;
    }

    public static String decrypt(String ciphertext, String key) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // With a wrong key or altered input, doFinal usually fails the padding check and the
            // method falls through to null.
            byte[] decrypted = cipher.doFinal(Base64.decodeBase64(ciphertext));
            return new String(decrypted);
        } catch (Exception e) {
            showError(e);
        }
        return null;
    }

    public static void showError(Exception e) {
        e.printStackTrace();
        ToastUtil.showLongToast("接口返回异常：" + e.getMessage());
    }
}
