package com.vivo.mobilead.unified.base.view.card2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.layout.ClickPositionLayout;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.util.AdTypeUtils;

/**
 * A banner or feed card of one ad: it keeps the point of the last touch (as
 * {@link ClickPositionLayout}) and tells its callback of clicks on the card, on its button and on
 * its close button.
 */
public abstract class BaseCardAdView extends ClickPositionLayout {

    /** Told of the card's clicks. */
    public interface AdCallback {
        void onAdClick(View view, AdItem2 ad, ClickInfo clickInfo);

        void onButtonClick(View view, AdItem2 ad, ClickInfo clickInfo);

        void onCloseClick();
    }

    /** The button area that a click on the card stands for. */
    public static class AreaButton {
        public int btnType;
    }

    protected AdCallback adCallback;
    protected AreaButton areaBtn;
    /** The click areas the card has attached so far. */
    protected int clickAreaState;
    /** Extra report parameters handed to the card's button. */
    protected String extraInfo;

    public BaseCardAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdCallback(AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    public abstract void bindAdData(AdItem2 data, int bid);

    public abstract int getDefaultWidth();

    public abstract int getDefaultHeight();

    /** The card's text: the ad's description. */
    protected String getAdDesc(AdItem2 data) {
        return AdTypeUtils.getDescription(data);
    }

    /** Makes the bound card clickable as the ad and sizes it. */
    protected void setupAdView(View card, AdItem2 data) {
        card.setClickable(data != null);
        card.setMinimumWidth(getDefaultWidth());
    }
}
