// Stand-in for the park backend: the app's envelope crypto (RSA-2048 key pair of the stand-in, AES/ECB/PKCS5).
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** One key pair for both directions: the app encrypts with the public half and decrypts replies with the private half. */
final class Crypto {

    static final String PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA8Wggm23iqRW07q6YebPEB8t5Ljo0TkUHL4OJItqzTyrdPYyNOtW7QxSs" +
            "qOcyburhM9bXVOkLk9xSk1m6WIbum6/nNiGMtAHK0a4/NGhJd3vlm6PwYYb7/mtktna9ehDgTF5mrBEXVJQ9KG42Ri+9dgGDVwgt" +
            "LkIcmM1fQ4D6nfES4q2C+qb1AUiAu/bQQ5aBGWnRzydMxqVzR1e/0UtkgT1Zf75L7OGWy6y5wB3n5Jgf7qPctrDwgjrK7a6+HEFD" +
            "YSsa/g8K9VbDhbTPfbnb4boRmD0narmDaWTk7uhCjqA1nA2BUF1PqaH2GcSYPDy4ImPT/AXn9JaeSsTfSWVEaQIDAQAB";

    static final String PRIVATE_KEY =
            "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQDxaCCbbeKpFbTurph5s8QHy3kuOjRORQcvg4ki2rNPKt09jI06" +
            "1btDFKyo5zJu6uEz1tdU6QuT3FKTWbpYhu6br+c2IYy0AcrRrj80aEl3e+Wbo/Bhhvv+a2S2dr16EOBMXmasERdUlD0objZGL712" +
            "AYNXCC0uQhyYzV9DgPqd8RLirYL6pvUBSIC79tBDloEZadHPJ0zGpXNHV7/RS2SBPVl/vkvs4ZbLrLnAHefkmB/uo9y2sPCCOsrt" +
            "rr4cQUNhKxr+Dwr1VsOFtM99udvhuhGYPSdquYNpZOTu6EKOoDWcDYFQXU+pofYZxJg8PLgiY9P8Bef0lp5KxN9JZURpAgMBAAEC" +
            "ggEAFYPVHyEjobPxbpHRPUyCGLs/0zjFA2JHzgpkMR7qevBsLCGAD0mv8T4xFrMXRbcph8oaoiLMgTqyQdduAhiRgL7kRYjnLj5Y" +
            "JgiocapnPM7GI5FQedKy2AWYgeISiEPjh67kqepyiLtW+YjcDbSQx0kCfIHaK/ygqZYpKr4ep++BcF/e/91NJBIaEpC+QCHVlAC7" +
            "+/eF0uvQuZ5BSdoNhXCXq0u/y1aysBzhYpFW8heKCzHpLA7CzhxH4azH17Uks8mEf+4fU8/iG+Ejrps8VrWjmrn7HL7vcB7CMoDa" +
            "Cn1hXx8C4PXKZHBs8pRFoyHW5yey/meipHlFk1PeuxwMkQKBgQD9SC/QkyYMqn1EIU8BkxBQUCHaFL7qoLTB8Xztoz+2GfyEeVpQ" +
            "uqoqs/2qkd/Fz4/NbQhQOMfqgbZwtA780s7mVp2GXsR4zoOu9KImZQuSH1U0ZTZ1kWSxc6GMnnLeLr3FOsB+8JS5P/yc3AtImgCs" +
            "aPJjRt/+/otLtZ3bWiEPmQKBgQDz/1EtdeH6TFGuecJIYBro5bZlQlOpUtTcPzZjtD2ee5W/AuB5RD3UwO08g1q27blXhRl4UiZe" +
            "Q08HfoWMyopTUHCWBYXON34EYHSh18dxY4FNA1u66sdXx1QamNRCFGzhDbUgDDSASnVjXYuLRz8YigVmjn8Ekvjwiyw3rmMdUQKB" +
            "gDsTeUOW7ssJgQpBEqJ1YNq6tgqdyCIFteN+pfrvls6spP9pJq2pvEMVlFcSizUiQpJRmhzMAaUq+Bi1hsFlkiibj0ZmGEFtOb23" +
            "BZMbAmXktQTxjpBBh1D0fXvFAVndYRn9qCRzjNzgldUoZeFbOkj8eXy6bUiWqnrQM6+UCB4RAoGBAPM2NoaoEJ7cYDcYa06VbX1l" +
            "LJB2ssn/JOp9oAt2aE2HRtblWTfHjBJ8VH2TOWNKRws0QxUqXdBsK2R++0RBx+wQLIl968iIi/Z05w1D9yvRUdugU1lYGWgn6m+w" +
            "kzNjBLy4WykcwWB319c6MZSdagld2tBFjdrTXYz4TRUboPRhAoGAXFFIp3FivSSDyFPqhWybC9AoI8Ytj8EQCI184/QGMgH1Fd0o" +
            "W+E07wQsO+uYTqB1tv+24e4Tvi9bpGdsBxX0riBh4pqmoOpWbG2v5hhNO7b4j5AGWTn+lMhwAtx1heVteSXTG1RTZppqLrXmaCCC" +
            "XznvyuYRHJpn0s7EJR6Slps=";

    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private Crypto() {
    }

    /** A fresh 16-character AES key, like the app's own request keys. */
    static String newAesKey() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(KEY_CHARS.charAt(RANDOM.nextInt(KEY_CHARS.length())));
        }
        return sb.toString();
    }

    /** The app's Base64 (Android DEFAULT) has line breaks, so whitespace is dropped first. */
    static byte[] decodeBase64(String text) {
        return Base64.getDecoder().decode(text.replaceAll("\\s", ""));
    }

    static String encodeBase64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    /** RSA/ECB/PKCS1 with the private key: the request's "encrypted" field gives the AES key. */
    static String rsaDecrypt(String base64) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(decodeBase64(PRIVATE_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(decodeBase64(base64)), StandardCharsets.UTF_8);
    }

    /** RSA/ECB/PKCS1 with the public key: one 256-byte block, as the app's RsaUtils.decryptString expects. */
    static String rsaEncrypt(String text) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(decodeBase64(PUBLIC_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return encodeBase64(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    static String aesDecrypt(String base64, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(decodeBase64(base64)), StandardCharsets.UTF_8);
    }

    static String aesEncrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return encodeBase64(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
