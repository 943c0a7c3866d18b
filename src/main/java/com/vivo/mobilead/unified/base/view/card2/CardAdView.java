/*
 * Builds and fills a horizontal ad card. bindAdData stores the item, rebuilds every child through
 * initViews, then picks one of four layouts: download-style or info-style for app, appointment and
 * rpk ads, and a blurred image strip or a plain text overlay for other ads. It then adds the close
 * button, an optional extra widget and an optional badge, and hands the view to setupAdView.
 * Clicks reach the shared adCallback: the card and icon report onAdClick, the action button, extra
 * widget and attached click areas report onButtonClick, and the close icon or badge reports
 * onCloseClick. The add steps after the layout depend on views that initViews and addCloseButton
 * created earlier in the same bind.
 */
package com.vivo.mobilead.unified.base.view.card2;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AdWidget;
import com.vivo.ad.ui.drawable.DrawableUtils;
import com.vivo.ad.view.AdBadgeView;
import com.vivo.ad.view.NBButton;
import com.vivo.ad.view.RoundGifImageView;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.compnt.ComponentInfoProvider;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.clicks.AreaJumpClickView;
import com.vivo.mobilead.unified.base.view.clicks.ClickJumpImageView;
import com.vivo.mobilead.unified.base.view.clicks.NativeAreaClickView;
import com.vivo.mobilead.util.AdStyleUtils;
import com.vivo.mobilead.util.BlurUtils;
import com.vivo.mobilead.util.ClickAreaUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ElapsedTimeUtil;
import com.vivo.mobilead.util.JsonUtils;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.TitleUtils;
import com.vivo.mobilead.util.VideoUtils;
import com.vivo.mobilead.util.ViewUtils;
import com.vivo.mobilead.util.imageloader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Ad card that reports its own, its close icon's and its action button's view info as JSON through
 * ComponentInfoProvider. bindAdData and the default size methods override its supertypes.
 */
public class CardAdView extends BaseCardAdView
        implements S8View, ComponentInfoProvider {

    private ImageView closeButton;
    /**
     * Item from the latest bindAdData call. The listeners read it when they fire, so they report
     * whichever item is bound at that moment.
     */
    private AdItem2 adModel;
    private AreaJumpClickView iconView;
    private TextView titleView;
    /**
     * Created only by layoutDownloadStyle and set up with data there; the other layouts never
     * create it.
     */
    private NBButton progressButton;
    private ImageView scoreIcon;
    private TextView ratingText;
    private TextView downloadCountText;
    private ImageView arrowIcon;
    private TextView descText;
    private TextView sourceText;
    private TextView sizeText;
    private TextView developerText;
    /**
     * Main action button inside buttonLayout. Its view info is the only entry getBtnCompntInfos
     * returns.
     */
    private NativeAreaClickView adButtonView;
    /**
     * Optional click target placed in buttonLayout next to the action button when the item's extra
     * widget is enabled.
     */
    private ClickJumpImageView extraWidget;
    /**
     * Button holder that every layout pins to the right edge. Its generated id lets the text
     * columns lay out LEFT_OF it.
     */
    private RelativeLayout buttonLayout;
    /**
     * Reassigned by whichever layout method runs. The blur callback in layoutBlurBackground sets
     * its background later.
     */
    private RelativeLayout contentLayout;
    /**
     * Holds the close icon and, when enabled, the badge view that takes over close clicks.
     */
    private RelativeLayout closeLayout;
    private AdBadgeView badgeView;

    private String textConstantA = StringDecoder.decode(new byte[] {}, 54);
    private String textConstantC = StringDecoder2.decodeAndDecrypt(new byte[] {}, 233);
    private String textConstantE = StringDecoder.decode(new byte[] {}, 209);

    /**
     * The constructors only pass through to the base class. No children exist until bindAdData
     * calls initViews.
     */
    public CardAdView(Context context) {
        this(context, null);
    }

    public CardAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Removes the previous children and creates fresh instances of every shared view, so each bind
     * starts from the styling set here. Each layout method then restyles and attaches only the
     * views it needs.
     */
    private void initViews(Context context){
        removeAllViews();
        // A click on the card itself is reported as onAdClick. If building the detailed ClickInfo
        // throws, the empty ClickInfo made first is reported instead.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v){
                if(adCallback != null){
                        ClickInfo clickInfo = new ClickInfo();
                        try {
                            // Combines the stored touch coordinates and button type with the jump
                            // result and area that NativeManager resolves for the clicked view.
                            clickInfo = ClickInfo.create(mRawX, mRawY,
                                    mX, mY, false, areaBtn.btnType).setJumpResult(NativeManager.getInstance().handlerJump(v))
                                    .setArea(NativeManager.getInstance().getArea(v));
                        } catch (Throwable e) {
                        }
                        adCallback.onAdClick(v, adModel, clickInfo);
                    }
                }
            });
        // Rounded card background, with 16 passed to DrawableUtils as the corner value.
        this.setBackground(DrawableUtils.createRoundDrawable(getContext(), 16, StringDecoder.decode(new byte[] {}, 159)));

        // A 60dp square icon with a 15dp left margin and 14dp top and bottom margins. Its
        // generated id anchors the text columns RIGHT_OF it.
        iconView = new AreaJumpClickView(context, DensityUtils.dip2px(context, 15));
        iconView.setLayoutParams(
                new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 60), DensityUtils.dip2px(context, 60)) {{
                    leftMargin = DensityUtils.dip2px(context, 15);
                    topMargin = bottomMargin = DensityUtils.dip2px(context, 14);
                }});
        iconView.setId(ViewUtils.generateViewId());
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Icon clicks are reported as ad clicks, not button clicks, and carry the ClickInfo built
        // by the icon view.
        iconView.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View view, ClickInfo clickInfo) {
                if (adCallback != null) {
                    adCallback.onAdClick(view, adModel, clickInfo);
                }
            }
        });

        // Dark title style for the light card. layoutBlurBackground later switches it to white
        // with a shadow because the text sits on an image.
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setTextColor(Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        scoreIcon = new ImageView(context);
        scoreIcon.setLayoutParams(
                new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 8), DensityUtils.dip2px(context, 9)) {{
                    rightMargin = DensityUtils.dip2px(context, 3);
                }});
        scoreIcon.setImageDrawable(ResourceUtils.getDrawable(context, StringDecoder2.decodeAndDecrypt(new byte[] {}, 58)));
        scoreIcon.setScaleType(ImageView.ScaleType.FIT_XY);

        ratingText = new TextView(context);
        ratingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        ratingText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {}, 194)));
        ratingText.setSingleLine();
        ratingText.setIncludeFontPadding(false);

        downloadCountText = new TextView(context);
        downloadCountText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        downloadCountText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {}, 107)));
        downloadCountText.setSingleLine();
        downloadCountText.setAlpha(0.7f);
        downloadCountText.setIncludeFontPadding(false);

        arrowIcon = new ImageView(context);
        arrowIcon.setImageDrawable(ResourceUtils.getDrawable(context, StringDecoder.decode(new byte[] {}, 97)));
        arrowIcon.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 7.42f),
                DensityUtils.dip2px(context, 7.4f)) {{
            leftMargin = DensityUtils.dip2px(context, 4.3f);
        }});
        arrowIcon.setScaleType(ImageView.ScaleType.FIT_XY);

        // Half-transparent description. layoutBlurBackground resets its alpha to 1 and makes it
        // white and bold.
        descText = new TextView(context);
        descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        descText.setTextColor(Color.BLACK);
        descText.setAlpha(0.5f);
        descText.setSingleLine();
        descText.setEllipsize(TextUtils.TruncateAt.END);

        sourceText = new TextView(context);
        sourceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        sourceText.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[] {}, 9)));
        sourceText.setSingleLine();
        sourceText.setAlpha(0.5f);

        sizeText = new TextView(context);
        sizeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        sizeText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {}, 227)));
        sizeText.setSingleLine();
        sizeText.setAlpha(0.5f);

        developerText = new TextView(context);
        developerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        developerText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {}, 109)));
        developerText.setSingleLine();
        developerText.setEllipsize(TextUtils.TruncateAt.END);

        // buttonLayout fills the parent height and sits at the right with a 15dp margin, and the
        // action button inside it is vertically centered. The blur and overlay layouts replace
        // these params when they add it.
        buttonLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams buttonLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        adButtonView = new NativeAreaClickView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) {{
            addRule(RelativeLayout.CENTER_VERTICAL);
        }};
        adButtonView.setLayoutParams(layoutParams);

        buttonLayout.setId(ViewUtils.generateViewId());
        buttonLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonLp.addRule(RelativeLayout.CENTER_VERTICAL);
        buttonLp.rightMargin = DensityUtils.dip2px(context, 15);
        buttonLayout.setLayoutParams(buttonLp);
        buttonLayout.addView(adButtonView);

        // Default route for action-button clicks. addExtraWidget clears it when an enabled extra
        // widget takes over.
        adButtonView.setOnAWClickListener(widgetClickListener);
    }

    /** 添加关闭按钮 */
    private void addCloseButton() {
        // A 16dp close icon in its own RelativeLayout, placed 8dp from the left and 2.33dp from
        // the top. It is added after the content, so it is a later child of the card. It must run
        // before addBadgeView, which reads closeButton and closeLayout.
        closeLayout = new RelativeLayout(getContext());
        closeButton = new ImageView(getContext());
        closeButton.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dip2px(getContext(), 16),
                DensityUtils.dip2px(getContext(), 16)));
        closeButton.setImageDrawable(
                ResourceUtils.getDrawable(getContext(), StringDecoder2.decodeAndDecrypt(new byte[] {}, 120)));
        closeButton.setOnClickListener(closeClickListener);

        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) {{
                    leftMargin = DensityUtils.dip2px(getContext(), 8);
                    topMargin = DensityUtils.dip2px(getContext(), 2.33f);
                }};
        closeLayout.addView(closeButton);
        addView(closeLayout, layoutParams);
    }

    @Override
    public void bindAdData(AdItem2 data, int bid) {
        // Stored before any view is built, so the listeners created below report this item.
        adModel = data;

        initViews(this.getContext());

        // AdStyleUtils decides between the download variant (source, size, developer and progress
        // button) and the info variant (rating and download count).
        if (data.isAppAd() || data.isAppointmentAd() || data.isRpkAd()) {
            if (AdStyleUtils.isDownloadStyle(data)) {
                layoutDownloadStyle(data);
            } else {
                layoutInfoStyle(data);
            }
        } else {
            AdMaterial image = data.getMaterial();
            // Only a non-empty image URL list selects the blurred strip. A null material, null
            // list or empty list falls back to the text overlay.
            boolean hasImage = (image != null && image.getImageUrls() != null && image.getImageUrls().size() > 0);
            if (hasImage) {
                layoutBlurBackground(data);
            } else {
                layoutImageOverlay(data);
            }
        }

        // The close button comes first because addBadgeView resizes and reuses it. The extra
        // widget needs the buttonLayout that the chosen layout has just placed.
        addCloseButton();
        addExtraWidget(data);
        addBadgeView(data);
        // Cleared before setupAdView, so a value left from an earlier bind is not carried into
        // this one.
        areaBtn = null;
        setupAdView(this, data);
    }

    /**
     * 关闭按钮点击事件
     */
    private final View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (adCallback != null) {
                adCallback.onCloseClick();
            }
        }
    };

    /**
     * 卡片按钮或逻辑区域点击事件
     */
    private final AdWidgetClickListener widgetClickListener = new AdWidgetClickListener() {
        @Override
        public void onClick(View view, ClickInfo clickInfo) {
            if (adCallback != null) {
                adCallback.onButtonClick(view, adModel, clickInfo);
            }
        }
    };

    /**
     * 添加额外的 Icon
     */
    private void addExtraWidget(AdItem2 adModel) {
        // Without an extra widget the method returns before setAdData, so the action button keeps
        // only the setup the layout method gave it.
        AdWidget widget = adModel.getExtraWidget();
        if (widget == null) {
            return;
        }

        if (extraWidget != null) {
            buttonLayout.removeView(extraWidget);
        }

        // Runs for any non-null widget, whether it is enabled or not.
        adButtonView.setAdData(adModel, 1);

        // When enabled, the extra widget replaces the action button as the click target. The
        // button's listener is cleared and the widget gets the same widgetClickListener, so a
        // click is still reported once, as a button click.
        if (widget.isEnabled()) {
            extraWidget = new ClickJumpImageView(getContext());
            adButtonView.setOnAWClickListener(null);
            extraWidget.setOnADWidgetClickListener(widgetClickListener);
            extraWidget.setDataToView(widget);
            buttonLayout.addView(extraWidget);
        }
    }

    /**
     * 添加广告标识文件图片，逻辑区
     */
    private void addBadgeView(AdItem2 adModel) {
        // With any badge present, the close icon switches to FIT_XY, is resized to the badge's
        // width and height (16 passed as the fallback argument) and is centered in closeLayout.
        // This happens even when the badge itself is disabled.
        AdWidget badge = adModel.getBadgeWidget();
        if (badge != null) {
            badgeView = new AdBadgeView(getContext());
            ViewGroup.LayoutParams lp1 = closeButton.getLayoutParams();
            closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
            // Adding closeButton to closeLayout makes the RelativeLayout convert its FrameLayout
            // params into RelativeLayout params. The check therefore passes once addCloseButton
            // has run.
            if (lp1 instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) lp1).addRule(RelativeLayout.CENTER_IN_PARENT);
                ((RelativeLayout.LayoutParams) lp1).width = badge.getWidth(getContext(), 16);
                ((RelativeLayout.LayoutParams) lp1).height = badge.getHeight(getContext(), 16);
                closeButton.setLayoutParams(lp1);
            }
            // An enabled badge is added after the icon in closeLayout and takes over close clicks
            // from it.
            if (badge.isEnabled()) {
                closeButton.setOnClickListener(null);
                badgeView.setDataToView(badge);
                badgeView.setOnClickListener(closeClickListener);
                closeLayout.addView(badgeView);
            }
        }
    }

    /**
     * Places the icon on the left, buttonLayout on the right and a vertical column between them
     * holding the title, score bar and description. The column is constrained RIGHT_OF the icon
     * and LEFT_OF buttonLayout, which relies on the ids that initViews generated.
     */
    private void layoutInfoStyle(AdItem2 data) {
        Context context = getContext();
        contentLayout = new RelativeLayout(context);
        addView(contentLayout, getDefaultWidth(), getDefaultHeight());

        LinearLayout infoContainer = new LinearLayout(context);
        infoContainer.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout.LayoutParams infoContainerLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) {{
            leftMargin = DensityUtils.dip2px(context, 10);
            rightMargin = DensityUtils.dip2px(context, 11);
            addRule(RelativeLayout.CENTER_VERTICAL);
            addRule(RelativeLayout.RIGHT_OF, iconView.getId());
            addRule(RelativeLayout.LEFT_OF, buttonLayout.getId());
        }};

        // Score bar holding the score icon, the rating, a 1 by 8dp divider at 0.7 alpha, the
        // download count and the arrow.
        LinearLayout scoreBarLayout = new LinearLayout(context) {{
            setGravity(Gravity.CENTER_VERTICAL);
            setOrientation(LinearLayout.HORIZONTAL);
            addView(scoreIcon);
            addView(ratingText);
            addView(new View(context) {{
                setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1),
                        DensityUtils.dip2px(context, 8)) {{
                    leftMargin = DensityUtils.dip2px(context, 7);
                    rightMargin = DensityUtils.dip2px(context, 7);
                    topMargin = DensityUtils.dip2px(context, 0.33f);
                }});
                setBackgroundColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[] {}, 83)));
                setAlpha(0.7f);
            }});
            addView(downloadCountText);
            addView(arrowIcon);
        }};

        infoContainer.addView(titleView);
        int margin = DensityUtils.dip2px(context, 4);
        infoContainer.addView(scoreBarLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) {{
            topMargin = margin;
        }});
        infoContainer.addView(descText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) {{
            topMargin = margin;
        }});
        // Attaches click areas to the text column. The returned state is stored in clickAreaState
        // and passed back in on the next bind.
        clickAreaState = ClickAreaUtils.attach(getContext(), infoContainer, data, clickAreaState, widgetClickListener);

        contentLayout.addView(iconView);
        contentLayout.addView(infoContainer, infoContainerLp);
        contentLayout.addView(buttonLayout);

        String iconUrl = VideoUtils.getIconUrl(data);

        loadIconImage(iconView, iconUrl);

        AdMaterial image = data.getMaterial();
        if (image != null) {
            TitleUtils.setTitle(getContext(), data, titleView, image.getTitle());
        }

        AdInfo adInfo = data.getAdInfo();

        // The score bar is hidden when AdInfo is missing and for rpk ads. Otherwise the rating
        // shows the raw score and the count comes from buildDescText.
        if (adInfo == null) {
            scoreBarLayout.setVisibility(GONE);
        } else {
            if (data.isRpkAd()) {
                scoreBarLayout.setVisibility(GONE);
            } else {
                ratingText.setText(String.valueOf(adInfo.getScore()));
                downloadCountText.setText(buildDescText(adInfo));
            }
        }

        descText.setText(getAdDesc(data));

        // Every layout runs initStyle, updateState and setText in this order, after the button
        // group has been created.
        adButtonView.initStyle();
        adButtonView.updateState();
        adButtonView.setText(data);
    }

    /**
     * Same icon, column and button skeleton as layoutInfoStyle. The column holds the title, a
     * source and size row, and a developer row that also carries a divider and the progress
     * button.
     */
    private void layoutDownloadStyle(AdItem2 data) {
        Context context = getContext();
        contentLayout = new RelativeLayout(context);
        addView(contentLayout, getDefaultWidth(), getDefaultHeight());

        LinearLayout infoContainer = new LinearLayout(context);
        infoContainer.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout.LayoutParams infoContainerLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) {{
            leftMargin = DensityUtils.dip2px(context, 10);
            rightMargin = DensityUtils.dip2px(context, 11);
            addRule(RelativeLayout.CENTER_VERTICAL);
            addRule(RelativeLayout.RIGHT_OF, iconView.getId());
            addRule(RelativeLayout.LEFT_OF, buttonLayout.getId());
        }};

        LinearLayout scoreBarLayout = new LinearLayout(context) {{
            setGravity(Gravity.CENTER_VERTICAL);
            setOrientation(LinearLayout.HORIZONTAL);
            addView(sourceText);
            addView(new View(context) {{
                setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1),
                        DensityUtils.dip2px(context, 10)) {{
                    leftMargin = DensityUtils.dip2px(context, 7);
                    rightMargin = DensityUtils.dip2px(context, 7);
                }});
                setBackgroundColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[] {}, 136)));
            }});
            addView(sizeText);
        }};

        // The developer text takes weight 1, so it absorbs the leftover width and ellipsizes. The
        // divider and the progress button keep weight 0.
        LinearLayout bottomBarLayout = new LinearLayout(context) {{
            setOrientation(LinearLayout.HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
        }};
        bottomBarLayout.addView(developerText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) {{
            weight = 1;
        }});

        int padding = DensityUtils.dip2px(context, 4);

        View splitView = new View(context);
        int splitWidth = DensityUtils.dip2px(context, 1);
        bottomBarLayout.addView(splitView, new LinearLayout.LayoutParams(splitWidth, DensityUtils.dip2px(context, 8)) {{
            leftMargin = rightMargin = padding;
            weight = 0;
        }});
        splitView.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[] {}, 158)));

        progressButton = new NBButton(getContext());
        // Styled with a parsed color and 9 as the second setStyle argument; its data is set at the
        // end of this method together with extraInfo.
        progressButton.setStyle(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[] {}, 118)),9);
        progressButton.setId(ViewUtils.generateViewId());

        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        buttonParams.weight = 0;
        bottomBarLayout.addView(progressButton, buttonParams);

        infoContainer.addView(titleView);
        int padding1 = DensityUtils.dip2px(context, 4);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp2.topMargin = padding1;
        infoContainer.addView(scoreBarLayout, lp2);
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp3.topMargin = padding1;
        infoContainer.addView(bottomBarLayout, lp3);
        // Click areas attach to the whole text column, including the progress button row.
        this.clickAreaState = ClickAreaUtils.attach(getContext(), infoContainer, data, this.clickAreaState, widgetClickListener);

        contentLayout.addView(iconView);
        contentLayout.addView(infoContainer, infoContainerLp);
        contentLayout.addView(buttonLayout);
        String iconUrl = VideoUtils.getIconUrl(data);
        loadIconImage(iconView, iconUrl);

        AdInfo adInfo = data.getAdInfo();
        if (adInfo == null) {
            scoreBarLayout.setVisibility(GONE);

        } else {
            if (data.isRpkAd()) {
                scoreBarLayout.setVisibility(GONE);

            } else {
                // The source is shown only when present. Any combined prefix-plus-source text
                // longer than 8 characters keeps only its first 8, so a 13-character text is cut
                // to 8.
                if (!TextUtils.isEmpty(adInfo.getSource())) {
                    String x = StringDecoder.decode(new byte[] {}, 6) + adInfo.getSource();
                    if (x.length() > 8) {
                        x = x.substring(0, 8);
                    }
                    sourceText.setText(x);
                }
                // The size is divided by 1024 and truncated to int, and is never shown below 1.
                // For example, 3072 gives 3, 2560 gives 2, and 500 gives 0, which is shown as 1.
                int length = (int) (adInfo.getSize() / 1024);
                sizeText.setText((length > 0 ? length : 1) + StringDecoder2.decodeAndDecrypt(new byte[] {}, 43));
                developerText.setText(adInfo.getDeveloper());
                // In this layout the title comes from the AdInfo name and is set only together
                // with the source and size row. For a missing AdInfo or an rpk ad, this method
                // leaves titleView without text.
                TitleUtils.setTitle(getContext(), data, titleView, adInfo.getName());
            }
        }

        // Passes the item and the base class's extraInfo to the progress button.
        progressButton.setData(data, this.extraInfo);
        adButtonView.initStyle();
        adButtonView.updateState();
        adButtonView.setText(data);
    }

    /**
     * A 90dp frame gets a rounded drawable background. A 52dp content strip, vertically centered
     * in it, holds the white, shadowed title and description on the left and the button group on
     * the right.
     */
    private void layoutBlurBackground(final AdItem2 adModel) {
        Context context = getContext();
        FrameLayout frameLayout = new FrameLayout(context);
        addView(frameLayout, new FrameLayout.LayoutParams(getDefaultWidth(), getDefaultHeight()));
        frameLayout.setBackground(DrawableUtils.createRoundDrawable(context, 16, StringDecoder.decode(new byte[] {}, 140)));

        contentLayout = new RelativeLayout(context);
        LinearLayout textContainer = new LinearLayout(context);
        textContainer.setOrientation(LinearLayout.VERTICAL);
        titleView.setTextColor(Color.WHITE);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setShadowLayer(4, 0, 4, Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[] {}, 63)));
        descText.setTextColor(Color.WHITE);
        descText.setTypeface(Typeface.DEFAULT_BOLD);
        descText.setShadowLayer(4, 0, 4, Color.parseColor(StringDecoder.decode(new byte[] {}, 103)));
        descText.setAlpha(1);
        textContainer.addView(titleView);
        textContainer.addView(descText);
        RelativeLayout.LayoutParams textContainerLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) {{
            leftMargin = DensityUtils.dip2px(context, 24);
            topMargin = bottomMargin = DensityUtils.dip2px(context, 27);
            addRule(RelativeLayout.CENTER_VERTICAL);
            addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            addRule(RelativeLayout.LEFT_OF, buttonLayout.getId());
        }};

        contentLayout.addView(textContainer, textContainerLp);
        RelativeLayout.LayoutParams buttonLayoutParams =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) {{
                    addRule(RelativeLayout.CENTER_VERTICAL);
                    addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    rightMargin = DensityUtils.dip2px(context, 15);
                }};
        contentLayout.addView(buttonLayout, buttonLayoutParams);
        adButtonView.initStyle();
        adButtonView.updateState();
        adButtonView.setText(adModel);
        AdMaterial image = adModel.getMaterial();
        if (image != null) {
            TitleUtils.setTitle(getContext(), adModel, titleView, image.getTitle());
            List<String> images = image.getImageUrls();
            if (images != null && !images.isEmpty()) {
                String imageUrl = images.get(0);
                // Only an image already held by FileCache is used. If getBitmap returns null, the
                // strip gets no image background.
                Bitmap bitmap = FileCache.getInstance().getBitmap(imageUrl);
                if (bitmap != null) {
                    // The unrounded bitmap is shown first, so the strip has an image until the
                    // blur callback replaces it.
                    contentLayout.setBackground(new BitmapDrawable(bitmap));

                    // Scaled to the card's default width and height before it is handed to
                    // BlurUtils.blur.
                    Bitmap cropped = BlurUtils.scale(bitmap, getDefaultWidth(), getDefaultHeight());
                    // 模糊完成后以圆角图替换背景
                    BlurUtils.blur(cropped, 1, 50,
                            new BlurUtils.BlurCallback() {
                                @Override
                                public void onBlurred(Bitmap result) {
                                    // If blurring yields null, the scaled but unblurred bitmap is
                                    // rounded instead, so the strip still ends up with 16dp
                                    // rounded corners.
                                    Bitmap source = result != null ? result : cropped;
                                    contentLayout.setBackground(new BitmapDrawable(context.getResources(),
                                            toRoundedBitmap(source, DensityUtils.dip2px(context, 16))));
                                }
                            });
                }
            }
        }

        descText.setText(getAdDesc(adModel));

        FrameLayout.LayoutParams contentLayoutLayoutParams =
                new FrameLayout.LayoutParams(getDefaultWidth(), DensityUtils.dip2px(context, 52)) {{
                    gravity = Gravity.CENTER_VERTICAL;
                }};

        frameLayout.addView(contentLayout, contentLayoutLayoutParams);
        // Here click areas attach to the whole frame, unlike the other layouts, which attach them
        // to their text column.
        clickAreaState = ClickAreaUtils.attach(getContext(), frameLayout, adModel, clickAreaState, widgetClickListener);
    }

    /**
     * Used for non-app ads without image URLs. The title and description keep the dark styling
     * from initViews on the card's own rounded background, with the button group on the right.
     */
    private void layoutImageOverlay(AdItem2 data) {
        Context context = getContext();
        contentLayout = new RelativeLayout(context);
        addView(contentLayout, getDefaultWidth(), getDefaultHeight());

        LinearLayout textContainer = new LinearLayout(context);
        textContainer.setOrientation(LinearLayout.VERTICAL);
        textContainer.addView(titleView);
        textContainer.addView(descText);

        // Click areas cover only the title and description column.
        clickAreaState = ClickAreaUtils.attach(getContext(), textContainer, data, clickAreaState, widgetClickListener);

        RelativeLayout.LayoutParams textContainerLayoutParams =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) {{
                    leftMargin = DensityUtils.dip2px(context, 24);
                    topMargin = bottomMargin = DensityUtils.dip2px(context, 27);
                    addRule(RelativeLayout.CENTER_VERTICAL);
                    addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    addRule(RelativeLayout.LEFT_OF, buttonLayout.getId());
                }};
        contentLayout.addView(textContainer, textContainerLayoutParams);

        RelativeLayout.LayoutParams buttonLayoutParams =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) {{
                    addRule(RelativeLayout.CENTER_VERTICAL);
                    addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    rightMargin = DensityUtils.dip2px(context, 15);
                }};
        contentLayout.addView(buttonLayout, buttonLayoutParams);
        AdMaterial image = data.getMaterial();
        if (image != null) {
            TitleUtils.setTitle(getContext(), data, titleView, image.getTitle());
        }
        descText.setText(getAdDesc(data));
        adButtonView.initStyle();
        adButtonView.updateState();
        adButtonView.setText(data);
    }

    /**
     * Takes the smaller of 360dp and the shorter screen side, then subtracts 15dp for each side.
     * For example, with 360dp at 1080px, a shorter side of 1080 and 15dp at 45px, the width is
     * 1080 - 90 = 990.
     */
    @Override
    public int getDefaultWidth() {
        return Math.min(DensityUtils.dip2px(getContext(), 360),
                Math.min(ElapsedTimeUtil.getScreenWidth(), ElapsedTimeUtil.getScreenHeight())) - DensityUtils.dip2px(getContext(), 15) * 2;
    }

    @Override
    public int getDefaultHeight() {
        return DensityUtils.dip2px(getContext(), 90);
    }

    /**
     * Returns a fallback string when AdInfo is null or has no download count. Otherwise it returns
     * the count with a suffix appended.
     */
    private String buildDescText(AdInfo adInfo) {
        if (adInfo == null || TextUtils.isEmpty(adInfo.getDownloadCount())) {
            return StringDecoder2.decodeAndDecrypt(new byte[] {}, 22);
        }

        return adInfo.getDownloadCount() + StringDecoder.decode(new byte[] {}, 91);
    }

    // 圆角
    private Bitmap toRoundedBitmap(Bitmap bitmap, float radius) {
        Bitmap resultBit = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(resultBit);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // 四边都是圆角
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(src);
        // Clears the new bitmap to fully transparent, so the corners outside the mask stay empty.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // With SRC_IN, the source pixels are kept only where the mask drawn above is opaque.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, rectF, paint);

        return resultBit;
    }

    /**
     * Both loader results are applied through View.post, so the image view is changed on the UI
     * thread. A bitmap is set directly, while a GIF first gets its round overlay color and then
     * its data.
     */
    private void loadIconImage(final RoundGifImageView imageView, String url) {
        ImageLoader.getInstance().loadImage(url, new ImageLoadCallback() {
            @Override
            public void onBitmapLoaded(String url, final Bitmap bitmap) {
                post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (imageView != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }

            @Override
            public void onGifLoaded(String url, final byte[] gifData, final File gifFile) {
                post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (imageView != null) {
                            // The overlay color is set before the GIF data, so the rounding
                            // applies when the data is shown.
                            imageView.setGifRoundWithOverlayColor(Color.parseColor(StringDecoder.decode(new byte[] {}, 104)));
                            imageView.setGifData(gifData, gifFile);
                        }
                    }
                });
            }
        });
    }

    /**
     * View info of the whole card.
     */
    @Override
    public JSONObject getAdCompntInfo() {
        return JsonUtils.getViewInfo(this);
    }

    @Override
    public JSONObject getCloseCompntInfo() {
        // Reports the close icon's view even when an enabled badge is the view handling close
        // clicks.
        return JsonUtils.getViewInfo(closeButton);
    }

    @Override
    public JSONArray getBtnCompntInfos() {
        // A one-element array that holds only the action button's view info.
        JSONArray array = new JSONArray();
        array.put(JsonUtils.getViewInfo(adButtonView));
        return array;
    }
}
