package india.Driving_Licence_Test_RTO.crypto;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the question texts the web service sends: Base64 of a 16-byte IV followed by the
 * AES/CBC/PKCS5Padding ciphertext of the UTF-8 text. The key is the SHA-256 of the passphrase.
 */
public class CryptLib {

    private static final String PASSPHRASE = "RTO question bank key";

    /**
     * Throws when the text is not such a cipher (bad Base64, too short, wrong length or padding).
     */
    public static String decrypt(String cipherText) throws Exception {
        byte[] data = Base64.decode(cipherText, Base64.DEFAULT);
        byte[] key = MessageDigest.getInstance("SHA-256").digest(PASSPHRASE.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new IvParameterSpec(data, 0, 16));
        return new String(cipher.doFinal(data, 16, data.length - 16), "UTF-8");
    }
}
