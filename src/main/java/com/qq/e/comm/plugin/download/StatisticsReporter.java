/*
 * Builds stats events about ads and hands them to StatsReporter: one records an action for an ad
 * type, the other an error code with an optional exception message.
 */
package com.qq.e.comm.plugin.download;

import ad.AdType;
import app.stats.AdInfo;
import app.stats.ClickListener;
import app.stats.EventBuilder;
import app.stats.StatsReporter;
import common.ErrorInfo;

public class StatisticsReporter {
    public static void reportAction(AdType adType, int actionType) {
        EventBuilder reportParams = new EventBuilder(1190007);
        AdInfo adInfo = new AdInfo();
        adInfo.setAdType(adType);
        reportParams.setAdInfo(adInfo);
        reportParams.setCategory(3);
        reportParams.setActionType(actionType);
        StatsReporter.report(reportParams);
    }

    /**
     * errorInfo is dereferenced, so it must not be null; unlike reportAction, no category is set
     * here.
     */
    public static void reportError(AdType adType, ErrorInfo errorInfo, int actionType, Exception exc) {
        EventBuilder reportParams = new EventBuilder(1190022);
        AdInfo adInfo = new AdInfo();
        adInfo.setAdType(adType);
        adInfo.setErrorCode(errorInfo.getCode());
        reportParams.setAdInfo(adInfo);
        reportParams.setActionType(actionType);
        // The exception message goes into the extras under "ot" only when an exception is given.
        if (exc != null) {
            ClickListener clickListener = new ClickListener();
            clickListener.put("ot", exc.getMessage());
            reportParams.setExtras(clickListener);
        }
        StatsReporter.report(reportParams);
    }
}
