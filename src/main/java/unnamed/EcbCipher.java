/*
 * Decrypts one Base64 field with AES, making a new Cipher on each call, so instances share no
 * state.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB 解密服务端下发的个人信息字段（Base64 密文）；解密失败时原样返回
 */
public class EcbCipher {
    public String decrypt(String cipherText, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key's UTF-8 bytes must number 16, 24 or 32, or init throws and the input comes
            // back.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Bad Base64, a wrong key or bad padding all land here, so a caller cannot tell a
            // failure from plain text.
            return cipherText;
        }
    }
}
