/*
 * Builds an app-download ad card: a rounded vertical container holding an icon, a
 * name/version/size row, a one-line coloured description, an action button and, once data is
 * bound, a permission view. The constructor lays out the empty views, bindData fills them from an
 * ad model and styles the button, and refreshDesc rebuilds the coloured title text. Taps on the
 * card or icon report area 4 and button taps report area 3 to the listener from setBtnClick, using
 * coordinates saved on the last ACTION_UP. On the first pre-draw after each attach the card
 * reports its view info once, using whatever model and scene are set at that moment.
 */
package com.vivo.mobilead.unified.base.view.appinfo;

import OOo0O0oo.O0O0O0o0_2;
import OOo0O0oo.OOoO_2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AppInfo;
import com.vivo.ad.model.SpecialParams;
import com.vivo.ad.model.TextSpecialParams;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.JsonUtils;
import com.vivo.mobilead.util.ViewUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.AdDataUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * The outer layout only frames the content; every child sits inside container, whose width follows
 * layoutOrientation.
 */
public class NativeAdCardView extends LinearLayout {

    private TextView titleView;

    private TextView nameView;
    private TextView versionView;
    private TextView sizeView;
    private com.vivo.mobilead.unified.base.view.widget.AdButton buttonView;
    private com.vivo.mobilead.unified.base.view.AppPermissionView permissionDialog;
    private com.vivo.ad.view.permission.PermissionDialogListener permissionDialogListener;
    private com.vivo.ad.view.AdClickListener btnClickListener;
    /**
     * Null until bindData runs; the click handlers and refreshDesc check it before use.
     */
    private com.vivo.ad.model.AdData adModel = null;
    private com.vivo.mobilead.unified.base.view.widget.RoundImageView iconView;
    private com.vivo.mobilead.unified.base.view.widget.ContainerLayout container = null;
    /**
     * Title text: starts from a fixed string, can be replaced by the ad's description in bindData
     * or by the installed text in refreshDesc, and gets highlightText appended once.
     */
    private String descText = OOoO_2.O0O0Ooo(new byte[]{}, 113);
    /**
     * 0表示横版自适应，1表示竖版固定宽度
     */
    private int layoutOrientation = 0;
    private LinearLayout infoRow;
    /**
     * Passed to the view report and to the button styling; stays 0 unless setScene runs first.
     */
    private int scene;
    /**
     * Suffix added to descText; refreshDesc colours its first two characters separately from the
     * rest.
     */
    private String highlightText = O0O0O0o0_2.O0O0Ooo(new byte[]{}, 5);

    public NativeAdCardView(@NonNull Context context) {
        this(context, null);
    }

    public NativeAdCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeAdCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Field initializers have already run here, so descText and highlightText are set when
        // initTitle calls refreshDesc.
        initViews();
    }

    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // Removing itself first makes the report run once per attach; returning true lets the
            // frame draw.
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            com.vivo.mobilead.util.ViewReportUtils.reportViewInfo(getContext(), adModel, nameView, String.valueOf(nameView.getText()), buttonView, container, com.vivo.ad.common.widget.config.ViewStyle.APP_INFO, scene);
            return true;
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered again on every attach, so a detached and re-attached card reports again.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Covers a card detached before it ever drew, so no listener stays on the old tree.
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    /**
     * Container must exist before the child builders run, since initTitle and initButton add to it
     * without a null check; children stack as icon, info row, title, button.
     */
    private void initViews() {
        setId(ViewUtils.generateViewId());
        container = new com.vivo.mobilead.unified.base.view.widget.ContainerLayout(getContext());
        int containerHeight = DensityUtils.dip2px(getContext(), 199.33333f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.gravity = Gravity.CENTER;
        container.setLayoutParams(layoutParams);
        container.setOrientation(LinearLayout.VERTICAL);
        // Card background with a 16 corner radius.
        container.setBackground(com.vivo.ad.ui.drawable.DrawableUtils.createCardBackground(getContext(), 16f, O0O0O0o0_2.O0O0Ooo(new byte[]{}, 164)));
        addView(container);
        initIcon();
        initInfoRow(getContext());
        initTitle();
        initButton();
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is reported without a listener or when canClick rejects the model.
                if (btnClickListener != null && com.vivo.mobilead.util.AdClickUtils.canClick(adModel)) {
                    com.vivo.mobilead.model.ClickInfo clickInfo = new com.vivo.mobilead.model.ClickInfo();
                    try {
                        // Uses the coordinates saved by onInterceptTouchEvent; if building the
                        // info throws, the empty ClickInfo created above is still reported.
                        clickInfo = com.vivo.mobilead.model.ClickInfo.create(lastRawX, lastRawY, lastX, lastY, false, com.vivo.mobilead.model.click.ClickSource.VIEW).setJumpInfo(NativeManager.getInstance().handlerJump(v))
                                .setArea(NativeManager.getInstance().getArea(v));
                    } catch (Exception e) {
                        // NO OP
                    }
                    // Area 4 is shared with the icon; the button reports 3.
                    btnClickListener.onAreaClick(v, adModel, clickInfo, 4);
                }
            }
        });
        permissionDialog = new com.vivo.mobilead.unified.base.view.AppPermissionView(getContext());

    }

    /**
     * Last ACTION_UP position: raw values are screen coordinates, the others are relative to this
     * view; all are 0 before the first tap.
     */
    protected int lastRawX;
    protected int lastRawY;
    protected int lastX;
    protected int lastY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the release is recorded, and it passes through here before the child runs its
        // click, so the click handlers read the tap's own position; the super result is returned
        // so touches are never taken from children.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastRawX = (int) ev.getRawX();
            lastRawY = (int) ev.getRawY();
            lastX = (int) ev.getX();
            lastY = (int) ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (container != null && container.getLayoutParams() instanceof LayoutParams) {
            LayoutParams lp = (LayoutParams) container.getLayoutParams();
            // 0 gives full width with an 18 dip title, 1 gives a fixed 233 dp width with a 16 dip
            // title; any other value leaves both as they were.
            if (layoutOrientation == 0) {
                lp.width = LayoutParams.MATCH_PARENT;
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            } else if (layoutOrientation == 1) {
                lp.width = DensityUtils.dip2px(getContext(), 233);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

            }
        }

    }

    public void setLayoutOrientation(int orientation) {
        // Layout is requested only on a real change, which then reapplies the width and title size
        // in onLayout.
        if (layoutOrientation != orientation) {
            layoutOrientation = orientation;
            requestLayout();
        }

    }

    private void initIcon() {
        // 50 dp square icon with 12 dp rounded corners and a 15 dp top margin.
        iconView = new com.vivo.mobilead.unified.base.view.widget.RoundImageView(getContext(), DensityUtils.dip2px(getContext(), 12f));
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        int size = DensityUtils.dip2px(getContext(), 50);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.gravity = Gravity.CENTER;
        lp.topMargin = DensityUtils.dip2px(getContext(), 15);
        if (container != null) {
            container.addView(iconView, lp);
        }
        iconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same path as the container click, so icon taps are also reported as area 4.
                if (btnClickListener != null && com.vivo.mobilead.util.AdClickUtils.canClick(adModel)) {
                    com.vivo.mobilead.model.ClickInfo clickInfo = new com.vivo.mobilead.model.ClickInfo();
                    try {
                        clickInfo = com.vivo.mobilead.model.ClickInfo.create(lastRawX, lastRawY, lastX, lastY, false, com.vivo.mobilead.model.click.ClickSource.VIEW).setJumpInfo(NativeManager.getInstance().handlerJump(v))
                                .setArea(NativeManager.getInstance().getArea(v));
                    } catch (Exception e) {
                        // NO OP
                    }
                    btnClickListener.onAreaClick(v, adModel, clickInfo, 4);
                }
            }
        });

    }


    private void initInfoRow(Context context) {
        nameView = new TextView(context);
        versionView = new TextView(context);
        sizeView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        versionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        sizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        nameView.setMaxLines(1);
        // maxEms caps the name at about 5 ems and the version at 9 before they ellipsize; the size
        // text is not capped.
        nameView.setMaxEms(5);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        versionView.setMaxLines(1);
        versionView.setMaxEms(9);
        versionView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setTextColor(Color.parseColor(OOoO_2.O0O0Ooo(new byte[]{}, 133)));
        versionView.setTextColor(Color.parseColor(OOoO_2.O0O0Ooo(new byte[]{}, 42)));
        sizeView.setTextColor(Color.parseColor(OOoO_2.O0O0Ooo(new byte[]{}, 133)));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
        lp.rightMargin = DensityUtils.dip2px(context, 5);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(-2, -2);
        lp2.rightMargin = DensityUtils.dip2px(context, 5);
        infoRow = new LinearLayout(context);
        // Name and version share lp with its 5 dp right margin; size comes last with no margin.
        infoRow.addView(nameView, lp);
        infoRow.addView(versionView, lp);
        infoRow.addView(sizeView);
        infoRow.setOrientation(HORIZONTAL);
        infoRow.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(-1, -2);
        lp3.gravity = Gravity.CENTER;
        lp3.topMargin = DensityUtils.dip2px(getContext(), 10);
        if (container != null) {
            container.addView(infoRow, lp3);
        }
    }

    private void initTitle() {
        titleView = new TextView(getContext());
        LinearLayout.LayoutParams titleLa = new LinearLayout.LayoutParams(-2, -2);
        titleLa.gravity = Gravity.CENTER;
        titleLa.topMargin = DensityUtils.dip2px(getContext(), 10);
        titleView.setLayoutParams(titleLa);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        // Single line with end ellipsis; the text size set below is replaced in onLayout according
        // to layoutOrientation.
        titleView.setLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setPadding(DensityUtils.dip2px(getContext(), 10), 0, DensityUtils.dip2px(getContext(), 10), 0);
        // adModel is still null here, so the installed check is skipped and only the highlight
        // formatting runs.
        refreshDesc(false);
        container.addView(titleView, titleLa);


    }

    private void initButton() {
        buttonView = new com.vivo.mobilead.unified.base.view.widget.AdButton(getContext());
        // Full-width button 41.33 dp tall with 10 dp vertical and 15 dp horizontal margins.
        int dp11 = DensityUtils.dp2px(getContext(), 41.33f);
        LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(-1, dp11);
        int marginTop = DensityUtils.dip2px(getContext(), 10);
        int marginLeft = DensityUtils.dip2px(getContext(), 15);
        buttonLp.topMargin = marginTop;
        buttonLp.leftMargin = marginLeft;
        buttonLp.rightMargin = marginLeft;
        buttonLp.bottomMargin = marginTop;
        container.addView(buttonView, buttonLp);
        buttonView.setOnAWClickListener(new com.vivo.mobilead.unified.base.callback.OnAWClickListener() {
            @Override
            public void onClick(View v, com.vivo.mobilead.model.ClickInfo clickInfo) {
                // Reported only when listener, model and click info are all present.
                if (btnClickListener != null && adModel != null && clickInfo != null) {
                    btnClickListener.onButtonClick(v, adModel, clickInfo, 3);
                }
            }
        });
    }


    /**
     * Fills the card from an ad; it ends by adding permissionDialog as the container's last child,
     * below the button.
     */
    public void bindData(com.vivo.ad.model.AdData model, com.vivo.ad.model.MaterialInfo materialInfo) {
        adModel = model;
        int dp15 = DensityUtils.dip2px(getContext(), 15);
        // A null materialInfo counts as not diluted; diluted cards drop only the top padding,
        // keeping 15 dp on the other sides.
        boolean isDilutedExposure = materialInfo != null && materialInfo.isDilutedExposure();
        if (isDilutedExposure) {
            setPadding(dp15, 0, dp15, dp15);
        } else {
            setPadding(dp15, dp15, dp15, dp15);
        }
        if (iconView != null) {
            // The icon loads asynchronously, and each result is posted to the view's thread before
            // touching iconView.
            com.vivo.mobilead.util.imageloader.ImageLoader.getInstance().loadImage(com.vivo.mobilead.util.AdTypeUtils.getIconUrl(adModel), new com.vivo.mobilead.util.imageloader.core.callback.ImageLoadCallback() {
                @Override
                public void onBitmapLoaded(final String url, final Bitmap bitmap) {
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            // A null bitmap leaves the current image in place.
                            if (bitmap != null) {
                                iconView.setImageBitmap(bitmap);
                            }
                        }
                    });
                }

                @Override
                public void onDataLoaded(String source, final byte[] data, final File file) {
                    super.onDataLoaded(source, data, file);
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            // Raw bytes or a file go to the animated-image path with a rounded
                            // overlay colour.
                            if (data != null || file != null) {
                                iconView.setGifRoundWithOverlayColor(com.vivo.mobilead.util.ColorUtils.parseColor(OOoO_2.O0O0Ooo(new byte[]{}, 220)));
                                iconView.setGifData(data, file);
                            }
                        }
                    });
                }
            });

        }
        // Only app ads fill the info row; any exception is swallowed and the row keeps its
        // previous text.
        if (com.vivo.mobilead.util.AdTypeUtils.isAppAd(adModel)) {
            try {
                AppInfo appinfo = adModel.getAppInfo();
                if (appinfo != null) {
                    nameView.setText(appinfo.getName());
                    versionView.setText(O0O0O0o0_2.O0O0Ooo(new byte[]{}, 154) + appinfo.getVersionName());
                    // Integer division truncates: a size of 3000 shows 2 and 1023 shows 0,
                    // followed by a fixed suffix.
                    sizeView.setText(appinfo.getSize() / 1024L + O0O0O0o0_2.O0O0Ooo(new byte[]{}, 2));

                }

            } catch (Exception e) {
                //NO OP
            }
        }
        // The text colour, background, size and typeface set below come after applyButtonStyle, so
        // they take effect over any of those it set.
        buttonView.setText(model);
        AdDataUtils.applyButtonStyle(getContext(), scene, model, buttonView);
        buttonView.refreshState();
        buttonView.setTextColor(Color.parseColor(O0O0O0o0_2.O0O0Ooo(new byte[]{}, 33)));
        String adButtonColor = com.vivo.mobilead.util.AdMaterialUtils.getButtonColor(adModel);
        // With no ad colour the button gets a default two-colour gradient, otherwise a solid
        // rounded fill in the ad's colour; both use a 30 radius.
        if (TextUtils.isEmpty(adButtonColor)) {
            buttonView.setBackground(
                    com.vivo.ad.ui.drawable.DrawableUtils.createGradientDrawable(getContext(), 30f, O0O0O0o0_2.O0O0Ooo(new byte[]{}, 213), O0O0O0o0_2.O0O0Ooo(new byte[]{}, 68)));
        } else {
            buttonView.setBackground(com.vivo.ad.ui.drawable.DrawableUtils.createRoundDrawable(getContext(), 30f, adButtonColor));
        }
        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        buttonView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (model != null) {
            SpecialParams specialParams = model.getSpecialParams();
            if (specialParams instanceof TextSpecialParams) {
                String desc = ((TextSpecialParams) specialParams).getDesc();
                // A non-empty description replaces descText, but the title is not redrawn here; it
                // shows after the next refreshDesc call.
                if (desc != null && !desc.isEmpty()) {
                    descText = desc;
                }
            }
        }

        // The boolean passed to the permission view is true only in portrait.
        if (DensityUtils.getOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
            permissionDialog.setData(adModel, true, "");

        } else {
            permissionDialog.setData(adModel, false, "");
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.gravity = Gravity.CENTER;
        lp.bottomMargin = DensityUtils.dip2px(getContext(), 13);
        // Placed last in the container, below the button, with a 13 dp bottom margin.
        container.addView(permissionDialog, lp);
    }

    public JSONObject getBtnCompntInfo() {
        return JsonUtils.getComponentInfo(buttonView);
    }

    /**
     * Rebuilds the title: true hides it, false applies the installed check and recolours descText
     * in three spans.
     */
    public void refreshDesc(boolean isPri) {
        if (titleView != null) {

            if (isPri) {

                // INVISIBLE keeps the title's space, so the card height does not change.
                titleView.setVisibility(View.INVISIBLE);
            } else {
                // When the package is installed, the text switches to the installed wording, the
                // model is marked with install state 2 and the text params get an installed
                // description.
                if (adModel != null && adModel.getAppInfo() != null && adModel.getAdConfig() != null && com.vivo.mobilead.util.PackageUtils.isInstalled(getContext(), adModel.getAppInfo().getAppPackage())) {
                    descText = O0O0O0o0_2.O0O0Ooo(new byte[]{}, 222);
                    adModel.setInstallState(2);
                    SpecialParams specialParams = adModel.getSpecialParams();
                    if (specialParams instanceof TextSpecialParams) {
                        ((TextSpecialParams) specialParams).setInstalledDesc(O0O0O0o0_2.O0O0Ooo(new byte[]{}, 233));
                    }
                }
                // The contains check stops repeated calls from appending the suffix again; if
                // descText already holds it, indexOf finds that earlier occurrence.
                if (!descText.contains(highlightText)) {
                    descText = descText + highlightText;
                }
                SpannableStringBuilder style = new SpannableStringBuilder(descText);
                int lastIndex = descText.indexOf(highlightText);

                // Example: a 5-character text plus a 3-character suffix gives length 8 and
                // lastIndex 5, coloured 0 to 5, 5 to 7 and 7 to 8.
                if (lastIndex != -1) {
                    style.setSpan(new ForegroundColorSpan(Color.parseColor(O0O0O0o0_2.O0O0Ooo(new byte[]{}, 113))),
                            0, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(Color.parseColor(OOoO_2.O0O0Ooo(new byte[]{}, 175))),
                            lastIndex, lastIndex + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(Color.parseColor(OOoO_2.O0O0Ooo(new byte[]{}, 228))),
                            lastIndex + 2, descText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (titleView != null) {
                        titleView.setText(style);
                    }
                }
            }
        }
    }

    /**
     * One listener serves the card, icon and button clicks.
     */
    public void setBtnClick(com.vivo.ad.view.AdClickListener listener) {
        btnClickListener = listener;
    }

    public void setPermissionDialogListener(com.vivo.ad.view.permission.PermissionDialogListener listener) {
        // Forwarded at once; permissionDialog is created in initViews, so it already exists after
        // construction.
        this.permissionDialogListener = listener;
        if (permissionDialog != null) {
            permissionDialog.setPermissionDialogListener(listener);
        }
    }

    /**
     * Read by bindData's button styling and by the pre-draw report, so it should be set before
     * either runs.
     */
    public void setScene(int scene) {
        this.scene = scene;
    }

}
