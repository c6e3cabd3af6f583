/*
 * A mutable holder for twelve string attributes of an application, filled through setters and read
 * through getters. equals, hashCode and toString all walk the same twelve values in declaration
 * order, and they read them through the getters rather than the fields, so a subclass that
 * overrides a getter changes all three together. Nothing is validated or parsed: any field may be
 * null, and equality and hashing handle null explicitly.
 */
package gov.valbenix.iam.tacsdk.rpc.msg;

public
class AppInfo {
    /**
     * Every value is held as an unparsed string, including the time-like createTime and dataStamp,
     * so equality is plain string equality and "2020-1-1" differs from "2020-01-01".
     */
    private String dataStamp;

    private String createTime;

    private String appScheme;

    private String appUrl;

    private String appId;

    private String appType;

    private String appForward;

    private String appStatus;

    private String appLogo;

    private String appName;

    private String createUser;

    private String appSname;

    /**
     * Returns true for AppInfo and any subclass. equals asks the other object, not itself, so a
     * subclass that narrows canEqual to its own type keeps a.equals(b) and b.equals(a) in
     * agreement.
     */
    public boolean canEqual(Object other) {return other instanceof AppInfo;}

    /**
     * Compares the two objects field by field and returns false at the first mismatch, so two
     * instances are equal only when all twelve values match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) { return true; }
        if (!(o instanceof AppInfo)) { return false; }
        AppInfo other = (AppInfo)o;
        // Without this reverse check, a base instance could equal a subclass instance while the
        // subclass denies it, breaking symmetry.
        if (!other.canEqual(this)) { return false; }
        Object this$dataStamp = this.getDataStamp(), other$dataStamp = other.getDataStamp();
        // Treats two nulls as a match and null against non-null as a mismatch, so an unset field
        // never throws here. Each later pair follows the same pattern.
        if (this$dataStamp == null ? other$dataStamp != null : !this$dataStamp.equals(other$dataStamp)) { return false; }
        Object this$createTime = this.getCreateTime(), other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime)) { return false; }
        Object this$appScheme = this.getAppScheme(), other$appScheme = other.getAppScheme();
        if (this$appScheme == null ? other$appScheme != null : !this$appScheme.equals(other$appScheme)) { return false; }
        Object this$appUrl = this.getAppUrl(), other$appUrl = other.getAppUrl();
        if (this$appUrl == null ? other$appUrl != null : !this$appUrl.equals(other$appUrl)) { return false; }
        Object this$appId = this.getAppId(), other$appId = other.getAppId();
        if (this$appId == null ? other$appId != null : !this$appId.equals(other$appId)) { return false; }
        Object this$appType = this.getAppType(), other$appType = other.getAppType();
        if (this$appType == null ? other$appType != null : !this$appType.equals(other$appType)) { return false; }
        Object this$appForward = this.getAppForward(), other$appForward = other.getAppForward();
        if (this$appForward == null ? other$appForward != null : !this$appForward.equals(other$appForward)) { return false; }
        Object this$appStatus = this.getAppStatus(), other$appStatus = other.getAppStatus();
        if (this$appStatus == null ? other$appStatus != null : !this$appStatus.equals(other$appStatus)) { return false; }
        Object this$appLogo = this.getAppLogo(), other$appLogo = other.getAppLogo();
        if (this$appLogo == null ? other$appLogo != null : !this$appLogo.equals(other$appLogo)) { return false; }
        Object this$appName = this.getAppName(), other$appName = other.getAppName();
        if (this$appName == null ? other$appName != null : !this$appName.equals(other$appName)) { return false; }
        Object this$createUser = this.getCreateUser(), other$createUser = other.getCreateUser();
        if (this$createUser == null ? other$createUser != null : !this$createUser.equals(other$createUser)) { return false; }
        Object this$appSname = this.getAppSname(), other$appSname = other.getAppSname();
        if (this$appSname == null ? other$appSname != null : !this$appSname.equals(other$appSname)) { return false; }
        return true;
    }

    public String getAppForward() { return this.appForward; }

    public String getAppId() { return this.appId; }

    public String getAppLogo() { return this.appLogo; }

    public String getAppName() { return this.appName; }

    public String getAppScheme() { return this.appScheme; }

    public String getAppSname() { return this.appSname; }

    public String getAppStatus() { return this.appStatus; }

    public String getAppType() { return this.appType; }

    public String getAppUrl() { return this.appUrl; }

    public String getCreateTime() { return this.createTime; }

    public String getCreateUser() { return this.createUser; }

    public String getDataStamp() { return this.dataStamp; }

    /**
     * Mixes the same twelve values that equals compares, so equal objects always hash alike. It
     * folds them left to right as result = result * 59 + h, and uses 43 as the hash of a null
     * field.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $dataStamp = this.getDataStamp();
        // Traced example: with dataStamp null, result goes from 1 to 1 * 59 + 43 = 102. If the
        // next field is also null, it becomes 102 * 59 + 43 = 6061.
        result = result * PRIME + ($dataStamp == null ? 43 : $dataStamp.hashCode());
        Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        Object $appScheme = this.getAppScheme();
        result = result * PRIME + ($appScheme == null ? 43 : $appScheme.hashCode());
        Object $appUrl = this.getAppUrl();
        result = result * PRIME + ($appUrl == null ? 43 : $appUrl.hashCode());
        Object $appId = this.getAppId();
        result = result * PRIME + ($appId == null ? 43 : $appId.hashCode());
        Object $appType = this.getAppType();
        result = result * PRIME + ($appType == null ? 43 : $appType.hashCode());
        Object $appForward = this.getAppForward();
        result = result * PRIME + ($appForward == null ? 43 : $appForward.hashCode());
        Object $appStatus = this.getAppStatus();
        result = result * PRIME + ($appStatus == null ? 43 : $appStatus.hashCode());
        Object $appLogo = this.getAppLogo();
        result = result * PRIME + ($appLogo == null ? 43 : $appLogo.hashCode());
        Object $appName = this.getAppName();
        result = result * PRIME + ($appName == null ? 43 : $appName.hashCode());
        Object $createUser = this.getCreateUser();
        result = result * PRIME + ($createUser == null ? 43 : $createUser.hashCode());
        Object $appSname = this.getAppSname();
        result = result * PRIME + ($appSname == null ? 43 : $appSname.hashCode());
        // int arithmetic wraps silently on overflow, which is harmless because only consistency
        // with equals matters.
        return result;
    }

    /**
     * The setters store the argument as given, null included. Changing a field of an instance
     * already placed in a HashSet or used as a HashMap key changes its hash and makes it
     * unfindable there.
     */
    public void setAppForward(String appForward) {this.appForward = appForward;}

    public void setAppId(String appId) {this.appId = appId;}

    public void setAppLogo(String appLogo) {this.appLogo = appLogo;}

    public void setAppName(String appName) {this.appName = appName;}

    public void setAppScheme(String appScheme) {this.appScheme = appScheme;}

    public void setAppSname(String appSname) {this.appSname = appSname;}

    public void setAppStatus(String appStatus) {this.appStatus = appStatus;}

    public void setAppType(String appType) {this.appType = appType;}

    public void setAppUrl(String appUrl) {this.appUrl = appUrl;}

    public void setCreateTime(String createTime) {this.createTime = createTime;}

    public void setCreateUser(String createUser) {this.createUser = createUser;}

    public void setDataStamp(String dataStamp) {this.dataStamp = dataStamp;}

    /**
     * String concatenation prints an unset field as the text "null". The fields appear in the same
     * order that equals and hashCode use.
     */
    public String toString() {
        return "AppInfo(dataStamp=" +
               this.getDataStamp() +
               ", createTime=" +
               this.getCreateTime() +
               ", appScheme=" +
               this.getAppScheme() +
               ", appUrl=" +
               this.getAppUrl() +
               ", appId=" +
               this.getAppId() +
               ", appType=" +
               this.getAppType() +
               ", appForward=" +
               this.getAppForward() +
               ", appStatus=" +
               this.getAppStatus() +
               ", appLogo=" +
               this.getAppLogo() +
               ", appName=" +
               this.getAppName() +
               ", createUser=" +
               this.getCreateUser() +
               ", appSname=" +
               this.getAppSname() +
               ")";
    }
}
