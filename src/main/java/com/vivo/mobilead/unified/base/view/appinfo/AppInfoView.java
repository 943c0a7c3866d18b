/*
 * Builds a centred vertical app card: icon, title, description, a highlight line that replaces the
 * description, a score row, a call-to-action button and an interaction view. The constructor
 * builds every child, and bindAd later fills them from an AdItem2. showHighlightText or
 * showDefaultHighlight swap the description for the highlight line, and showDescription swaps
 * back. Taps on the card and its icon go to the background listener, and taps on the button go to
 * the button listener. The first pre-draw after each attach sends one view report.
 */
package com.vivo.mobilead.unified.base.view.appinfo;

import crypto.ResourceStringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.nativeview.RatingBar;
import com.vivo.ad.common.widget.config.ViewStyle;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.HighlightTextConfig;
import com.vivo.ad.model.TextConfig;
import com.vivo.ad.view.dialog.PermissionDialogListener;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.layout.ClickPositionLayout;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.HttpMethods;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.InteractionView;
import com.vivo.mobilead.unified.base.view.clicks.ClickJumpTrackView;
import com.vivo.mobilead.unified.base.view.clicks.NativeClickView;
import com.vivo.mobilead.util.AdClickUtils;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ElapsedTimeUtil;
import com.vivo.mobilead.util.JsonUtils;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.PackageUtils;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.TextSpanUtils;
import com.vivo.mobilead.util.ViewReportUtils;
import com.vivo.mobilead.util.imageloader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

import org.json.JSONObject;

public class AppInfoView extends ClickPositionLayout implements View.OnClickListener, S1View {

    /**
     * Kept so bindAd can run the wide-screen check against the constructing context.
     */
    private Context viewContext;

    //图标容器
    private ClickJumpTrackView iconView;
    //文章标题容器
    private TextView titleView;
    //描述容器
    private TextView descView;
    //评分容器
    private LinearLayout scoreLayout;
    //按钮
    private NativeClickView scrollTextView;
    private TextView highlightView;

    private RatingBar ratingBar;
    private TextView downloadCountView;
    private TextView sizeView;
    private TextView scoreView;

    private LinearLayout rootLayout;
    private LinearLayout.LayoutParams titleParams;
    private LinearLayout.LayoutParams descParams;
    private LinearLayout.LayoutParams scoreParams;

    /**
     * Null until bindAd. onClick, onTouchEvent and the pre-draw report may still read it before
     * then.
     */
    private AdItem2 adModel;
    private String positionId;
    private AdWidgetClickListener clickListener;
    /**
     * Starts as an empty string so a report sent before bindAd passes text rather than null.
     */
    private String titleText;
    private float downY;
    /**
     * Must be set before bindAd, which reads it to choose the button style.
     */
    private int scene;
    private String labelText = ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 242);
    private String tipText = ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 178);
    private String extraText = ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 90);
    /**
     * showHighlightText splits the highlight line at this separator to colour its parts.
     */
    private String separatorText = StringDecoder2.decodeAndDecrypt(new byte[]{}, 116);

    private InteractionView adInteractionView;

    public AppInfoView(Context context) {
        this(context, null);
    }

    public AppInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, and every child view exists once this returns.
     */
    public AppInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        titleText = "";
        initViews(context);
    }

    private void initViews(Context context) {
        this.viewContext = context;
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER);

        // 图标容器
        iconView = new ClickJumpTrackView(context, DensityUtils.dip2px(context, 16));
        // The icon is a fixed square of 65.33 dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 65.33f), DensityUtils.dip2px(context, 65.33f));
        iconView.setLayoutParams(layoutParams);
        rootLayout.addView(iconView);

        // 文章标题容器
        titleView = new TextView(context);
        titleParams = new LinearLayout.LayoutParams(-2, -2);
        titleParams.topMargin = DensityUtils.dip2px(context, 12);
        titleView.setLayoutParams(titleParams);
        // The title stays on one line, capped at 181 dp and ellipsized at the end.
        titleView.setMaxWidth(DensityUtils.dip2px(context, 181));
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine();
        titleView.setIncludeFontPadding(false);
        Typeface typeface = Typeface.create(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 38), Typeface.NORMAL);
        titleView.setTypeface(typeface);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setTextColor(Color.BLACK);
        rootLayout.addView(titleView);

        int descPadding = DensityUtils.dip2px(context, 4);
        // 描述容器
        descView = new TextView(context);
        descParams = new LinearLayout.LayoutParams(-2, -2);
        descParams.topMargin = descPadding;
        descParams.bottomMargin = descPadding;
        descView.setLayoutParams(descParams);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 12));
        descView.setMaxLines(2);
        // The description can be up to 480 dp wide on wide screens and 300 dp otherwise, with at
        // most two lines.
        int descMaxWidth = DensityUtils.dip2px(context, ElapsedTimeUtil.isWideScreen(getContext()) ? 480 : 300);
        descView.setMaxWidth(descMaxWidth);
        descView.setGravity(Gravity.CENTER);
        descView.setIncludeFontPadding(false);
        descView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{},27)));
        rootLayout.addView(descView);

        // 高亮描述容器
        highlightView = new TextView(getContext());
        LinearLayout.LayoutParams highlightParams = new LinearLayout.LayoutParams(-2, -2);
        highlightParams.gravity = Gravity.CENTER;
        int highlightPadding = DensityUtils.dip2px(getContext(), 8);
        highlightParams.topMargin = highlightPadding;
        highlightParams.bottomMargin = highlightPadding;
        highlightView.setLayoutParams(highlightParams);
        highlightView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        highlightView.setLines(1);
        highlightView.setEllipsize(TextUtils.TruncateAt.END);
        highlightView.setTypeface(Typeface.DEFAULT_BOLD);
        int highlightPaddingH = DensityUtils.dip2px(getContext(), 10);
        highlightView.setPadding(highlightPaddingH, 0, highlightPaddingH, 0);
        // Hidden until a highlight method shows it in place of the description.
        highlightView.setVisibility(GONE);
        rootLayout.addView(highlightView, highlightParams);

        // 评分组
        scoreLayout = new LinearLayout(context);
        scoreLayout.setOrientation(LinearLayout.HORIZONTAL);
        scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
        scoreParams = new LinearLayout.LayoutParams(-2, -2);
        scoreLayout.setLayoutParams(scoreParams);
        rootLayout.addView(scoreLayout, scoreParams);

        //评分星星
        ratingBar = new RatingBar(context);
        int ratingScoreMargin = DensityUtils.dip2px(getContext(), 3);
        LinearLayout.LayoutParams scoreLp = new LinearLayout.LayoutParams(-2, -2);
        scoreLp.setMargins(ratingScoreMargin, 0, 0, 0);
        scoreView = new TextView(getContext());
        scoreView.setTextColor(Color.parseColor(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 60)));
        scoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        scoreLayout.addView(ratingBar);
        scoreLayout.addView(scoreView, scoreLp);

        // The two dividers share one params object: 1 dp by 8 dp with 5 dp side margins.
        View scoreLineView = new View(context);
        View downloadLineView = new View(context);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1f), DensityUtils.dip2px(context, 8f));
        int marginValue = DensityUtils.dip2px(context, 5f);
        lineParams.leftMargin = marginValue;
        lineParams.rightMargin = marginValue;
        scoreLineView.setLayoutParams(lineParams);
        scoreLineView.setBackgroundColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{},46)));
        downloadLineView.setLayoutParams(lineParams);
        downloadLineView.setBackgroundColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{},213)));

        // 下载量
        downloadCountView = new TextView(context);
        int textPadding5 = DensityUtils.dip2px(context, 5);
        downloadCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        downloadCountView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{},87)));
        Drawable downloadDrawable = ResourceUtils.loadDrawable(context,
                ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 55));
        if (downloadDrawable != null) {
            // The drawable's reported width and height are passed through dip2px before its bounds
            // are set. If the drawable cannot be loaded, the download count shows no icon.
            int minimumWidthPx = DensityUtils.dip2px(context, downloadDrawable.getMinimumWidth());
            int intrinsicHeightPx = DensityUtils.dip2px(context, downloadDrawable.getIntrinsicHeight());
            downloadDrawable.setBounds(0, 0, minimumWidthPx, intrinsicHeightPx);
            downloadCountView.setCompoundDrawables(downloadDrawable, null, null, null);
            downloadCountView.setCompoundDrawablePadding(textPadding5);
        }
        // The score row reads, in order: stars, score, divider, download count, divider, size.
        scoreLayout.addView(scoreLineView);
        scoreLayout.addView(downloadCountView);

        //包大小
        sizeView = new TextView(context);
        sizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        sizeView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{},165)));
        scoreLayout.addView(downloadLineView);
        scoreLayout.addView(sizeView);

        // 跳转按钮
        scrollTextView = new NativeClickView(context);
        if (ElapsedTimeUtil.isWideScreen(context)) {
            scrollTextView.useWideStyle();
        } else {
            scrollTextView.useNormalStyle();
        }
        // The button is not clickable by scrolling; only its click listener applies.
        scrollTextView.setScrollClcikEnable(false);
        LinearLayout.LayoutParams scrollTextParams = new LinearLayout.LayoutParams(-2, -2);
        scrollTextParams.topMargin= DensityUtils.dip2px(getContext(), 27.67f);
        scrollTextParams.bottomMargin= DensityUtils.dip2px(getContext(), 12.0f);
        rootLayout.addView(scrollTextView, scrollTextParams);

        // 交互容器
        adInteractionView = new InteractionView(context);
        rootLayout.addView(adInteractionView);

        // The column fills the width, wraps its height and is centred in this layout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -2);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(rootLayout, lp);
        setOnClickListener(this);
    }


    /**
     * Fills every child from adModel. If the icon URL is non-empty and ends with the checked
     * suffix, the icon loads asynchronously and is applied on the UI thread through post.
     * Otherwise it is read from FileCache synchronously. For app ads, title and score come from
     * AdInfo. The interaction view takes the wide or normal style to match the screen.
     */
    public void bindAd(@NonNull AdItem2 adModel, String positionId) {
        this.adModel = adModel;
        this.positionId = positionId;
        Bitmap iconBitmap = null;

        String icon = AdTypeUtils.getIconUrl(adModel);
        if (!TextUtils.isEmpty(icon) && icon.endsWith(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 208))) {
            ImageLoader.getInstance().loadImage(icon, new ImageLoadCallback() {
                @Override
                public void onLoaded(String url, final byte[] data,final File file) {
                    super.onLoaded(url, data,file);
                    AppInfoView.this.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            iconView.setImageData(data, file);
                        }
                    });
                }
            });
        } else {
            iconBitmap = FileCache.getInstance().getBitmap(icon);
        }
        // In the async branch iconBitmap is still null here, so the icon is cleared until the
        // loaded data arrives.
        iconView.setImageBitmap(iconBitmap);

        titleText = AdTypeUtils.getTitle(adModel);
        // For app ads, the AdInfo name replaces the generic title when AdInfo is present.
        if (AdTypeUtils.isAppAd(adModel)) {
            AdInfo adInfo = adModel.getAdInfo();
            if (adInfo != null) {
                titleText = adInfo.getName();
            }
        }
        titleView.setText(titleText);

        descView.setText(AdTypeUtils.getDescription(adModel));

        // A score of -1 means there is no score; it stays -1 when AdInfo is absent.
        float score = -1f;
        String downloadCount = "";
        long minSize = 0L;
        AdInfo adInfo = adModel.getAdInfo();
        if (adInfo != null) {
            score = adInfo.getScore();
            downloadCount = adInfo.getDownloadCount();
            minSize = adInfo.getApkSize();
        }

        if (AdTypeUtils.isAppAd(adModel)) {
            // Only a score exactly equal to -1 hides the row. Non-app ads always hide it.
            if (score == -1f) {
                setLlScoreState(false);
            } else {
                setLlScoreState(true);
                ratingBar.setRating(score);
                setAppTextScore(score);
                downloadCountView.setText(downloadCount);
                try {
                    // APK size is shown divided by 1024 with integer division; for example,
                    // 52428800 gives 51200 followed by the unit suffix.
                    sizeView.setText((minSize / 1024) + StringDecoder2.decodeAndDecrypt(new byte[]{},250));
                } catch (Exception ignore) { }
            }
        } else {
            setLlScoreState(false);
        }

        scrollTextView.setText(adModel);

        // Uses the scene set earlier through setScene.
        AdDataUtils.applyButtonStyle(getContext(), scene, adModel, scrollTextView);

        adInteractionView.setAdData(adModel, true, positionId);
        adInteractionView.bindExtraInfo(adModel, positionId);
        if (ElapsedTimeUtil.isWideScreen(viewContext)) {
            adInteractionView.useWideStyle();
        } else {
            adInteractionView.useNormalStyle();
        }
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setBtnClick(AdWidgetClickListener btnClickListener) {
        if (scrollTextView != null) {
            scrollTextView.setOnAWClickListener(btnClickListener);
        }
    }

    /**
     * The icon and the card background share one listener, so both report the same kind of click.
     */
    public void setBgClick(AdWidgetClickListener clickListener) {
        this.clickListener = clickListener;
        this.iconView.setOnADWidgetClickListener(clickListener);
    }

    /**
     * Builds ClickInfo from inherited coordinate fields, and only when AdClickUtils allows
     * clicking for the current ad.
     */
    @Override
    public void onClick(View v) {
        if (clickListener != null && AdClickUtils.canClick(adModel)) {
            ClickInfo clickInfo = ClickInfo.create(mRawX, mRawY, mX, mY, false, HttpMethods.ClickConfig.CLICK).setView(v);
            clickListener.onClick(v, clickInfo);
        }
    }

    /**
     * Shows the configured highlight text in place of the description. It returns early with no
     * change if the model is null, the text config is not a HighlightTextConfig, or the text is
     * empty. If the advertised app is installed, the text is replaced, the display state becomes 2
     * and the action is rewritten before colouring.
     */
    public void showHighlightText(AdItem2 adModel) {
        if (adModel == null) {
            return;
        }

        TextConfig clickTextInfo = adModel.getTextConfig();
        if (!(clickTextInfo instanceof HighlightTextConfig)) {
            return;
        }
        HighlightTextConfig highlightConfig = (HighlightTextConfig) clickTextInfo;
        String highlightText = highlightConfig.getText();

        if (highlightText == null || highlightText.isEmpty()) {
            return;
        }

        if (adModel.getAdInfo() != null && adModel.getActionInfo() != null) {
            // 已安装状态下高亮文案特殊处理
            if (PackageUtils.isInstalled(getContext(), adModel.getAdInfo().getAppPackage())) {
                highlightText = StringDecoder2.decodeAndDecrypt(new byte[]{},80);
                adModel.setDisplayState(2);
                highlightConfig.setAction(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 166));
            }
        }

        // 文案中没有分隔符时追加到末尾
        if (!highlightText.contains(separatorText)) {
            highlightText = highlightText + separatorText;
        }


        SpannableStringBuilder highlightSpan = new SpannableStringBuilder(highlightText);
        int index = highlightText.indexOf(separatorText);
        if (index != -1) {
            // Three colours are applied: one before the separator, one to the two characters
            // starting at the separator, and one to the rest of the text.
            highlightSpan.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{},106))), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            highlightSpan.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{},159))), index, index + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            highlightSpan.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[]{},95))), index + 2, highlightText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            highlightView.setText(highlightSpan);
            highlightView.setVisibility(VISIBLE);
            descView.setVisibility(GONE);
        }
    }

    /**
     * The default highlight line is built by TextSpanUtils from four fixed pieces. Like
     * showHighlightText, it hides the description.
     */
    public void showDefaultHighlight() {
        CharSequence highlightSpan = TextSpanUtils.buildSpan(
                StringDecoder2.decodeAndDecrypt(new byte[]{},10),
                ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 129),
                StringDecoder2.decodeAndDecrypt(new byte[]{},161),
                StringDecoder2.decodeAndDecrypt(new byte[]{},52));
        highlightView.setText(highlightSpan);
        highlightView.setVisibility(VISIBLE);
        descView.setVisibility(GONE);
    }

    /**
     * Rounds to one decimal and never shows less than 4.0. For example, 3.46 becomes
     * round(34.6)=35, then 3.5, then 4.0; 4.26 becomes 4.3.
     */
    private void setAppTextScore(float scoreTag) {
        float score = Math.round(scoreTag * 10) / 10f;
        if (score < 4.0f) {
            score = 4.0f;
        }
        if (scoreView != null) {
            scoreView.setText(String.valueOf(score));
        }
    }


    /**
     * INVISIBLE rather than GONE keeps the row's space, so the button does not move when there is
     * no score.
     */
    private void setLlScoreState(boolean isShow) {
        if (isShow)
            scoreLayout.setVisibility(VISIBLE);
        else
            scoreLayout.setVisibility(INVISIBLE);
    }


    public void showDescription() {
        if (highlightView != null) {
            highlightView.setVisibility(GONE);
        }
        if (descView != null) {
            descView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on each attach so each attach produces one report.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }


    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // The listener removes itself first, so the report runs only once; returning true lets
            // the frame draw.
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            ViewReportUtils.reportViewInfo(AppInfoView.this.getContext(), adModel, titleView, titleText, scrollTextView, AppInfoView.this, ViewStyle.APP_INFO, 2);
            return true;
        }
    };

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the listener on detach covers views that detach before they are ever drawn.
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // On release, the vertical distance from the press point decides whether this
                // counts as a slide click. If it does, the event is consumed without calling
                // super.onTouchEvent.
                boolean isSlide = TouchSlideHelper.isSlideClick(getContext(), adModel, event.getY(), downY);
                if (isSlide) {
                    //如果为滑动点击，则不分发到parent
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setDialogListener(PermissionDialogListener permissionDialogListener) {
    }

    /**
     * Returns the button's component description as JSON, built by JsonUtils from the button view.
     */
    public JSONObject getBtnCompntInfo() {
        return JsonUtils.getComponentInfo(scrollTextView);
    }

}
