package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

/**
 * The ad's action button (install, open, view). It shows the ad's button text or the download
 * state that the download controller sets, and reports a click with the point of the last touch.
 */
public class InstallView extends TextView implements View.OnClickListener {
    protected int clickRawX;
    protected int clickRawY;
    protected int clickX;
    protected int clickY;
    /** The ad's display state when the button was last clicked. */
    protected int clickState;

    protected AdWidgetClickListener widgetClickListener;
    private AdItem2 adItem;
    private int displayState;
    private boolean scrollClickEnable = true;

    public InstallView(Context context) {
        this(context, null, 0);
    }

    public InstallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    public void setOnAWClickListener(AdWidgetClickListener listener) {
        this.widgetClickListener = listener;
    }

    public void setAdData(AdItem2 adItem, int displayState) {
        this.adItem = adItem;
        this.displayState = displayState;
        updateState();
    }

    public void setText(AdItem2 adItem) {
        this.adItem = adItem;
        updateState();
    }

    /** Shows the ad's own button text. */
    public void updateState() {
        if (adItem != null) {
            AdConfig config = adItem.getAdConfig();
            if (config != null && config.getButtonText() != null) {
                setText(config.getButtonText());
            }
        }
    }

    /** Shows a download state's text. */
    public void setInstallText(String text) {
        setText(text);
    }

    /** Records the state the button showed when it was clicked. */
    protected void updateClickState(int state) {
        this.clickState = state;
    }

    public void applyDefaultStyle() {
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setSingleLine(true);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.BLUE);
        background.setCornerRadius(getResources().getDisplayMetrics().density * 16);
        setBackground(background);
    }

    public void setDefaultStyle() {
        applyDefaultStyle();
    }

    public void initStyle() {
        applyDefaultStyle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            clickRawX = (int) event.getRawX();
            clickRawY = (int) event.getRawY();
            clickX = (int) event.getX();
            clickY = (int) event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View view) {
    }

    /** A larger button for wide screens. */
    public void useWideStyle() {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
    }

    public void useNormalStyle() {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
    }

    /** Whether a touch that moves over the button still counts as a click. */
    public void setScrollClcikEnable(boolean enable) {
        this.scrollClickEnable = enable;
    }
}
