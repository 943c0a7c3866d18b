package com.vivo.mobilead.unified.base.view.appinfo;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.view.dialog.PermissionDialogListener;
import com.vivo.mobilead.model.ClickInfo;

import org.json.JSONObject;

/**
 * A video ad with its content (the video and its action view) and the ad's info beside it: on the
 * right in landscape, at the bottom in portrait. Subclasses lay the info out.
 */
public abstract class BaseVideoAdView extends RelativeLayout {
    protected static final int APP_INFO_VIEW_ID = View.generateViewId();

    /** Told of clicks on the ad's button and on the rest of the ad. */
    public interface AdClickListener {
        void onButtonClick(View view, ClickInfo clickInfo, int scene);

        void onAdClick(View view, ClickInfo clickInfo, int scene);
    }

    protected Context context;
    protected AdItem2 adItem;
    protected String positionId;
    protected boolean isInterstitialScene;
    protected boolean isVideoCompleted;
    protected int highlightType;
    protected boolean isBgClickable = true;
    protected PermissionDialogListener dialogListener;
    protected AdClickListener adClickListener;
    protected RelativeLayout contentLayout;
    protected CloseView closeView;
    protected View actionView;
    protected AppInfoView appInfoView;
    protected JSONObject reportParams = new JSONObject();

    public BaseVideoAdView(Context context) {
        super(context);
        this.context = context;
        contentLayout = new RelativeLayout(context);
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        closeView = new CloseView(context);
        LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        closeParams.addRule(ALIGN_PARENT_RIGHT);
        addView(closeView, closeParams);
    }

    public void setAdClickListener(AdClickListener adClickListener) {
        this.adClickListener = adClickListener;
    }

    /** Shows the ad: its info goes right of the content in landscape, below it in portrait. */
    public void bindAd(AdItem2 adItem, String positionId) {
        this.adItem = adItem;
        this.positionId = positionId;
        resetBackground();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutRightSide();
        } else {
            layoutBottom();
        }
    }

    public abstract void layoutRightSide();

    public abstract void layoutBottom();

    public void resetBackground() {
        setBackgroundColor(Color.BLACK);
    }

    public void resetContent() {
    }

    public void showDefaultSlogan() {
    }

    public void hideAppInfo() {
    }

    public void onExposed() {
    }

    /** Makes the action view (the ad's button under the video) before it is placed. */
    protected void prepareActionView() {
    }

    protected View getActionView() {
        return actionView;
    }

    /** The ad's layout is reported once it is placed. */
    protected boolean shouldReport() {
        return adItem != null;
    }
}
