package app.marker3;

import android.os.Build;

/** The device header every SDK request carries: the system's HTTP agent, or the model. */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getHeaderName() {
        return "User-Agent";
    }

    public static String getHeaderValue() {
        String agent = System.getProperty("http.agent");
        return agent != null && !agent.isEmpty() ? agent : "Android " + Build.VERSION.RELEASE + "; " + Build.MODEL;
    }
}
