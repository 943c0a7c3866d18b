/*
 * Fills an ending card from an ad. The install button gets every non-null ad. The title, score,
 * download count and size come from the ad's info.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.nativeview.CardStyle;
import com.vivo.ad.nativeview.EndingCardView;
import com.vivo.mobilead.unified.base.view.InstallView;

/**
 * Puts an ad's app info on an ending card: title, button, score, download count and size.
 */
public final class AdViewBinder {

    private AdViewBinder() {
    }

    public static void bind(Context context, AdItem2 ad, TextView titleView, String source, InstallView installView,
                            EndingCardView card, CardStyle.Orientation orientation, int iconVisibility) {
        // A null ad leaves every view as it was.
        if (ad == null) {
            return;
        }
        installView.setText(ad);
        AdInfo info = ad.getAdInfo();
        // Without info the score is hidden, while the title, count and size keep whatever they
        // showed before.
        if (info == null) {
            card.setScoreState(false);
            return;
        }
        titleView.setText(info.getAppName());
        card.setScore(info.getScore());
        // The score shows only when it is above zero.
        card.setScoreState(info.getScore() > 0);
        // An empty count or a size of zero or less is skipped rather than cleared, so an older
        // value can remain on a reused card.
        if (!TextUtils.isEmpty(info.getDownloadCount())) {
            card.setDownloadCount(info.getDownloadCount());
        }
        if (info.getSize() > 0) {
            card.setAppSize(info.getSize());
        }
    }
}
