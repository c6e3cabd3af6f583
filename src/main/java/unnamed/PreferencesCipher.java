/*
 * Derives an AES key from a password and salt, then encrypts each string with a fresh random
 * 16-byte IV. It returns the IV and the ciphertext together as one Base64 text that decrypt splits
 * apart. init must run before encrypt or decrypt, since both use the key that it sets.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地持久化值的加解密：AES/CBC，密钥由口令和盐派生，密文为 Base64(IV + 密文)
 */
public class PreferencesCipher {
    private SecretKeySpec key;

    public void init(String password, byte[] salt) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        // PBKDF2 with 1000 iterations gives 128 key bits, so the AES key is 16 bytes; the same
        // password and salt always yield the same key.
        byte[] raw = factory.generateSecret(new PBEKeySpec(password.toCharArray(), salt, 1000, 128)).getEncoded();
        key = new SecretKeySpec(raw, "AES");
    }

    public String encrypt(String plain) throws Exception {
        byte[] iv = new byte[16];
        // A new IV for each call makes equal plaintexts encrypt to different texts, which is why
        // the IV has to be stored with the ciphertext.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public String decrypt(String text) throws Exception {
        byte[] in = Base64.decode(text, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The first 16 decoded bytes are the IV and the rest is ciphertext, so the input must
        // decode to at least 16 bytes.
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }
}
