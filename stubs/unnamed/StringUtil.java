package unnamed;

/** Stand-in for the Alipay security SDK's string helper (SDK not here). */
public class StringUtil {
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }
}
