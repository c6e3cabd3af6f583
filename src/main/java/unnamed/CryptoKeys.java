/*
 * Holds one 16-character constant, whose UTF-8 bytes give AES-128 its 16-byte key.
 */
package unnamed;

/**
 * 与服务端约定的个人信息字段密钥（AES-128）
 */
public class CryptoKeys {
    public static final String key = "tacsdk-field-key";
}
