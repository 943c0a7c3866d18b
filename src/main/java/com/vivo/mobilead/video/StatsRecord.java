package com.vivo.mobilead.video;

import com.vivo.ad.model.AdItem2;

/**
 * What the play report of an ad's media says.
 */
class StatsRecord {
    AdItem2 adData;
    String reportSource;
    String reqId;
    String positionId;
    int playDuration;
    int videoDuration;
    int playMode;
    String extraInfo;
    int finishFlag;
}
