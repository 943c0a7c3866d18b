package com.qq.e.comm.plugin.download;

import ad.AdType;
import common.ErrorInfo;

public class StatisticsReporter {
    /**
     * Sends an action event with category 3 for the given ad type.
     */
    public static void reportAction(AdType adType, int actionType) {
        ExtraParams.ReportParams reportParams = new ExtraParams.ReportParams(1190007);
        ExtraParams.AdInfo adInfo = new ExtraParams.AdInfo();
        adInfo.setAdType(adType);
        reportParams.setAdInfo(adInfo);
        reportParams.setCategory(3);
        reportParams.setActionType(actionType);
        ExtraParams.StatsReporter.report(reportParams);
    }

    /**
     * errorInfo must not be null; its code is always read.
     */
    public static void reportError(AdType adType, ErrorInfo errorInfo, int actionType, Exception exc) {
        ExtraParams.ReportParams reportParams = new ExtraParams.ReportParams(1190022);
        ExtraParams.AdInfo adInfo = new ExtraParams.AdInfo();
        adInfo.setAdType(adType);
        adInfo.setErrorCode(errorInfo.getCode());
        reportParams.setAdInfo(adInfo);
        reportParams.setActionType(actionType);
        // The exception message goes under "ot" only when an exception is given. The message
        // itself may be null.
        if (exc != null) {
            ExtraParams.ClickListener clickListener = new ExtraParams.ClickListener();
            clickListener.put("ot", exc.getMessage());
            reportParams.setExtras(clickListener);
        }
        ExtraParams.StatsReporter.report(reportParams);
    }
}
