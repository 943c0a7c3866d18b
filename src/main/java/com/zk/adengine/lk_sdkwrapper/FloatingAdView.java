/*
 * Loads an ad view through an AdEngine from a "floating" subfolder of a base path, holds it as its
 * own child, and attaches itself to a host view once loading completes. The constructor derives
 * the path, starts hidden with wrap-content params and loads at once through init and loadAdView.
 * The listener's onComplete reads ad_width, ad_height, ad_x and ad_y from the engine and posts the
 * attach to the main thread, where a parent check limits it to the first completion. show makes
 * the view visible and resumes the engine. Measuring passes this view's specs to the loaded view
 * and to each of its direct children, and layout pins the loaded view at the top-left.
 */
package com.zk.adengine.lk_sdkwrapper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

import api.AdEventListener;

public class FloatingAdView extends FrameLayout {
    protected String basePath = null;
    /**
     * Created lazily by loadAdView and reused afterwards; null until then.
     */
    protected AdEngine loader = null;
    /**
     * Whatever createView returned last; null until a load succeeds.
     */
    protected View adView = null;
    protected Context context = null;
    /**
     * Must be a ViewGroup for the attach in onComplete to succeed.
     */
    private View hostView;

    public FloatingAdView(Context context, View hostView, String basePath) {
        super(context);
        this.context = context;
        try {
            // For example, "ads" and "ads/" both become "ads/floating/". A null basePath throws
            // here, so the view stays hidden with no engine and no loaded view.
            if (!basePath.endsWith("/"))
                this.basePath = basePath + "/floating/";
            else
                this.basePath = basePath + "floating/";
            this.hostView = hostView;

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            this.setLayoutParams(params);
            // Attaching in onComplete does not change visibility, so the view stays hidden until
            // show is called.
            this.setVisibility(View.GONE);
            this.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Field initializers run right after super(), so listener is already set when the constructor
     * calls init and passes it to createView.
     */
    protected AdEventListener listener = new AdEventListener() {


        // Every callback except onComplete is left empty.
        @Override
        public void onScroll(MotionEvent event, MotionEvent event1, float vx,
                float vy) {

        }

        @Override
        public void onClick(String type, int code, int result, int state,
                Map params) {

        }

        @Override
        public void onEvent(String url, int code, int result, Map params) {

        }

        @Override
        public void onMessage(String config, int code, String result) {

        }

        @Override
        public void onTouchDown(MotionEvent event, int eventid, int result) {

        }

        @Override
        public void refresh() {

        }

        @Override
        public void onLongPress(String eventid, int code, int result, int result2,
                Map params) {

        }

        @Override
        public void loadSound(String url) {

        }

        @Override
        public void onDoubleTap(String type, int v1, int v2, int v3, Map params) {

        }

        @Override
        public void onViewCreated(View browsePage, Map params) {

        }

        @Override
        public void onTouchUp(MotionEvent event, int eventid, int result) {

        }

        // 加载完成后挂到宿主视图上并按配置的坐标平移
        @Override
        public void onComplete() {

            try {
                // The four values are read before posting, and any failure here skips the attach
                // entirely.
                int ad_width = (int) loader.getWebHost().getValue("ad_width");
                int ad_height = (int) loader.getWebHost().getValue("ad_height");
                int ad_x = (int) loader.getWebHost().getValue("ad_x");
                int ad_y = (int) loader.getWebHost().getValue("ad_y");

                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            // The parent check means the view is attached only once, even if
                            // onComplete fires again. hostView must be a ViewGroup, otherwise
                            // the cast failure is caught and printed.
                            if (FloatingAdView.this.getParent() == null) {
                                // These params replace the wrap-content ones set in the
                                // constructor, so the attached size is ad_width by ad_height.
                                LayoutParams adParams = new LayoutParams(ad_width, ad_height);
                                ((ViewGroup) getHostView(FloatingAdView.this)).addView(
                                        FloatingAdView.this, adParams);
                                // Offsets are applied as translation from where the host lays the
                                // view out; an ad_x of 100 shifts it 100 pixels to the right.
                                setTranslationX(ad_x);
                                setTranslationY(ad_y);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    };

    /**
     * Static accessor used by the posted Runnable to reach hostView.
     */
    public static View getHostView(FloatingAdView view) {
        return view.hostView;
    }

    public synchronized void refreshLoader() {
        // Returns quietly when no engine exists, for example when the constructor failed before
        // loadAdView ran.
        AdEngine tmpL = loader;
        if (tmpL == null)
            return;
        tmpL.resume();
    }



    public void show() {
        this.setVisibility(View.VISIBLE);
        refreshLoader();

    }

    public void init() {
        loadAdView();
    }

    @Override
    public void onLayout(boolean changed, int arg1, int arg2, int arg3,
            int arg4) {
        // FrameLayout positions its children first, and then the loaded view is placed at (0, 0)
        // with its measured size, overriding any gravity or margins.
        super.onLayout(changed, arg1, arg2, arg3, arg4);
        if (adView != null)
            adView.layout(0, 0, adView.getMeasuredWidth(),
                    adView.getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            if (adView != null) {
                // The loaded view and each of its direct children receive this view's own specs
                // unchanged.
                adView.measure(widthMeasureSpec, heightMeasureSpec);
                // If the loaded view is not a ViewGroup, the cast throws after it has already been
                // measured, so its children are simply skipped.
                ViewGroup adViewGroup = (ViewGroup) adView;
                for (int index = 0; index < adViewGroup.getChildCount(); index++) {
                    final View childAt = adViewGroup.getChildAt(index);
                    childAt.measure(widthMeasureSpec, heightMeasureSpec);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    public synchronized void loadAdView() {
        try {
            if (loader == null) {
                loader = new AdEngine(context, 1, 0, 0);
            }
            // Each call asks the engine for a new view and overwrites adView.
            adView = loader.createView(this.basePath, listener);
            // A view that already has a parent is kept in adView but not added here.
            if (adView != null && adView.getParent() == null) {
                this.addView(adView);
                invalidate();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

}
