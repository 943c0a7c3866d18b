/*
 * Shows a two-row strip of small gray text: the top row carries developer, app name and a prefixed
 * version taken from the ad's AdInfo, and the bottom row three underlined action labels. bindData
 * should run first, since it stores the ad item and source that the action clicks depend on.
 * Tapping an action records its index 0, 1 or 2, reports the click through ReportUtils2 and opens
 * an AdDetailDialog at that tab. The view's own onClick instead turns the touch into a ClickInfo
 * and passes it to the widget click listener held by the base layout.
 */
package com.vivo.ad.nativeview;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.view.AdBaseLayout;
import com.vivo.ad.view.AdDetailDialog;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.HttpMethods.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ViewUtils;
import com.vivo.mobilead.util.ReportUtils2;

public class FiveElementView extends AdBaseLayout implements S15View {
    private LinearLayout topRow;
    private TextView firstTopText, secondTopText, thirdTopText;
    private LinearLayout bottomRow;
    private TextView actionLeft, actionMiddle, actionRight;
    private AdItem2 adModel;
    /**
     * Tab index given to the detail dialog; set by the action click handler just before the dialog
     * opens.
     */
    private int selectedIndex;
    private String adSource;
    private AdDetailDialog detailDialog;

    private final String encodedLabelOne = StringDecoder.decodeAndDecrypt(new byte[] {}, 219);
    private final String encodedLabelTwo = StringDecoder2.decodeAndDecrypt(new byte[] {}, 137);
    private final String encodedLabelThree = StringDecoder2.decodeAndDecrypt(new byte[] {}, 133);

    /**
     * Attached only to the three action views, so an id always matches one branch; otherwise the
     * previous index would be kept.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == actionLeft.getId()) {
                selectedIndex = 0;
            } else if (id == actionMiddle.getId()) {
                selectedIndex = 1;
            } else if (id == actionRight.getId()) {
                selectedIndex = 2;
            }
            // The report is sent before the dialog opens, even if the dialog then returns early
            // for lack of an ad item.
            ReportUtils2.reportFiveElementClick(adModel, adSource);
            showDetailDialog();
        }
    };

    public FiveElementView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        
        // 顶部行
        topRow = new LinearLayout(context);
        topRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(
            -2, -2);
        topParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(topRow, topParams);
        
        firstTopText = new TextView(context);
        // The third argument caps width in dp (90, 180, 90); only the first two items get a
        // trailing separator, giving two separators between three texts.
        addStyledTextView(context, firstTopText, 90, topRow, true, false);
        
        secondTopText = new TextView(context);
        addStyledTextView(context, secondTopText, 180, topRow, true, false);
        
        thirdTopText = new TextView(context);
        addStyledTextView(context, thirdTopText, 90, topRow, false, false);
        
        // 底部行
        bottomRow = new LinearLayout(context);
        LinearLayout.LayoutParams anonymousParams = new LinearLayout.LayoutParams(-2, -2);
        anonymousParams.gravity = Gravity.CENTER_HORIZONTAL;
        bottomRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(bottomRow, anonymousParams);
        
        actionLeft = new TextView(context);
        // A generated id lets the shared click handler tell the three actions apart.
        actionLeft.setId(ViewUtils.generateViewId());
        actionLeft.setOnClickListener(clickListener);
        // Zero means no width cap, and the last flag underlines the action labels.
        addStyledTextView(context, actionLeft, 0, bottomRow, true, true);
        
        actionMiddle = new TextView(context);
        actionMiddle.setId(ViewUtils.generateViewId());
        actionMiddle.setOnClickListener(clickListener);
        addStyledTextView(context, actionMiddle, 0, bottomRow, true, true);
        
        actionRight = new TextView(context);
        actionRight.setId(ViewUtils.generateViewId());
        actionRight.setOnClickListener(clickListener);
        addStyledTextView(context, actionRight, 0, bottomRow, false, true);
    }

    @Override
    public void onClick(View v) {
        // Coordinates come from inherited touch fields; the info is built even when no listener is
        // set, and is then simply dropped.
        ClickInfo clickInfo = ClickInfo.create(this.rawX, this.rawY, this.touchX, this.touchY, false, ((ClickConfig) null).clickType).setArea(NativeManager.getInstance().getArea(v)).setHandlerJump(NativeManager.getInstance().handlerJump(v));
        AdWidgetClickListener listener = this.widgetClickListener;
        if (listener != null) {
            listener.onClick(v, clickInfo);
        }
    }

    public void bindData(AdItem2 adModel, String adSource) {
        this.adModel = adModel;
        this.adSource = adSource;
        // adModel must not be null; a null AdInfo leaves the top texts unchanged while the action
        // labels are still set.
        AdInfo adInfo = adModel.getAdInfo();
        if (adInfo != null) {
            firstTopText.setText(adInfo.getDeveloper());
            secondTopText.setText(adInfo.getAppName());
            thirdTopText.setText(StringDecoder2.decodeAndDecrypt(new byte[] {}, 201) + adInfo.getVersionName());
        }
        actionLeft.setText(StringDecoder.decodeAndDecrypt(new byte[] {}, 47));
        actionMiddle.setText(StringDecoder2.decodeAndDecrypt(new byte[] {}, 17));
        actionRight.setText(StringDecoder2.decodeAndDecrypt(new byte[] {}, 111));
    }

    private void addStyledTextView(Context context, TextView textView, int maxEms, LinearLayout parent, boolean hasSeparator, boolean addUnderline) {
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // The value is used as a dp width through dip2px, not as an em count; zero or below leaves
        // the width unlimited.
        if (maxEms > 0) {
            textView.setMaxWidth(DensityUtils.dip2px(context, maxEms));
        }
        textView.setTextSize(1, 9.0F);
        textView.setTextColor(-7829368);
        if (addUnderline) {
            int currentFlags = textView.getPaintFlags();
            // 8 is Paint.UNDERLINE_TEXT_FLAG, OR-ed in so existing paint flags are kept.
            textView.setPaintFlags(currentFlags | 8);
        }
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-2, -2);
        parent.addView(textView, textParams);
        if (hasSeparator) {
            // The same 6dp value is both the separator's height and its side margins, while its
            // width is 1dp.
            int margin = DensityUtils.dp2px(context, 6.0F);
            View separator = new View(context);
            separator.setBackgroundColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[] {}, 32)));
            LinearLayout.LayoutParams sepParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1.0F), margin);
            sepParams.gravity = Gravity.CENTER;
            sepParams.setMargins(margin, 0, margin, 0);
            parent.addView(separator, sepParams);
        }
    }

    private void showDetailDialog() {
        // Before bindData has run, the tap is reported but no dialog is shown.
        if (this.adModel == null) {
            return;
        }
        // A new dialog is built on every call with the current item and source, then opened at the
        // tab matching selectedIndex.
        this.detailDialog = new AdDetailDialog(getContext(), this.adModel, this.adSource);
        if (!this.detailDialog.isShowing()) {
            int tabIndex = this.selectedIndex;
            this.detailDialog.show(tabIndex);
        }
    }
}
