package unnamed;

import android.text.TextUtils;

/**
 * Input rules of the form fields, chosen by the InfoItemEdit "validator" attribute.
 */
public enum Validator {
    NotNull(".+"),
    /** 8 to 20 characters holding both letters and digits. */
    Password("(?=.*[A-Za-z])(?=.*\\d)\\S{8,20}"),
    PhoneNumber("1[3-9]\\d{9}"),
    SmsVerifyCode("\\d{4,6}"),
    Username("[A-Za-z][A-Za-z0-9_]{3,19}"),
    NatureId("\\d{17}[\\dXx]"),
    CorporationId("[0-9A-HJ-NPQRTUWXY]{2}\\d{6}[0-9A-HJ-NPQRTUWXY]{10}"),
    IPPort("[A-Za-z0-9.\\-]+:\\d{1,5}");

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    private final String regex;

    Validator(String regex) {
        this.regex = regex;
    }

    /** The attribute's value: 0 is no rule (null), 1 the first rule and so on. */
    public static Validator fromType(int type) {
        return type == 0 ? null : values()[type - 1];
    }

    public boolean validate(String value) {
        if (TextUtils.isEmpty(value) || !value.matches(regex)) return false;
        if (this == NatureId) {
            int sum = 0;
            for (int i = 0; i < 17; i++) sum += (value.charAt(i) - '0') * ID_WEIGHTS[i];
            return ID_CHECK.charAt(sum % 11) == Character.toUpperCase(value.charAt(17));
        }
        return true;
    }
}
