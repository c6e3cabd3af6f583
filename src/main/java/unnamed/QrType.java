/*
 * Enumerates scanned QR code types. Each constant pairs a short code string with a Chinese label,
 * and fromCode maps a code string back to its constant.
 */
package unnamed;

/**
 * 扫码类型（二维码）类型
 */
public enum QrType {

    LOGIN_CORP("CP", "法人登录"),
    LOGIN_NATURAL("NA", "自然人登录"),
    VALIDATE_FACE("FACE", "实人核验-协助浏览器找回密码"),

    AUTH_FACE("GSFACE","实人核验-协助浏览器实名等级提升开启工商注册"),
    CERT_FACE("CERTFACE","实人核验-协助浏览器修改证件号码"),
    SECONDFACE("SECONDFACE","实人核验-协助浏览器二次认证"),
    UPGRADEFACE("UPGRADEFACE","实人核验-协助浏览器实名等级提升"),
    /**
     * Shares its label with UPGRADEFACE but has a different code, so fromCode still tells the two
     * apart.
     */
    UPGRADEFACE_2("10000","实人核验-协助浏览器实名等级提升"),
    HELP_PC_COMPLETE_INFO_BY_FACE("10100","实人核验-协助浏览器补全信息"),
    CORP_FORGET_PASSWORD("10101","法人忘记密码"),

    CORP_LOGOFF("10202","法人注销"),
    NATURE_LOGOFF("10201","自然人注销"),
    LICENSE("20000","证照")


    ;

    public String code;
    public String label;

    QrType(String code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * 获取类型
     * @param code 类型码
     */
    public static QrType fromCode(String code) {
        // Scans in declaration order. Every code is distinct, so the first match is the only one;
        // a null or unknown code returns null.
        for (QrType type : QrType.values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }

        return null;
    }

    @Override
    public String toString() {
        // super.toString() is the enum's name, so the output ends with the constant name after the
        // code and label.
        return "QrType{" +
                "code='" + code + '\'' +
                ", label='" + label + '\'' +
                "} " + super.toString();
    }
}
