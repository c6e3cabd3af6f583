/*
 * Only PASSWORD exists, so fromString and fromAccountType return PASSWORD for every input,
 * including null, unknown or lowercase names.
 */
package unnamed;

/**
 * 登录方式
 */
public enum LoginType {
    PASSWORD;

    /**
     * 按名称取登录方式，未知或为空时为 PASSWORD
     */
    public static LoginType fromString(String name) {
        for (LoginType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return PASSWORD;
    }

    /**
     * 由 token 的账号类型取登录方式
     */
    public static LoginType fromAccountType(String accountType) {
        return fromString(accountType);
    }
}
