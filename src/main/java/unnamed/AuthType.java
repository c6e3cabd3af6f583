package unnamed;

/** The authentication paths the auth H5 page may offer. */
public enum AuthType {
    AUTH_TYPE_BANK("bank"), AUTH_TYPE_MOBILE("mobile"), AUTH_TYPE_ALIPAY("alipay"), AUTH_TYPE_FOREIGN("foreign");

    private final String code;

    AuthType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
