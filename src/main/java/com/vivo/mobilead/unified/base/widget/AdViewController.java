/*
 * Drives one ad material view. bindAd checks that the material is valid and cached, then binds it
 * into the template view, scales its rectangles, sizes the layout, and installs a touch listener,
 * an optional shake manager and an optional mask overlay. The touch listener records raw points in
 * the SlideTracker and judges each gesture on release. Movement up to clickDistanceThreshold is a
 * tap, reported to the AdWidgetClickListener; anything longer is a slide, reported to the
 * ClickHandler. The state field gates show: it becomes 1 after a successful bind and 2 after a
 * failed one, which also hides the views. bindView reads the VafContext, ViewManager, callback,
 * click handler and tracker while it runs, so their setters belong before bindAd; setPaused later
 * passes the paused flag on to every helper.
 */
package com.vivo.mobilead.unified.base.widget;

import crypto.ResourceStringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.AreaRect;
import com.vivo.ad.model.ClickPercentInfo;
import com.vivo.ad.model.Margins;
import com.vivo.ad.view.AnimatedAdView;
import com.vivo.ad.view.ShakeCallback;
import com.vivo.ad.view.ShakeManager;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.Layout;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.ClickModel;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.click.ClickHandler;
import com.vivo.mobilead.unified.base.widget.SlideTracker;
import com.vivo.mobilead.unified.base.widget.view.AdTemplateView;
import com.vivo.mobilead.unified.base.widget.view.ClickOverlayView;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.JsonUtils;
import com.vivo.mobilead.util.LogUtil;

public class AdViewController {

    /**
     * Tag used by the touch listener's debug and error logging through LogUtil.
     */
    private static final String LOG_TAG = StringDecoder2.decodeAndDecrypt(new byte[] {}, 115);
    private View contentView;
    private AdTemplateView adView;
    private ClickOverlayView layoutView;
    private VafContext vafContext;
    private AdItem2 adModel;
    private ViewBase baseView;
    private Context context;
    private ViewManager viewManager;
    /**
     * While true, the touch listener returns false for every event; setPaused also forwards the
     * value to the shake, tracker, content view and shake callback.
     */
    private boolean paused;
    /**
     * Starts at -1; the touch listener compares it with 2 to drop events for ad type 5 on material
     * types 7 and 4.
     */
    private int interactionMode = -1;
    /**
     * 0 before any bind, 1 after bindView finished without an exception, 2 after a failed or
     * rejected bind; show acts only on 1.
     */
    private int state = 0; // 素材状态
    private ShakeManager shakeManager;
    private SlideTracker eventReporter;
    /**
     * Largest raw-pixel distance between down and up that still counts as a tap; bindView sets 0
     * for material type 9 and 24 for the rest.
     */
    private double clickDistanceThreshold;
    private ClickHandler clickHandler;
    private AdWidgetClickListener adCallback;
    private ShakeCallback shakeCallback;

    public AdViewController(Context context, AdItem2 adModel, AdTemplateView adView, ViewBase baseView) {
        this.context = context;
        this.adModel = adModel;
        this.adView = adView;
        this.baseView = baseView;
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    /**
     * These static accessors take the controller as an argument; the anonymous touch listener
     * reads the fields through them with AdViewController.this.
     */
    public static VafContext getVafContext(AdViewController viewController) {
        return viewController.vafContext;
    }

    public static boolean isPaused(AdViewController viewController) {
        return viewController.paused;
    }

    public static int getInteractionMode(AdViewController viewController) {
        return viewController.interactionMode;
    }

    public static SlideTracker getEventReporter(AdViewController viewController) {
        return viewController.eventReporter;
    }

    public static double getClickDistanceThreshold(AdViewController viewController) {
        return viewController.clickDistanceThreshold;
    }

    public static ClickHandler getClickHandler(AdViewController viewController) {
        return viewController.clickHandler;
    }

    public static AdTemplateView getAdView(AdViewController viewController) {
        return viewController.adView;
    }

    public static AdWidgetClickListener getAdCallback(AdViewController viewController) {
        return viewController.adCallback;
    }


    /**
     * Nothing is shown until a bind has succeeded, so a controller whose bind failed stays hidden
     * even if show is called. In these view classes show passes 1 and hide passes 0.
     */
    public void show() {
        if (state != 1) {
            return;
        }
        if (adView != null) {
            adView.setVisibility(1);
            adView.onShow();
        }
        if (baseView != null) {
            if (layoutView != null) {
                // With a mask overlay present, the base view follows the overlay's own visibility,
                // so a hidden overlay keeps the base view hidden too.
                if (layoutView.getVisibility() == 1) {
                    baseView.setVisibility(1);
                } else {
                    baseView.setVisibility(0);
                }
            } else {
                baseView.setVisibility(1);
            }
        }

        // Shake detection runs only while the ad is shown; hide stops it again.
        if (shakeManager != null) {
            shakeManager.start();
        }
    }

    public static AdItem2 getAdModel(AdViewController viewController) {
        return viewController.adModel;
    }

    public View getContentView() {
        return contentView;
    }

    public AdTemplateView getAdView() {
        return adView;
    }

    public ClickOverlayView getLayoutView() {
        return layoutView;
    }

    public ShakeManager getShakeManager() {
        return shakeManager;
    }

    public SlideTracker getEventReporter() {
        return eventReporter;
    }

    /**
     * Also used when binding fails. Stopping the shake manager keeps a hidden ad from reacting to
     * shakes.
     */
    public void hide() {
        if (adView != null) {
            adView.setVisibility(0);
            adView.onHide();
        }
        if (baseView != null) {
            baseView.setVisibility(0);
        }
        if (shakeManager != null) {
            shakeManager.stop();
        }
    }

    /**
     * A no-op when the content is not an AnimatedAdView, including before any bind, when
     * contentView is still null.
     */
    public void pauseAnimation() {
        View content = getContentView();
        if (content instanceof AnimatedAdView) {
            AnimatedAdView view = (AnimatedAdView) content;
            view.pauseAnimation();
        }
    }

    public void resumeAnimation2() {
        View content = getContentView();
        if (content instanceof AnimatedAdView) {
            AnimatedAdView view = ((AnimatedAdView) content);
            view.resumeAnimation();
        }
    }

    public static boolean isTouchInArea(AdViewController viewController, AdMaterialInfo materialInfo,
            AreaRect floatRect, AreaRect normalRect, float x, float y, float scale) {
        return viewController.checkTouchInArea(materialInfo, floatRect, normalRect, x, y, scale);
    }

    /**
     * w is the scale factor that bindView and the touch checks multiply into every converted
     * rectangle coordinate. The material must be non-null, report isValid, and have its resource
     * key confirmed by FileCache; otherwise the bind is marked failed and the views are hidden.
     */
    public void bindAd(float w, AdMaterialInfo materialInfo) {
        if (materialInfo != null && materialInfo.isValid()
                && FileCache.getInstance().hasSecondary(materialInfo.getResourceKey())) {
            bindView(materialInfo, adModel, w, adView, baseView);
        } else {
            state = 2;
            hide();
        }
    }

    public void setVafContext(VafContext vafContext) {
        this.vafContext = vafContext;
    }

    public void setViewManager(ViewManager viewManager) {
        this.viewManager = viewManager;
    }

    public void setAdCallback(AdWidgetClickListener adCallback) {
        this.adCallback = adCallback;
    }

    public void setClickHandler(ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    public void setEventReporter(SlideTracker eventReporter) {
        this.eventReporter = eventReporter;
    }

    /**
     * The whole bind runs inside one try block. Any exception, including a missing normal rect or
     * a native view that is not an AnimatedAdView when shake is on, sets state 2 and hides the ad,
     * so show stays inert afterwards.
     */
    private void bindView(final AdMaterialInfo materialInfo, AdItem2 adModel, final float scale,
            AdTemplateView adView, ViewBase baseView) {
        try {
            adView.bind(adModel, baseView, materialInfo);
            contentView = adView.getContentView();
            // With a threshold of 0, any movement between down and up sends a type 9 gesture down
            // the slide path; only an exact zero-distance release still counts as a tap.
            if (materialInfo.getType() == 9) {
                clickDistanceThreshold = 0;
            } else {
                clickDistanceThreshold = 24.0;
            }

            final AreaRect normalRect = materialInfo.getNormalRect();
            final AreaRect floatRect = materialInfo.getFloatRect();
            final AreaRect closeRect = materialInfo.getCloseRect();
            final ClickPercentInfo clickPercent = materialInfo.getClickPercent();

            // Every rectangle and the click percentages are scaled in place by the module ratio
            // from DensityUtils. The float rect first receives the template's left and top margins
            // through applyMargin, and is scaled afterwards.
            float moduleRatio = DensityUtils.getModules(context);
            if (normalRect != null) {
                normalRect.scale(moduleRatio);
            }
            if (floatRect != null) {
                Margins layoutMargin = adView.getMargins();
                if (layoutMargin != null) {
                    floatRect.applyMargin(layoutMargin.getLeft());
                    floatRect.applyMargin(layoutMargin.getTop());
                }
                floatRect.scale(moduleRatio);
            }
            if (closeRect != null) {
                closeRect.scale(moduleRatio);
            }
            if (clickPercent != null) {
                clickPercent.scale(moduleRatio);
            }
            View adNativeView = adView.getNativeView();
            if (adNativeView != null) {
                // The listener keeps the down coordinates between events of a gesture. Returning
                // false leaves the event unconsumed; returning true means this listener handled
                // it, even when no callback fired.
                adNativeView.setOnTouchListener(new View.OnTouchListener() {
                    float mDownX;
                    float mDownY;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        try {
                            AdItem2 adModel = AdViewController.this.getAdModel(AdViewController.this);
                            // Material types 5, 6 and 17, and type 3 unless the ad type is 2, get
                            // no touch handling here.
                            if (materialInfo.getType() == 5
                                    || materialInfo.getType() == 6
                                    || (materialInfo.getType() == 3 && adModel.getAdType() != 2)
                                    || materialInfo.getType() == 17) {
                                return false;
                            }
                            if (isPaused(AdViewController.this)) {
                                return false;
                            }
                            if (getAdModel(AdViewController.this).getAdType() == 5
                                    && getInteractionMode(AdViewController.this) == 2
                                    && (materialInfo.getType() == 7
                                    || materialInfo.getType() == 4)) {
                                return false;
                            }
                            // Tap-style materials that define a positive slide percent are left
                            // unhandled here.
                            if (clickPercent != null && clickPercent.getSlidePercent() > 0f
                                    && (materialInfo.getType() == 1
                                    || materialInfo.getType() == 2
                                    || materialInfo.getType() == 6)) {
                                return false;
                            }
                            // Each new gesture clears the tracker and starts its path with the raw
                            // down point.
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                mDownX = event.getRawX();
                                mDownY = event.getRawY();
                                if (getEventReporter(AdViewController.this) != null) {
                                    getEventReporter(AdViewController.this).reset();
                                    getEventReporter(AdViewController.this)
                                            .addPoint(new android.util.Pair<>(mDownX, mDownY));
                                }
                                float x = event.getX();
                                float y = event.getY();
                                // A down outside the float area is rejected only for
                                // area-restricted materials and for types 12, 13, 14 and 18; other
                                // materials carry on and may still slide.
                                if (!isTouchInArea(AdViewController.this, materialInfo, floatRect, normalRect, x,
                                        y, scale)) {
                                    if (materialInfo.isAreaRestricted() || materialInfo.getType() == 12
                                            || materialInfo.getType() == 13
                                            || materialInfo.getType() == 14 || materialInfo.getType() == 18) {
                                        return false;
                                    }
                                }
                            }
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                float mUpX = event.getRawX();
                                float mUpY = event.getRawY();
                                if (getEventReporter(AdViewController.this) != null) {
                                    getEventReporter(AdViewController.this)
                                            .addPoint(new android.util.Pair<>(mUpX, mUpY));
                                }
                                // Euclidean distance in raw pixels. For example, down at (100,100)
                                // and up at (112,116) gives sqrt(144+256) = 20, which is at most
                                // 24, so it is a tap unless the material is type 9.
                                double distance = Math.sqrt(
                                        Math.pow(mUpX - mDownX, 2) + Math.pow(mUpY - mDownY, 2));
                                // 位移未超过阈值按点击处理，否则按滑动处理
                                if (!(distance > getClickDistanceThreshold(AdViewController.this))) {
                                    // Types 1, 2 and 6 with a click percent and no slide percent
                                    // report the tap straight to the callback, without any area
                                    // check. When no callback is set, execution falls through to
                                    // the area check below.
                                    if (clickPercent != null
                                            && clickPercent.getSlidePercent() <= 0f
                                            && (materialInfo.getType() == 1
                                            || materialInfo.getType() == 2
                                            || materialInfo.getType() == 6)) {
                                        if (getAdCallback(AdViewController.this) != null) {
                                            ClickInfo ci = new ClickInfo().setRawX((int) event.getRawX())
                                                    .setRawY((int) event.getRawY()).setX((int) event.getX())
                                                    .setY((int) event.getY())
                                                    .setFromTouch(true)
                                                    .setAreaType(1)
                                                    .setClickArea(getAdView(AdViewController.this) != null
                                                            ? (getAdView(AdViewController.this)
                                                            .getClickArea() + "") : "")
                                                    .setMaterialType(materialInfo.getType())
                                                    .setClickType(ClickModel.Type.CLICK)
                                                    .setView(v);
                                            getAdCallback(AdViewController.this).onClick(v, ci);
                                            return true;
                                        }
                                    } else if (!materialInfo.isFloatClickable() || floatRect == null
                                            || normalRect == null) {
                                        return true;
                                    }
                                    LogUtil.debug(getLogTag(),
                                            StringDecoder2.decodeAndDecrypt(new byte[] {},
                                                    17) + event.getX()
                                                    + ResourceStringDecoder.decode(new byte[] {}, 45)
                                                    + event.getY());
                                    float x = event.getX();
                                    float y = event.getY();
                                    boolean flag = false;
                                    // For circular areas the tap counts unless the float rect is
                                    // area-limited and the point lies outside the circle.
                                    if (materialInfo.isCircleArea()) {
                                        if (floatRect.isAreaLimited() && !isTouchInArea(
                                                AdViewController.this, materialInfo, floatRect,
                                                normalRect, x, y, scale)) {
                                            flag = false;
                                        } else {
                                            flag = true;
                                        }
                                    } else {
                                        // Rectangular tap test, in converted units times scale.
                                        // The point must lie within the float rect and within the
                                        // normal rect's width and height, measured from the
                                        // origin. If the conversion were 1:1 and scale 1, a float
                                        // x of 10, a width of 50 and a normal width of 300 would
                                        // accept x from 10 to 60. A miss is consumed silently.
                                        if (x < ViewParamUtils.dpToPx(getVafContext(AdViewController.this),
                                                floatRect.getX()) * scale
                                                || x > ViewParamUtils.dpToPx(getVafContext(AdViewController.this),
                                                normalRect.getWidth()) * scale
                                                || x > ViewParamUtils.dpToPx(getVafContext(AdViewController.this),
                                                floatRect.getWidth()) * scale +
                                                ViewParamUtils.dpToPx(getVafContext(AdViewController.this),
                                                        floatRect.getX()) * scale
                                                || y < ViewParamUtils.dpToPx(getVafContext(AdViewController.this),
                                                floatRect.getY()) * scale
                                                || y > ViewParamUtils.dpToPx(getVafContext(AdViewController.this),
                                                normalRect.getHeight()) * scale
                                                || y > ViewParamUtils.dpToPx(getVafContext(AdViewController.this),
                                                floatRect.getHeight()) * scale +
                                                ViewParamUtils.dpToPx(getVafContext(AdViewController.this),
                                                        floatRect.getY()) * scale
                                                        ) {
                                            return true;
                                        } else {
                                            flag = true;
                                        }
                                    }
                                    if (adCallback != null && flag) {
                                        ClickInfo ci = new ClickInfo().setRawX((int) event.getRawX())
                                                .setRawY((int) event.getRawY()).setX((int) event.getX())
                                                .setY((int) event.getY())
                                                .setFromTouch(true)
                                                .setAreaType(1)
                                                .setClickArea(getAdView(AdViewController.this) != null
                                                        ? (getAdView(AdViewController.this)
                                                        .getClickArea() + "") : "")
                                                .setMaterialType(materialInfo.getType())
                                                .setClickType(ClickModel.Type.CLICK)
                                                .setView(v);
                                        adCallback.onClick(v, ci);
                                    }
                                    return true;
                                }
                                // Past this point the gesture is a slide; materials without slide
                                // support consume it without a report.
                                if (!materialInfo.isSlideEnabled()) {
                                    return true;
                                }
                                if (getEventReporter(AdViewController.this) != null) {
                                    double adArea = getEventReporter(AdViewController.this)
                                            .getSlideArea(materialInfo);
                                    // A slide is reported only when the tracker accepts the
                                    // computed slide area, and either the distance is zero or the
                                    // tracker holds at least two points.
                                    if (getEventReporter(AdViewController.this)
                                            .isSlideValid(adArea) && (distance <= 0
                                            || (distance > 0
                                            && getEventReporter(AdViewController.this).getPointCount()
                                            >= 2))) {
                                        // The direction stays -1 unless the material is
                                        // directional and actually moved. In that case it becomes
                                        // 1 only after the tracker accepts the down percent; a
                                        // rejected percent consumes the event without a report.
                                        int moveDirection = -1;
                                        double downPercent = 0;
                                        if (materialInfo.isDirectionalType(materialInfo.getType())
                                                && distance > 0) {
                                            materialInfo.getUpPercent();
                                            downPercent = getEventReporter(
                                                    AdViewController.this)
                                                    .getDownPercent(materialInfo);
                                            if (!getEventReporter(AdViewController.this)
                                                    .isDownValid(downPercent)) {
                                                return true;
                                            }
                                            moveDirection = 1;
                                        }
                                        if (getClickHandler(AdViewController.this) != null) {
                                            ClickInfo ci = new ClickInfo().setDirection(moveDirection)
                                                    .setSlideArea(adArea)
                                                    .setClickType(ClickModel.Type.SLIDE)
                                                    .setRawX((int) event.getRawX())
                                                    .setRawY((int) event.getRawY())
                                                    .setX((int) event.getX())
                                                    .setY((int) event.getY())
                                                    .setAreaType(1)
                                                    .setClickArea(getAdView(AdViewController.this) != null
                                                            ? (getAdView(AdViewController.this)
                                                            .getClickArea() + "") : "")
                                                    .setView(v);
                                            getClickHandler(AdViewController.this)
                                                    .onSlideClick(v, ci);
                                        }
                                        return true;
                                    }
                                }
                            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                                float mMoveX = event.getRawX();
                                float mMoveY = event.getRawY();
                                if (getEventReporter(AdViewController.this) != null) {
                                    getEventReporter(AdViewController.this)
                                            .addPoint(new android.util.Pair<>(mMoveX, mMoveY));
                                }
                            }
                            return true;
                        } catch (Throwable e) {
                            LogUtil.error(getLogTag(),
                                    ResourceStringDecoder.decode(new byte[] {}, 145) + e.getMessage());
                            return true;
                        }
                    }
                });
            }
            // The shake callback receives the paused value as it is at bind time; later changes
            // reach it only through setPaused.
            if (materialInfo.isShakeEnabled()) {
                shakeManager = new ShakeManager(context);
                shakeManager.setMaterialType(materialInfo.getType());
                shakeManager.setClickPercent(clickPercent);
                shakeCallback = new ShakeCallback(context, materialInfo, shakeManager,
                        (AnimatedAdView) adView.getNativeView(), clickHandler, adView, paused);
                shakeManager.setCallback(shakeCallback);
                ((AnimatedAdView) adView.getNativeView()).setShakeManager(shakeManager);
            }
            // The normal rect must be non-null here. A width or height of -1 passes through
            // unchanged; other values go through dpToPx without the scale factor, after the
            // module-ratio scaling done above.
            Layout.Params params = adView.getComLayoutParams();
            if (normalRect.getWidth() == -1) {
                params.mLayoutWidth = -1;
            } else {
                params.mLayoutWidth = ViewParamUtils.dpToPx(vafContext, normalRect.getWidth());
            }
            if (normalRect.getHeight() == -1) {
                params.mLayoutHeight = -1;
            } else {
                params.mLayoutHeight = ViewParamUtils.dpToPx(vafContext, normalRect.getHeight());
            }
            adView.setComLayoutParams(params);
            // The mask overlay is added only when the base view is a Layout and the material is
            // area-restricted with its mask enabled. It is sized -1 by -1 and draws a
            // semi-transparent dark grey mask.
            if (baseView != null && baseView instanceof Layout) {
                if (materialInfo.isAreaRestricted() && materialInfo.isMaskEnabled()) {
                    ClickOverlayView overlayView = (ClickOverlayView) new ClickOverlayView.Builder()
                            .build(this.vafContext, baseView.getViewCache());
                    Layout.Params layoutParams = ((Layout) baseView).generateParams(viewManager.getViewFactory());
                    layoutParams.mLayoutWidth = -1;
                    layoutParams.mLayoutHeight = -1;
                    overlayView.setComLayoutParams(layoutParams);
                    ((Layout) baseView).addView(overlayView);
                    overlayView.setTargetView(baseView);
                    overlayView.setClickArea(baseView.getClickArea());
                    if (clickPercent != null) {
                        overlayView.setAreaPercent(clickPercent.getAreaPercent());
                    }
                    overlayView.setMaterialInfo(materialInfo);
                    overlayView.setCloseRect(materialInfo.getCloseRect());
                    overlayView.setClick2(1);
                    overlayView.setMaskDrawable(new ColorDrawable(0x66333333));
                    overlayView.setClickListener(adCallback);
                    // The tracker gets the overlay, and layoutView keeps it so that show can
                    // mirror its visibility.
                    if (eventReporter != null) {
                        eventReporter.setOverlayView(overlayView);
                    }
                    layoutView = overlayView;
                }
            }

            // state becomes 1 only after every step above has succeeded.
            adView.onParseValueFinished(scale);
            state = 1;
        } catch (Exception e) {
            state = 2;
            hide();
        }
    }

    /**
     * Circle case: the radius is half the converted float width times scale, and the centre sits
     * at left plus radius and top plus half the height. For example, x 20, y 40, width 100 and
     * height 100 at 1:1 and scale 1 give radius 50 and centre (70,90). Rectangle case: the same
     * bounds as the tap test in the listener. It returns false whenever the rects it needs are
     * missing.
     */
    private boolean checkTouchInArea(AdMaterialInfo materialInfo, AreaRect floatRect,
            AreaRect normalRect, float x, float y, float scale) {
        if (materialInfo.isCircleArea() && floatRect != null) {
            float radius = ViewParamUtils.dpToPx(vafContext, floatRect.getWidth()) * scale / 2.f;
            return JsonUtils.isInCircle(x, y,
                    ViewParamUtils.dpToPx(vafContext, floatRect.getX()) * scale + radius,
                    ViewParamUtils.dpToPx(vafContext, floatRect.getY()) * scale
                            + ViewParamUtils.dpToPx(vafContext, floatRect.getHeight()) * scale / 2.f,
                    radius);
        }
        if (floatRect != null && normalRect != null) {
            float left = ViewParamUtils.dpToPx(vafContext, floatRect.getX()) * scale;
            float top = ViewParamUtils.dpToPx(vafContext, floatRect.getY()) * scale;
            return x >= left && x <= ViewParamUtils.dpToPx(vafContext, normalRect.getWidth()) * scale
                    && x <= left + ViewParamUtils.dpToPx(vafContext, floatRect.getWidth()) * scale
                    && y >= top && y <= ViewParamUtils.dpToPx(vafContext, normalRect.getHeight()) * scale
                    && y <= top + ViewParamUtils.dpToPx(vafContext, floatRect.getHeight()) * scale;
        }
        return false;
    }

    /**
     * Shake detection is disabled while paused. The shake callback exists only after a bind with
     * shake enabled, so before that only the flag and the tracker are updated.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (shakeManager != null) {
            shakeManager.setEnabled(!paused);
        }
        if (eventReporter != null) {
            eventReporter.setPaused(paused);
        }
        if (contentView instanceof AnimatedAdView) {
            ((AnimatedAdView) contentView).setPaused(paused);
        }
        if (shakeCallback != null) {
            shakeCallback.setPaused(paused);
        }
    }


}
