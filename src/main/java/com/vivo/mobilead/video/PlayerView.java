/*
 * Contract for a view that plays an ad's media: callers give it the ad and a MediaCallback, read
 * its position and duration, and pause, resume or release it.
 */
package com.vivo.mobilead.video;

import com.vivo.ad.model.AdItem2;

/**
 * A view that plays an ad's media.
 */
public interface PlayerView {
    void setAdItem(AdItem2 adItem);

    void setMediaCallback(MediaCallback callback);

    void setOnTouchListenerIntercept(boolean needIntercept);

    void setNeedLooper(boolean needLooper);

    int getCurrentPosition();

    int getLastCurrentPosition();

    int getDuration();

    void pause();

    void resume();

    void release();
}
