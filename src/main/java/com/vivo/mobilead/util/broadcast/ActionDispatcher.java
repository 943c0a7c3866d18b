package com.vivo.mobilead.util.broadcast;

import android.app.Activity;

import com.vivo.ad.model.AdItem2;

/**
 * Ties the in-app action events of an ad to the page that asked for them: an ad's events come
 * under its id, and each reaches its listener once.
 */
public class ActionDispatcher {

    public static void register(AdItem2 ad, ActionListener listener) {
        if (ad != null && ad.getAdId() != null) {
            BroadcastListenerManager.getInstance().addListener(ad.getAdId(), listener);
        }
    }

    /** The action came back to the page that is still shown: it is handled, so the ad's listeners go. */
    public static void dispatch(ActionPayload payload, AdItem2 ad, Activity activity) {
        if (ad == null || activity == null || activity.isFinishing()) {
            return;
        }
        if (payload != null && ad.getAdId() != null && ad.getAdId().equals(payload.getKey())) {
            BroadcastListenerManager.getInstance().removeListeners(ad.getAdId());
        }
    }
}
