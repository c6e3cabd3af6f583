/*
 * Process-wide UI settings kept in static fields: whether the QR scan entry and the natural-person
 * corporate authorization are shown, the intents for the login and profile screens, and a Bugly
 * app id. Every caller shares the same values, the setters change them for the whole process, and
 * no access is synchronized.
 */
package gov.valbenix.iam.tacsdk.api;

import android.content.Intent;

public class UiConf {

    /**
     * Off unless a caller turns it on.
     */
    public static boolean showQrinfoScan = false;

    /**
     * On unless a caller turns it off.
     */
    public static boolean showNaturalCorpAuthorize = true;

    public static boolean isShowQrinfoScan() {
        return showQrinfoScan;
    }

    public static void setShowQrinfoScan(boolean showQrinfoScan) {
        UiConf.showQrinfoScan = showQrinfoScan;
    }

    public static boolean isShowNaturalCorpAuthorize() {
        return showNaturalCorpAuthorize;
    }

    public static void setShowNaturalCorpAuthorize(boolean showNaturalCorpAuthorize) {
        UiConf.showNaturalCorpAuthorize = showNaturalCorpAuthorize;
    }

    /**
     * Stays null until setLoginIntent is called, so callers of getLoginIntent must handle null.
     */
    public static Intent loginIntent;

    /**
     * Stays null until setProfileIntent is called.
     */
    public static Intent profileIntent;

    public static String buglyAppId = "YOUR_BUGLY_APP_ID";

    public static Intent getLoginIntent() {
        return loginIntent;
    }

    public static void setLoginIntent(Intent loginIntent) {
        UiConf.loginIntent = loginIntent;
    }

    public static Intent getProfileIntent() {
        return profileIntent;
    }

    public static void setProfileIntent(Intent profileIntent) {
        UiConf.profileIntent = profileIntent;
    }

    public static String getBuglyAppId() {
        return buglyAppId;
    }

    public static void setBuglyAppId(String buglyAppId) {
        UiConf.buglyAppId = buglyAppId;
    }
}
