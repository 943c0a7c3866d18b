/*
 * Binds one ad item to the virtual views of an ad template and drives what those views show. init
 * stores the ad, options, container and callbacks; bindViews then looks up named views under the
 * given root and sets their starting visibility; showAd wires the media, linkage and interaction
 * helpers and starts a once-a-second ticker that slides a banner view in and later out again. The
 * ticker thread and the animations it posts to the UI thread share tickCount, isAnimating and
 * scheduler through the static accessors at the end. Because bindViews reads adData and
 * adContainer, init has to run before it. destroy releases the interactive view and stops the
 * ticker; most other methods toggle visibility or forward playback calls to the interactive view.
 */
package com.vivo.mobilead.unified.base.view.gesture.slide;

import crypto.ResourceStringDecoder;
import app.crypto.StringDecoder;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdDetail;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterialExtra;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.AdOptions;
import com.vivo.advv.TextUtils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.Layout;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.view.image.ImageBase;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.model.AdContainer;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.callback.ViewCallback;
import com.vivo.mobilead.unified.base.view.countdown.CountdownViewHelper;
import com.vivo.mobilead.unified.base.view.interaction.helper.InteractionHelper;
import com.vivo.mobilead.unified.base.widget.SliderHelper;
import com.vivo.mobilead.unified.base.widget.AdViewController;
import com.vivo.mobilead.unified.base.widget2.AdTextView;
import com.vivo.mobilead.unified.base.widget.view.AdView;
import com.vivo.mobilead.unified.base.widget.view.InteractiveView;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The AdSlideController class binds and drives the views of an ad template, including
 * the slide-in banner that is shown and hidden again on a timer.
 *
 */
public class AdSlideController {
    private Context context;
    private AdItem adData;
    private BackUrlInfo backUrlInfo;
    private boolean interactiveEnabled;
    private boolean autoStart;
    /**
     * Set to true when the slide-in animation starts. The slide-out branch of the ticker requires
     * it, so the banner can only slide out after it has slid in.
     */
    private boolean isAnimating;
    /**
     * Number of ticker runs since startSlideTicker reset it. It is compared with
     * adOptions.slideInTick and slideOutTick, and it goes back to 0 whenever the ticker stops.
     */
    private int tickCount;
    /**
     * Single-thread scheduler that runs the slide ticker. A non-null value means a ticker is
     * running, and startSlideTicker checks this so it never starts a second one.
     */
    private ScheduledExecutorService scheduler;
    private AdOptions adOptions;
    private AdContainer adContainer;
    private ViewBase rootView;
    private ViewBase bottomView;
    private ViewBase titleView;
    private NativeText titleText;
    private ViewBase contentView;
    private ViewBase mainView;
    private ViewBase endCardView;
    private ViewBase mediaView;
    private NativeImage bgImage;
    private NativeImage iconImage;
    private ViewBase skipView;
    private AdView adView;
    /**
     * Created only in showAd, and only when the media qualifies for mode 1. Otherwise it stays
     * null and null is passed to linkageHandler as the click handler.
     */
    private SliderHelper sliderHelper = null;
    private InteractionHelper interactionHelper;
    /**
     * Interactive view, created in bindViews only when interactiveEnabled is true, skipView exists
     * and the container has a VafContext. Every playback method null-checks it.
     */
    private InteractiveView controller;
    private ViewBase slideView;
    /**
     * Created in showAd once the cached material is wired. stopAll uses it and showAd pauses it.
     */
    private AdViewController linkageHandler;

    protected AdWidgetClickListener callback;
    protected ViewCallback viewCallback;

    /**
     * Receives the template root in bindViews; the state methods below forward their text, tip and
     * reset calls to it.
     */
    protected CountdownViewHelper stateHolder = new CountdownViewHelper();
    private String sourceId;
    private int maxCount;
    private int pageIndex;
    private boolean fullScreen;

    /**
     * Only stores the context, which showAd later passes to AdViewController; loadIcon takes its
     * own context instead.
     */
    public AdSlideController(Context context) {
        this.context = context;
    }

    /**
     * Returns early on a null container or root. The method parameter rootView shadows the field,
     * so lookups written as rootView search the whole template, while lookups written as
     * this.rootView search only inside the area found first.
     */
    public void bindViews(AdContainer container, ViewBase rootView) {
        if (rootView == null || container == null) {
            return;
        }
        // Nothing below runs unless both this area and bottomView are found; if either is missing,
        // every later view field keeps its previous value.
        this.rootView = rootView.findViewBaseByName(StringDecoder.decodeString(new byte[]{}, 19));
        bottomView = rootView.findViewBaseByName(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 235));
        if (this.rootView != null && bottomView != null) {
            this.rootView.setVisibility(0);
            bottomView.setVisibility(0);
            titleView = this.rootView.findViewBaseByName(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 233));
            if (titleView != null) {
                titleView.setVisibility(1);
                if (titleView instanceof NativeText) {
                    NativeText text = (NativeText) titleView;
                    String title = "";
                    // adData is dereferenced without a null check, so init must be called first. A
                    // null config or an empty title gives the title view visibility 2 instead of
                    // text.
                    AdConfig config = adData.getConfig();
                    if (config != null) {
                        title = config.getTitle();
                    }
                    if (!com.vivo.advv.TextUtils.isEmpty(title)) {
                        text.setText(title);
                    } else {
                        titleView.setVisibility(2);
                    }
                }
            }
            mainView = this.rootView.findViewBaseByName(StringDecoder.decodeString(new byte[]{}, 49));
            endCardView = this.rootView.findViewBaseByName(StringDecoder.decodeString(new byte[]{}, 134));
            mediaView = this.rootView.findViewBaseByName(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 65));
            if (mainView != null) {
                mainView.setVisibility(2);
            }
            if (endCardView != null) {
                endCardView.setVisibility(0);
            }
            if (mediaView != null) {
                mediaView.setVisibility(2);
            }
            skipView = this.rootView.findViewBaseByName(StringDecoder.decodeString(new byte[]{}, 5));
            if (skipView != null) {
                skipView.setVisibility(0);
            }
            if (this.rootView != null) {
                // The stateHolder receives the template root parameter, not the area found above.
                stateHolder.bindSimpleViews(rootView);
            }
            // The interactive view is built only for interactive ads (interactiveEnabled comes
            // from init) that have a skip view.
            boolean shouldCreateGif = interactiveEnabled && skipView != null && container.getVafContext() != null;
            if (shouldCreateGif) {
                controller = (InteractiveView) new InteractiveView.Builder()
                        .setMode(0)
                        .setAutoPlay(false)
                        .build(adContainer.getVafContext(), skipView.getViewCache());
                controller.setAutoStart(interactiveEnabled);
                // The view is attached to the skip layout only when the whole chain down to the
                // view factory exists and skipView is a Layout. In every other case it is created
                // but never added as a child.
                if (adContainer != null && adContainer.getVafContext() != null &&
                        adContainer.getVafContext().getViewManager() != null &&
                        adContainer.getVafContext().getViewManager().getViewFactory() != null &&
                        skipView instanceof Layout) {
                    Layout layout = (Layout) skipView;
                    Layout.Params params = layout.generateParams(adContainer.getVafContext().getViewManager().getViewFactory());
                    // Gives the interactive view -1 for both its width and its height before
                    // adding it to the skip layout.
                    params.mLayoutWidth = -1;
                    params.mLayoutHeight = -1;
                    controller.setComLayoutParams(params);
                    layout.addView(controller);
                }
                controller.setVisibility(0);
            }
            // The title text and background image found under this view are kept for setContent.
            // The extra child and the content view itself get visibility 2 until showAd sets the
            // content view to 1.
            contentView = rootView.findViewBaseByName(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 235));
            if (contentView != null) {
                ViewBase textView = contentView.findViewBaseByName(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 54));
                if (textView instanceof NativeText) {
                    titleText = (NativeText) textView;
                }
                ViewBase imageView = contentView.findViewBaseByName(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 150));
                if (imageView instanceof NativeImage) {
                    bgImage = (NativeImage) imageView;
                }
                ViewBase extraView = contentView.findViewBaseByName(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 145));
                if (extraView != null) {
                    extraView.setVisibility(2);
                }
                contentView.setVisibility(2);
            }
            ViewBase slideDownTextView = rootView.findViewBaseByName(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 179));
            if (slideDownTextView instanceof NativeText) {
                NativeText nativeText = (NativeText) slideDownTextView;
            }
            // The slide banner starts with visibility 2; only the ticker in startSlideTicker later
            // sets it to 1.
            slideView = this.rootView.findViewBaseByName(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 182));
            if (slideView != null) {
                slideView.setVisibility(2);
            }
            // The icon image is kept only when the view is a NativeImage, so loadIcon sees null
            // for any other view type.
            ViewBase iconViewBase = this.rootView.findViewBaseByName(StringDecoder.decodeString(new byte[]{}, 220));
            if (iconViewBase instanceof NativeImage) {
                iconImage = (NativeImage) iconViewBase;
            }
        }
    }

    /**
     * Must run before bindViews and showAd, because both read the fields set here.
     * adItem.prepare() is called directly, so a null adItem throws. interactiveEnabled is decided
     * here and later read by bindViews.
     */
    public void init(AdItem adItem,
                     String sourceId,
                     BackUrlInfo backUrlInfo,
                     int pageIndex,
                     int maxCount,
                     AdOptions adOptions,
                     InteractionHelper interactionHelper,
                     AdContainer adContainer,
                     ViewCallback viewCallback,
                     AdWidgetClickListener callback) {
        this.adData = adItem;
        this.backUrlInfo = backUrlInfo;
        this.sourceId = sourceId;
        this.adData.prepare();
        this.pageIndex = pageIndex;
        this.maxCount = maxCount;
        this.interactiveEnabled = AdTypeUtils.isInteractive(adItem);
        this.adOptions = adOptions;
        this.interactionHelper = interactionHelper;
        this.adContainer = adContainer;
        this.viewCallback = viewCallback;
        this.callback = callback;
    }

    /**
     * Depends on bindViews having found bgImage and titleText. A null bitmap gives the background
     * image visibility 2, and a null or empty title leaves the existing text in place.
     */
    public void setContent(String title, Bitmap image) {
        if (image != null) {
            if (bgImage != null) {
                bgImage.setBitmap(image);
            }
        } else {
            if (bgImage != null) {
                bgImage.setVisibility(2);
            }
        }
        if (titleText != null) {
            if (!android.text.TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }
        }
    }

    // Ticks once a second: slides the banner in at the first configured tick and out again at the second.
    private void startSlideTicker(AdItem adItem, boolean debugMode) {
        // The counters are reset on every call, even when a ticker is already running and no new
        // one is created.
        tickCount = 0;
        isAnimating = false;
        // A ticker is scheduled only if none is running and the slide view has a native view,
        // which is needed to post animations to the UI thread.
        if (scheduler == null && slideView != null && slideView.getNativeView() != null) {
            scheduler = Executors.newScheduledThreadPool(1);
            // Runs every 1000 ms starting with no delay. tickCount is incremented only at the end
            // of each run, so run n (counting from 0) sees tickCount n; a slideInTick of 3
            // therefore fires about three seconds after the start.
            scheduler.scheduleAtFixedRate(new SafeRunnable() {
                public void safelyRun() {
                    // With null options the run returns before addTicks, so the count stops
                    // advancing.
                    if (AdSlideController.getAdOptions(AdSlideController.this) == null) {
                        return;
                    }
                    // The slide-in branch is tested first. If slideInTick equals slideOutTick, the
                    // else branch is never reached, so slideOutTick must be different (and later)
                    // for the banner to slide out.
                    if (AdSlideController.getScheduler(AdSlideController.this) != null &&
                            AdSlideController.getTickCount(AdSlideController.this) ==
                                    AdSlideController.getAdOptions(AdSlideController.this).slideInTick) {
                        // Layout and animation changes are posted to the native view, so they run
                        // on the UI thread rather than on the scheduler thread.
                        AdSlideController.getSlideView(AdSlideController.this).getNativeView().post(new SafeRunnable() {
                            public void safelyRun() {
                                if (AdSlideController.getSlideView(AdSlideController.this).getParent() == null) {
                                    return;
                                }
                                // The banner starts above its parent by the parent's top padding.
                                // For a padding of 40 the offset is -40, so the top margin starts
                                // at -40.
                                final float offset = -AdSlideController.getSlideView(AdSlideController.this).getParent().getComPaddingTop();
                                Layout.Params params = AdSlideController.getSlideView(AdSlideController.this).getComLayoutParams();
                                if (params == null) {
                                    return;
                                }
                                params.mLayoutMarginTop = (int) offset;
                                AdSlideController.getSlideView(AdSlideController.this).setComLayoutParams(params);
                                AdSlideController.getSlideView(AdSlideController.this).setVisibility(1);
                                // Animates from 0 up to the padding, so the margin (offset +
                                // value) goes from -40 to 0 over 1200 ms. After each frame the
                                // params are written back and the container view is asked to
                                // attachViews.
                                ValueAnimator animator = ValueAnimator.ofInt(0, (int) -offset);
                                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    public void onAnimationUpdate(ValueAnimator animator) {
                                        int currentValue = animator.getAnimatedValue() instanceof Integer ? ((Integer) animator.getAnimatedValue()) : 0;
                                        Layout.Params params = AdSlideController.getSlideView(AdSlideController.this).getComLayoutParams();
                                        params.mLayoutMarginTop = (int) offset + currentValue;
                                        AdSlideController.getSlideView(AdSlideController.this).setComLayoutParams(params);
                                        View view = AdSlideController.getAdContainer(AdSlideController.this).getView();
                                        if (view instanceof IContainer) {
                                            ((IContainer) view).attachViews();
                                        }
                                    }
                                });
                                animator.setDuration(1200L);
                                animator.start();
                                // Set when the animation starts, not when it ends, so a slide-out
                                // tick can arrive while the slide-in animation is still running.
                                AdSlideController.setAnimating(AdSlideController.this, true);
                            }
                        });
                    } else if (AdSlideController.getTickCount(AdSlideController.this) == AdSlideController.getAdOptions(AdSlideController.this).slideOutTick && AdSlideController.isAnimating(AdSlideController.this) && AdSlideController.getSlideView(AdSlideController.this) != null) {
                        AdSlideController.getSlideView(AdSlideController.this).getNativeView().post(new SafeRunnable() {
                            public void safelyRun() {
                                // The top margin goes from 0 to minus the banner's measured
                                // height, moving the banner up by its full height over 1200 ms.
                                ValueAnimator animator = ValueAnimator.ofInt(0, (int) AdSlideController.getSlideView(AdSlideController.this).getComMeasuredHeight());
                                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    public void onAnimationUpdate(ValueAnimator animator) {
                                        int currentValue = animator.getAnimatedValue() instanceof Integer ? ((Integer) animator.getAnimatedValue()) : 0;
                                        Layout.Params params = AdSlideController.getSlideView(AdSlideController.this).getComLayoutParams();
                                        if (params == null) {
                                            return;
                                        } else {
                                            params.mLayoutMarginTop = -currentValue;
                                        }
                                        AdSlideController.getSlideView(AdSlideController.this).setComLayoutParams(params);
                                        View view = AdSlideController.getAdContainer(AdSlideController.this).getView();
                                        if (view instanceof IContainer) {
                                            ((IContainer) view).attachViews();
                                        }
                                    }
                                });
                                // Of the four listener methods, only onAnimationEnd does anything.
                                animator.addListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(@NonNull Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(@NonNull Animator animation) {
                                        if (AdSlideController.getSlideView(AdSlideController.this) != null) {
                                            AdSlideController.getSlideView(AdSlideController.this).setVisibility(2);
                                        }
                                        // Once slide-out ends, the banner gets visibility 2 and
                                        // the ticker is shut down with its counters reset, so a
                                        // later showAd can start a fresh one.
                                        AdSlideController.finishTicker(AdSlideController.this);
                                    }

                                    @Override
                                    public void onAnimationCancel(@NonNull Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(@NonNull Animator animation) {

                                    }
                                });
                                animator.setDuration(1200L);
                                animator.start();
                            }
                        });
                    }
                    // Counted after both checks, and also counted on runs that match neither tick.
                    AdSlideController.addTicks(AdSlideController.this, 1);
                }
            }, 0L, 1000L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Calls the same stateHolder method as clearState.
     */
    public void resetState() {
        if (stateHolder != null) {
            stateHolder.resetAndShowRoot();
        }
    }

    /**
     * Checks the ten buttons named by a common prefix followed by 1 to 10. A name that is not
     * found, or is not an AdTextView, is skipped.
     */
    public void updateButtons() {
        for (int i = 1; i < 11; ++i) {
            String buttonId = StringDecoder.decodeString(new byte[]{}, 112) + i;
            if (rootView != null) {
                ViewBase buttonView = rootView.findViewBaseByName(buttonId);
                if (buttonView instanceof AdTextView) {
                    AdTextView mAdTextView = (AdTextView) buttonView;
                    // Display mode 4 is used when setFullScreen(true) was called earlier, and 3
                    // otherwise; the flag is read only here.
                    if (fullScreen) {
                        mAdTextView.setDisplayMode(4);
                    } else {
                        mAdTextView.setDisplayMode(3);
                    }
                    mAdTextView.bindAd(adData);
                }
            }
        }
    }

    public void updateState(String state) {
        if (stateHolder != null) {
            stateHolder.showText(state);
        }
    }

    /**
     * True only when the state holder exists and reports that its tip is showing.
     */
    public boolean isStateReady() {
        return stateHolder != null && stateHolder.isTipShowing();
    }

    public void refreshState() {
        if (stateHolder != null) {
            stateHolder.refresh();
        }
    }

    public void clearState() {
        if (stateHolder != null) {
            stateHolder.resetAndShowRoot();
        }
    }

    /**
     * Sets visibility 2 on the area found in bindViews, which has no effect if that lookup failed.
     */
    public void hideRoot() {
        if (rootView != null) {
            rootView.setVisibility(2);
        }
    }

    /**
     * Sets visibility 2 on both the interactive view and the skip layout that holds it.
     */
    public void hideInteractiveViews() {
        if (controller != null) {
            controller.setVisibility(2);
        }
        if (skipView != null) {
            skipView.setVisibility(2);
        }
    }

    public void showRootViews() {
        if (rootView != null) {
            rootView.setVisibility(1);
        }
        if (bottomView != null) {
            bottomView.setVisibility(1);
        }
    }

    /**
     * Gives the bottom view visibility 2 and restarts the interactive view from stage 0 before
     * playing it.
     */
    public void playIntro() {
        if (rootView != null) {
            rootView.setVisibility(1);
        }
        if (bottomView != null) {
            bottomView.setVisibility(2);
        }
        if (controller != null) {
            controller.setVisibility(1);
            controller.setStage(0);
            controller.play();
        }
        if (skipView != null) {
            skipView.setVisibility(1);
        }
    }

    /**
     * Turns on auto start, then loads the interactive view with the ad, source id, back-URL info,
     * page index and max count stored by init.
     */
    public void startAd() {
        if (controller != null) {
            controller.setAutoStart(true);
            controller.load(adData, sourceId, backUrlInfo, this.pageIndex, this.maxCount);
        }
    }

    public void pauseAd() {
        if (controller != null) {
            controller.pause();
        }
    }

    public void resumeAd() {
        if (controller != null) {
            controller.resume();
        }
    }

    /**
     * Calls setPaused(false) on both helpers. linkageHandler stays null until showAd wires cached
     * material, and interactionHelper is null until init.
     */
    public void stopAll() {
        if (linkageHandler != null) {
            linkageHandler.setPaused(false);
        }
        if (interactionHelper != null) {
            interactionHelper.setPaused(false);
        }
    }

    /**
     * Does the same ticker teardown as stopTicker and also destroys the interactive view. The
     * controller field is left set, so later forwarding calls still reach the destroyed view.
     */
    public void destroy() {
        if (controller != null) {
            controller.destroy();
        }
        if (scheduler != null) {
            scheduler.shutdownNow();
            isAnimating = false;
            tickCount = 0;
            scheduler = null;
        }
    }

    /**
     * adView is assigned only in showAd, and only when the material is cached; before that this
     * call does nothing.
     */
    public void startMainAnimation() {
        if (adView != null) {
            adView.setCurrentPage(0, true);
        }
    }

    /**
     * Acts only when the main view is an AdView and the ad has a material. adData is dereferenced,
     * so init must have run.
     */
    public void hideMainView() {
        if (mainView != null && adData.getDetail() != null && adData.getDetail().getMaterial() != null && (mainView instanceof AdView)) {
            if (mediaView != null) {
                mediaView.setVisibility(2);
            }
            mainView.setVisibility(2);
        }
    }

    public void showMainView() {
        if (mainView != null && adData.getDetail() != null && adData.getDetail().getMaterial() != null && (mainView instanceof AdView)) {
            if (mediaView != null) {
                mediaView.setVisibility(1);
            }
            mainView.setVisibility(1);
        }
    }

    /**
     * Shows the root and bottom views and gives the interactive view visibility 2. It then wires
     * the main media view if the material is cached, starts the slide ticker, and binds the end
     * card to the interaction helper.
     */
    public void showAd() {
        if (adData == null) {
            return;
        }
        if (rootView != null) {
            rootView.setVisibility(1);
        }
        if (bottomView != null) {
            bottomView.setVisibility(1);
        }
        if (controller != null) {
            controller.setVisibility(2);
        }
        if (contentView != null) {
            contentView.setVisibility(1);
        }

        if (mainView != null && (mainView instanceof AdView) && adData.getDetail() != null && adData.getDetail().getMaterial() != null) {
            AdMaterialInfo materialInfo = adData.getDetail().getMaterial();
            // The main view is wired only when FileCache reports a secondary entry for the
            // material URL; otherwise this whole block is skipped, but the ticker below still
            // starts.
            if (FileCache.getInstance().hasSecondary(materialInfo.getUrl())) {
                adView = (AdView) mainView;
                VafContext vafContext = adContainer.getVafContext();
                ViewManager viewManager = vafContext.getViewManager();
                final float scale = adContainer.getScale();
                AdMaterialInfo material = null;
                if (mediaView != null) {
                    AdDetail detail = adData.getDetail();
                    material = detail == null ? null : detail.getMaterial();
                    // Mode 1 is chosen for an auto-play video ad that has a video, or for any
                    // image ad. For example, a video ad without auto-play gets mode 2, and the
                    // media view is given visibility 2.
                    int mode = material != null
                            && ((material.isVideoAd() && material.isAutoPlay() && material.getVideo() != null) || material.isImageAd())
                            ? 1
                            : 2;
                    if (mode == 1) {
                        sliderHelper = new SliderHelper(mediaView, mediaView.getNativeView());
                        sliderHelper.bindMaterial(material);
                        if (material != null) {
                            sliderHelper.setDuration(material.getDuration());
                            AdMaterialExtra extra = material.getExtra();
                            if (extra != null) {
                                sliderHelper.setWidth(extra.getWidth());
                                sliderHelper.setHeight(extra.getHeight());
                            }
                        }
                        sliderHelper.setViewCallback(viewCallback);
                        sliderHelper.setVafContext(vafContext);
                        sliderHelper.setScale(scale);
                    } else {
                        mediaView.setVisibility(2);
                    }
                }

                // The linkage handler ties together the ad view, the media view and the slider
                // helper (which may be null). It is installed on the ad view before page 0 is
                // selected.
                this.linkageHandler = new AdViewController(this.context, this.adData, this.adView, mediaView);
                this.linkageHandler.setClickHandler(this.sliderHelper);
                this.linkageHandler.setAdCallback(callback);
                this.linkageHandler.setVafContext(vafContext);
                this.linkageHandler.setViewManager(viewManager);
                this.linkageHandler.bindAd(scale, material);

                this.adView.setViewController(this.linkageHandler);
                this.mainView.setVisibility(1);
                if (this.mediaView != null) {
                    this.mediaView.setVisibility(1);
                }

                this.adView.setCurrentPage(0, true);
                // With auto start on, the handler is paused here; otherwise setPaused(false) is
                // called.
                if (this.autoStart) {
                    this.linkageHandler.setPaused(true);
                } else {
                    this.linkageHandler.setPaused(false);
                }

                // Asks the container view to attachViews once the main and media views have
                // changed visibility.
                if (adContainer.getView() instanceof IContainer) {
                    ((IContainer) adContainer.getView()).attachViews();
                }
            }
        }

        // The ticker starts even when no main view was wired; it still needs a slide view that has
        // a native view.
        startSlideTicker(this.adData, true);

        // The end card gets visibility 2 and is handed to the interaction helper together with
        // adView, which is null if the material was not cached.
        if (this.endCardView != null && this.interactionHelper != null) {
            this.endCardView.setVisibility(2);
            this.interactionHelper.bindViews(this.endCardView, this.adView, this.mediaView);
            if (autoStart) {
                interactionHelper.setPaused(true);
            }
        }

        if (autoStart && interactionHelper != null) {
            interactionHelper.setFullScreen(true);
        }
    }

    public void setMuted(boolean mute) {
        if (controller != null) {
            controller.setMuted(mute);
        }
    }

    public void setSilent(boolean mute) {
        if (controller != null) {
            controller.setSilent(mute);
        }
    }

    /**
     * Read only by showAd, so it must be set before showAd to take effect.
     */
    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void seekTo(int progress) {
        if (controller != null) {
            controller.seekTo(progress);
        }
    }

    /**
     * Forwarded only when the interactive view was created in bindViews.
     */
    public void setListener(WebCallback webCallback) {
        if (controller != null) {
            controller.setListener(webCallback);
        }
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * When the ad has an icon and the icon image has no source yet, a default drawable loaded from
     * resources is set. When the ad has no icon, the icon image gets visibility 2.
     */
    public void loadIcon(Context context) {
        if (adData == null) {
            return;
        }

        if (adData.getIcon() != null) {
            if (iconImage != null) {
                // iconImage is a NativeImage, and this cast assumes NativeImage is an ImageBase.
                ImageBase imageView = (ImageBase) iconImage;
                if (com.vivo.advv.TextUtils.isEmpty(imageView.getSrc())) {
                    Drawable default_icon = ResourceUtils.getDrawable(context, ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 48));
                    imageView.setImageDrawable(default_icon, true);
                }
            }
        } else {
            if (iconImage != null) {
                iconImage.setVisibility(2);
            }
        }
    }

    /**
     * These static accessors let the anonymous runnables and listeners in startSlideTicker read
     * and change the controller's state. addTicks returns the count after adding.
     */
    public static int addTicks(AdSlideController slideController, int value) {
        return slideController.tickCount += value;
    }

    public static AdOptions getAdOptions(AdSlideController slideController) {
        return slideController.adOptions;
    }

    public static ScheduledExecutorService getScheduler(AdSlideController slideController) {
        return slideController.scheduler;
    }

    public static boolean isAnimating(AdSlideController slideController) {
        return slideController.isAnimating;
    }

    /**
     * Returns the value it was given.
     */
    public static boolean setAnimating(AdSlideController slideController, boolean value) {
        slideController.isAnimating = value;
        return value;
    }

    /**
     * Called from the slide-out end listener to stop the ticker.
     */
    public static void finishTicker(AdSlideController slideController) {
        slideController.stopTicker();
    }

    public static ViewBase getSlideView(AdSlideController slideController) {
        return slideController.slideView;
    }

    /**
     * Reads the field into a local before checking it, then shuts down the scheduler, clears the
     * animation flag and count, and nulls the field so startSlideTicker can schedule again.
     */
    private void stopTicker() {
        ExecutorService scheduler = this.scheduler;
        if (scheduler != null) {
            scheduler.shutdownNow();
            this.isAnimating = false;
            this.tickCount = 0;
            this.scheduler = null;
        }
    }

    public static AdContainer getAdContainer(AdSlideController slideController) {
        return slideController.adContainer;
    }

    public static int getTickCount(AdSlideController slideController) {
        return slideController.tickCount;
    }

    /**
     * Null unless bindViews created the interactive view.
     */
    public InteractiveView getController() {
        return controller;
    }

    public ViewBase getRootView() {
        return rootView;
    }

    public CountdownViewHelper getStateHolder() {
        return stateHolder;
    }
}
