package app.model;

/** The app an ad promotes. */
public class AppInfo {
    public String packageName;

    public String getPackageName() {
        return packageName;
    }
}
