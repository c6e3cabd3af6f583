package unnamed;

/**
 * App constants and the last location (longitude, latitude, city, province) read by PosService.
 * The app host is one setting, the system property hst.app.url.
 */
public class AppConfig {
    public static final String APP_HOST = System.getProperty("hst.app.url", "https://app.example/");

    /** 扫码请求码 */
    public static final int resultCodeNine = 9;

    public static String privacyPolicyUrl = APP_HOST + "agreement/privacy.html";
    public static String privacyPolicyTitle = "隐私政策";
    public static String userAgreementUrl = APP_HOST + "agreement/user.html";
    public static String userAgreementTitle = "用户协议";

    /** 模块详情 */
    public static String appVersionDetailByIdUrl = APP_HOST + "api/api/mobile/appVersion/detailById";

    /** 经度 */
    public static double firstDouble;
    /** 纬度 */
    public static double secondDouble;
    /** 城市 */
    public static String cachedValue = "";
    /** 省份 */
    public static String pendingMessage = "";
}
