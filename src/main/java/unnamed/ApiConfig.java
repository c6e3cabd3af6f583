package unnamed;

/** The bank's pay API address (setting ccb.api.url). */
public class ApiConfig {
    public static String requestUrl = System.getProperty("ccb.api.url", "https://pay.example/CCBIS/B2CMainPlat");
}
