/*
 * Builds a horizontal ad tag: a fixed-size icon on the left and a framed label holding up to two
 * lines of text, then fills or hides the label from an ad's data. Constructors chain from one
 * argument to three. The three-argument constructor registers the click handler, and the
 * two-argument one then adds the child views, so bind and setScaleType rely on that two-argument
 * path having run. Clicks are passed to the listener set by setDownloadListener, along with the
 * touch points recorded by the base layout. bind decides from device, ad type, install state and
 * config whether the label text is shown.
 */
package com.vivo.mobilead.unified.base.view.tag;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AppInfo;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.base.AdBaseLinearLayout;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.types.ClickArea;
import com.vivo.mobilead.nnative.viewcallback.S4View;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.PackageUtils;

public class AdTagView
        extends AdBaseLinearLayout
        implements S4View {
    /**
     * Frame behind the label text; bind hides it together with textView whenever it finds no text
     * to show.
     */
    private ViewGroup s4WidgetsContainer;
    private ImageView iconView;
    private TextView textView;
    private AdWidgetClickListener downloadListener;

    private String labelText = StringDecoder.decode(new byte[]{}, 153);
    private String tipText = StringDecoder.decode(new byte[]{}, 195);
    private String sourceText = StringDecoder.decode(new byte[]{}, 159);

    public AdTagView(Context context) {
        this(context, null);
    }

    public AdTagView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        // Runs after the three-argument constructor has set the click listener; the child views
        // below exist only when construction goes through this constructor.
        setOrientation(LinearLayout.HORIZONTAL);

        iconView = new ImageView(context);
        Bitmap iconBp = ResourceUtils.getBitmap(context, StringDecoder2.decodeAndDecrypt(new byte[]{}, 105));
        iconView.setBackground(new BitmapDrawable(context.getResources(), iconBp));
        // The icon is fixed at 52 by 60 dp, matching the 60 dp height given to the label frame
        // below.
        LayoutParams layoutParams = new LayoutParams(DensityUtils.dp2px(context, 52f), DensityUtils.dp2px(context, 60f));
        addView(iconView, layoutParams);

        Bitmap labelBp = ResourceUtils.getBitmap(context, StringDecoder.decode(new byte[]{}, 22));
        s4WidgetsContainer = new FrameLayout(context);
        // A right padding of 6 dp keeps the text off the right edge of the label background, while
        // the frame wraps its content width.
        s4WidgetsContainer.setPadding(0, 0, DensityUtils.dip2px(context, 6f), 0);
        s4WidgetsContainer.setBackground(new BitmapDrawable(context.getResources(), labelBp));
        addView(s4WidgetsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 60f)));
        textView = new TextView(context);
        textView.setTextColor(ColorUtils.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{}, 28)));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // With a 36 dp maximum width and exactly two lines, longer tag text wraps once and
        // anything past the second line is not shown.
        textView.setMaxWidth(DensityUtils.dip2px(context, 36f));
        textView.setLines(2);
        FrameLayout.LayoutParams childParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        childParams.gravity = Gravity.CENTER;
        s4WidgetsContainer.addView(textView, childParams);
    }

    public AdTagView(Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the click is dropped; the ClickInfo carries the down and up
                // points recorded by the base layout and is marked as a widget-area click.
                if (downloadListener != null) {
                    ClickInfo clickInfo =  ClickInfo
                            .create(getTouchDownX(AdTagView.this), getTouchDownY(AdTagView.this),
                                    getTouchUpX(AdTagView.this), getTouchUpY(AdTagView.this), true,
                                    ClickArea.WIDGET).setView(view);
                    downloadListener.onClick(view, clickInfo);
                }
            }
        });
    }

    public void bind(AdItem2 adData, Context context) {
        // On a device that SystemUtils does not report as a vivo phone, the label is hidden and
        // the ad data is never read.
        if (!SystemUtils.isVivoPhone()) {
            s4WidgetsContainer.setVisibility(GONE);
            textView.setVisibility(GONE);
            return;
        }

        if (adData != null) {
            boolean installApp = false;
            // Install state is checked only for app ads; a null AppInfo gives an empty package
            // name, which is still passed to isInstalled.
            if (!adData.isWebAd() && !adData.isDeepLinkAd()) {
                AppInfo appInfo = adData.getAppInfo();
                String packageName = appInfo == null ? "" : appInfo.getPackageName();
                installApp = PackageUtils.isInstalled(context, packageName);
            }
            // The tag text is only shown when the app is not installed yet
            String text = "";
            // Example: on a vivo phone, a plain app ad whose package is not installed, with a
            // supported config that has tag text set, shows that text. If the package is
            // installed, text stays empty and the label is hidden.
            if (!installApp && !adData.isWebAd()&& !adData.isDeepLinkAd()&& !adData.isQuickAppAd()) {
                AdConfig adConfig = adData.getAdConfig();
                if (AdTypeUtils.isTypeSupported(adConfig) && adConfig != null) {
                    text = adConfig.getTagText();
                }
            }
            // bind only ever sets GONE, never VISIBLE, so a label hidden by one call stays hidden
            // when a later call finds text.
            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
            } else {
                s4WidgetsContainer.setVisibility(GONE);
                textView.setVisibility(GONE);
            }
        } else {
            s4WidgetsContainer.setVisibility(GONE);
            textView.setVisibility(GONE);
        }
    }

    public void setDownloadListener(AdWidgetClickListener adWidgetClickListener) {
        this.downloadListener = adWidgetClickListener;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        iconView.setScaleType(scaleType);
    }

    /**
     * These static accessors let the anonymous click listener read this view's fields through
     * AdTagView.this.
     */
    public static AdWidgetClickListener getDownloadListener(AdTagView adTagView) {
        return adTagView.downloadListener;
    }

    public static int getTouchDownX(AdTagView adTagView) {
        return adTagView.touchDownX;
    }

    public static int getTouchDownY(AdTagView adTagView) {
        return adTagView.touchDownY;
    }

    public static int getTouchUpX(AdTagView adTagView) {
        return adTagView.touchUpX;
    }

    public static int getTouchUpY(AdTagView adTagView) {
        return adTagView.touchUpY;
    }

}
