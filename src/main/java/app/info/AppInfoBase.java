/*
 * Keeps the variant number given to the constructor plus four public String fields that back the
 * AppInfo getters; those fields stay null until a caller assigns them.
 */
package app.info;

public abstract class AppInfoBase implements AppInfo {
    public int variant;
    public String appId;
    public String packageName;
    public String versionCode;
    public String versionName;

    public AppInfoBase(int variant) {
        this.variant = variant;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getVersionCode() {
        return versionCode;
    }

    @Override
    public String getVersionName() {
        return versionName;
    }
}
