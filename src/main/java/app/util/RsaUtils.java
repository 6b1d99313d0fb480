/*
 * Performs RSA with PKCS#1 v1.5 padding. decryptPrivate and decryptString turn Base64 ciphertext
 * back into text with a caller-supplied PKCS#8 private key. encryptPublic encrypts a string with
 * an embedded X.509 public key built by generatePublicKey. Ciphertext is decrypted block by block,
 * while encryption handles a single block. Failures are caught and reported as "" on decryption
 * and null on encryption.
 */
package app.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加解密
 */
public class RsaUtils {
    /**
     * RSA最大解密密文大小
     */
    private static final int MAX_DECRYPT_BLOCK = 256;

    /**
     * Used for the plaintext bytes in decryptString and encryptPublic.
     */
    public static final Charset utf8Charset = StandardCharsets.UTF_8;


    /**
     * 解密数据
     * <p>
     * 使用私钥解密数据
     * </p>
     *
     * @param encryptedData 已加密数据
     * @param privateKey    私钥
     */
    public static byte[] decryptPrivate(byte[] encryptedData, String privateKey) throws Exception {
        // The key string is passed through Base64Utils.decode to get the encoded bytes of a PKCS#8
        // key.
        byte[] keyBytes = Base64Utils.decode(privateKey);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateK = keyFactory.generatePrivate(pkcs8KeySpec);
        // With RSA, each doFinal call handles one block, which is why the loop below feeds the
        // ciphertext in pieces.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateK);

        int inputLen = encryptedData.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段解密
        while (inputLen - offSet > 0) {
            // For example, 512 bytes are split at offsets 0 and 256 into two 256-byte blocks, each
            // decrypted alone and appended in order. 256 is the ciphertext size of a 2048-bit key.
            if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                cache = cipher.doFinal(encryptedData, offSet, MAX_DECRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(encryptedData, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // The offset is recomputed from the block count rather than incremented.
            offSet = i * MAX_DECRYPT_BLOCK;
        }
        byte[] decryptedData = out.toByteArray();
        out.close();

        return decryptedData;
    }

    public static String decryptString(String enc, String key) {
        try {
            byte[] encryptedBytes = Base64Utils.decode(enc);
            return new String(decryptPrivate(encryptedBytes, key), utf8Charset);
        } catch(Exception e) {
            e.printStackTrace();
            // Any failure, such as bad Base64, a bad key or wrong padding, returns "", which
            // cannot be told apart from an empty message.
            return "";
        }
    }


    public static String encryptPublic(String msg) {
        try {
            PublicKey publicKey = generatePublicKey("RSA", "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA8Wggm23iqRW07q6YebPEB8t5Ljo0TkUHL4OJItqzTyrdPYyNOtW7QxSsqOcyburhM9bXVOkLk9xSk1m6WIbum6/nNiGMtAHK0a4/NGhJd3vlm6PwYYb7/mtktna9ehDgTF5mrBEXVJQ9KG42Ri+9dgGDVwgtLkIcmM1fQ4D6nfES4q2C+qb1AUiAu/bQQ5aBGWnRzydMxqVzR1e/0UtkgT1Zf75L7OGWy6y5wB3n5Jgf7qPctrDwgjrK7a6+HEFDYSsa/g8K9VbDhbTPfbnb4boRmD0narmDaWTk7uhCjqA1nA2BUF1PqaH2GcSYPDy4ImPT/AXn9JaeSsTfSWVEaQIDAQAB");
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // A single doFinal call means the UTF-8 message must fit one RSA block, which is the
            // key size in bytes minus 11 for PKCS#1 padding. Longer input throws, and null is
            // returned.
            byte[] encryptedBytes = cipher.doFinal(msg.getBytes(utf8Charset));
            // Base64.DEFAULT wraps lines every 76 characters and ends with a newline, so the
            // returned string contains those line breaks.
            return new String(Base64.encode(encryptedBytes, Base64.DEFAULT));
        }catch (Exception e) {
            return null;
        }
    }

    public static PublicKey generatePublicKey(String algorithm, String publicKey) throws NoSuchAlgorithmException, Exception {
        // Unlike decryptPrivate, this decodes the key with Android's Base64 directly.
        return KeyFactory.getInstance(algorithm)
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
    }
}
