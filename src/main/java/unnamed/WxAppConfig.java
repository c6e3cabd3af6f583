package unnamed;

/** The WeChat app id the host registered with WeChat (property wx.appid). */
public class WxAppConfig {
    private static final WxAppConfig INSTANCE = new WxAppConfig();

    public static WxAppConfig getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return System.getProperty("wx.appid", "");
    }
}
