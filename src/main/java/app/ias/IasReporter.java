package app.ias;

import app.util.LogUtil;

/** Logs what the IAS switches did to a request. */
public final class IasReporter {

    private IasReporter() {
    }

    public static void report(int type, int result, String detail) {
        LogUtil.logDebug(IasSource.class.getSimpleName(), "type " + type + " result " + result
                + (detail == null ? "" : " " + detail));
    }
}
