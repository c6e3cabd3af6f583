package unnamed;

/**
 * Shows a yyyyMMdd date as yyyy-MM-dd.
 */
public class DateFormatter {
    public static String formatDate(String date) {
        if (date == null || date.length() != 8) return date;
        return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
    }
}
