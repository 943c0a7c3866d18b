/*
 * An image view for an ad layout that draws a bitmap from one of several sources: a file decoded
 * on a background HandlerThread, a bitmap handed in through setImage, or a BitmapSource loaded
 * through the context. parseAttributes reads the XML element to choose the source (a literal src,
 * an '@' variable reference, a frame-suffixed srcid or a srcExp resolved by ExtendLoader) and to
 * add an optional mask sprite, a finger-drawn path overlay or a blend mode. draw tries these in
 * order: the async-decoded bitmap, then the path overlay, then drawContent for the mask, blended
 * and plain cases. The worker thread and the UI thread share decodedBitmap, decodeOptions and
 * released under the view's own monitor, and onRelease stops the worker and blocks further async
 * loads.
 */
package com.zk.adengine.lk_view;

import paint.XfermodeHelper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

import engine.AdContext;

import bitmap.BitmapSource;

import value.AnimatedValue;
import value.ExtendLoader;

import org.xmlpull.v1.XmlPullParser;

/**
 * ExtendLoader reports a resolved path through onExtend, and touches on the path overlay arrive
 * through the TouchHandler methods.
 */
public class AsyncImageView extends AdBaseView implements ExtendLoader.ExtendCallback, ViewEventListener.TouchHandler
{
    /**
     * Set only by setImage; when non-null, getBitmap returns it instead of the source's bitmap.
     */
    protected Bitmap fallbackBitmap;
    protected BitmapSource source;
    protected String imageSrc;
    /**
     * The path actually passed to loadBitmapSource: imageSrc itself, a frame-suffixed variant from
     * srcid, or a path delivered by ExtendLoader.
     */
    protected String resolvedSrc;
    protected String xfermodeName;
    /**
     * The last non-null bitmap drawn on the plain path, redrawn while getBitmap returns null
     * unless it has been recycled.
     */
    protected Bitmap lastBitmap = null;
    /**
     * Set under the monitor by onRelease; loadImageAsync checks it first and does nothing once it
     * is true.
     */
    protected boolean released;
    /**
     * Stays null unless an xfermode attribute is present or onSetAlpha runs; drawBitmap with a
     * null Paint uses default settings.
     */
    protected Paint paint = null;
    protected AnimatedSpriteView mask;
    /**
     * Defaults to 3, may be replaced by the forceLoad attribute, and is passed unchanged to
     * loadBitmapSource.
     */
    protected int forceLoad = 3;
    protected BitmapFactory.Options decodeOptions;
    /**
     * A mutable ARGB_8888 bitmap sized from the first bounds decode and given to the decoder as
     * inBitmap, so later decodes write into it instead of allocating.
     */
    protected Bitmap reusableBitmap;
    /**
     * Written by the worker thread under the monitor and read by draw; once non-null, draw shows
     * it and skips every other source.
     */
    protected Bitmap decodedBitmap;
    /**
     * Both created lazily by the first loadImageAsync call and cleared by onRelease.
     */
    protected Handler workerHandler;
    protected HandlerThread decodeThread;

    private PathOverlay overlay;
    private Path path;
    /**
     * The previous touch point, used by onTouchMove's movement threshold.
     */
    private float lastTouchX;
    private float lastTouchY;
    /**
     * A snapshot of offsetX and offsetY taken in attachOverlay, subtracted from touch coordinates
     * before they are added to the path.
     */
    private float touchOffsetX;
    private float touchOffsetY;
    /**
     * A one-shot listener that clears this field after it reports once.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public AsyncImageView(AdContext adContext)
    {
        super(adContext);
    }

    /**
     * draw reaches this through drawContent only when source or fallbackBitmap is set; when both
     * are null, source.getBitmap() throws.
     */
    public Bitmap getBitmap()
    {
        if (fallbackBitmap != null)
        {
            return fallbackBitmap;
        }
        return source.getBitmap();

    }

    /**
     * Each call starts a new empty Path, so strokes drawn before re-attaching are dropped.
     */
    public void attachOverlay(PathOverlay overlay)
    {
        this.overlay = overlay;
        this.path = new Path();
        touchOffsetX = offsetX.getValue();
        touchOffsetY = offsetY.getValue();
        adContext.views.add(this);
    }

    @Override
    public void loadImageAsync(String s)
    {
        try
        {
            synchronized (this)
            {
                if (released)
                {
                    return;
                }
                // Decode bounds first so a mutable bitmap of the right size can be reused for decoding
                BitmapFactory.Options onlyDecode;
                // With no size yet, the view takes the image's size scaled by density and rounded:
                // a 100 px wide file at density 1.5 gives 150 + 0.5, which truncates to 150.
                if (width.getValue() == 0 || height.getValue() == 0)
                {
                    onlyDecode = new BitmapFactory.Options();
                    onlyDecode.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(adContext.basePath + s, onlyDecode);
                    setSize((int) (onlyDecode.outWidth * adContext.density + 0.5f), (int) (onlyDecode.outHeight * adContext.density + 0.5f));
                    requestLayout();
                    if (reusableBitmap == null)
                    {
                        // The reusable bitmap keeps the file's unscaled pixel size, and inScaled
                        // false with inDensity 0 keeps the decoder from scaling, so decoded pixels
                        // match inBitmap's dimensions.
                        reusableBitmap = Bitmap.createBitmap(onlyDecode.outWidth, onlyDecode.outHeight, Bitmap.Config.ARGB_8888);
                        decodeOptions = new BitmapFactory.Options();
                        decodeOptions.inDensity = 0;
                        decodeOptions.inScaled = false;
                        decodeOptions.inMutable = true;
                        decodeOptions.inSampleSize = 1;
                        decodeOptions.inBitmap = reusableBitmap;
                    }
                }
                else
                {
                    if (reusableBitmap == null)
                    {
                        onlyDecode = new BitmapFactory.Options();
                        onlyDecode.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(adContext.basePath + s, onlyDecode);
                        // If the bounds cannot be read, decodeOptions stays null and the worker
                        // decodes into a newly allocated bitmap.
                        if (onlyDecode.outWidth > 0 && onlyDecode.outHeight > 0)
                        {
                            reusableBitmap = Bitmap.createBitmap(onlyDecode.outWidth, onlyDecode.outHeight, Bitmap.Config.ARGB_8888);
                            decodeOptions = new BitmapFactory.Options();
                            decodeOptions.inMutable = true;
                            decodeOptions.inSampleSize = 1;
                            decodeOptions.inBitmap = reusableBitmap;
                        }
                    }

                }

                // Created once and reused for every later call; the Handler bound to its looper
                // runs each decode off the UI thread.
                if (decodeThread == null)
                {
                    decodeThread = new HandlerThread("");
                    decodeThread.start();

                    workerHandler = new Handler(decodeThread.getLooper())
                    {

                        @Override
                        public void handleMessage(Message msg)
                        {
                            try
                            {
                                // Decoding while holding the view's monitor keeps draw from
                                // reading decodedBitmap mid-assignment and makes onRelease wait
                                // for a decode that is already running.
                                synchronized (AsyncImageView.this)
                                {
                                    decodedBitmap = BitmapFactory.decodeFile(adContext.basePath + msg.obj, decodeOptions);
                                }
                                // postInvalidate is used because this runs on the worker thread,
                                // not the UI thread.
                                postInvalidate();
                            }
                            catch (Throwable ex)
                            {
                                ex.printStackTrace();
                            }

                        }
                    };
                }
                // The message carries the path relative to adContext.basePath in obj; the handler
                // does not look at what.
                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = s;
                workerHandler.sendMessage(msg);
            }
        }
        catch (Throwable error)
        {
            error.printStackTrace();
        }
    }

    /**
     * Every point counts as a hit, so each touch routed here reaches the overlay handlers.
     */
    @Override
    public boolean contains(float x, float y)
    {
        return true;
    }

    @Override
    public void onTouchMove(float x, float y)
    {
        if (overlay != null && getVisibility() == VISIBLE)
        {
            float dx = Math.abs(x - lastTouchX);
            float dy = Math.abs(y - lastTouchY);

            // Moves of 3 px or less on both axes add no segment but still update the last point;
            // steps from (10,10) to (12,11) to (14,12) add nothing, although the total move is 4
            // px.
            if (dx > 3 || dy > 3)
            {
                path.lineTo(x - touchOffsetX, y - touchOffsetY);
            }
            lastTouchX = x;
            lastTouchY = y;
            invalidate();
        }
    }

    @Override
    public void onTouchDown(float x, float y)
    {
        if (overlay != null && getVisibility() == VISIBLE)
        {
            lastTouchX = x;
            lastTouchY = y;
            // Each touch-down starts a new subpath, so separate strokes are not joined by a line.
            path.moveTo(x - touchOffsetX, y - touchOffsetY);

        }
    }

    @Override
    public void onTouchUp(float x, float y)
    {
        if (overlay != null && getVisibility() == VISIBLE)
        {
            // Only finishes the overlay; draw later releases it and hides the view once the
            // overlay reports isDone.
            overlay.finish();
        }
    }

    @Override
    public void onTouchCancel(float x, float y)
    {

    }

    private void drawMasked(Canvas canvas, Bitmap bitmap)
    {
        if (bitmap != null)
        {
            // A full-screen offscreen layer, so the xfermode blends only with the layout's images
            // drawn below and not with what is already on the canvas; paint's alpha applies when
            // the layer is composited.
            int saveLayerCount = canvas.saveLayer(0.0f, 0.0f, AdContext.screenWidth, AdContext.screenHeight, paint, Canvas.ALL_SAVE_FLAG);
            try
            {
                if (layout != null && layout.getImages().size() > 0)
                {
                    for (AsyncImageView asyncImageView : layout.getImages())
                    {
                        Bitmap currentBitmap = asyncImageView.getBitmap();
                        Rect offsetRect = asyncImageView.getOffsetRect();
                        if (currentBitmap != null)
                        {
                            canvas.drawBitmap(currentBitmap, null, offsetRect, null);
                        }
                    }

                }

                // paint is non-null here, because isBlended needs a non-empty xfermodeName and
                // parseAttributes creates paint whenever that attribute is non-empty.
                if (!TextUtils.isEmpty(xfermodeName))
                {

                    paint.setXfermode(XfermodeHelper.create(xfermodeName));
                }

                canvas.drawBitmap(bitmap, null, getOffsetRect(), paint);
                // Cleared at once because the same paint is used for plain drawing and for alpha.
                paint.setXfermode(null);
            }
            finally
            {
                // Restoring in finally keeps the canvas save stack balanced even if a draw call
                // throws.
                canvas.restoreToCount(saveLayerCount);
            }

        }

    }

    private Rect getOffsetRect()
    {
        // The int fields take float offsets through compound assignment, which truncates: left 10
        // plus an offset of 2.7 becomes 12.
        Rect offsetRect = new Rect(bounds);
        float manuallyTranslateX = offsetX.getValue();
        float manuallyTranslateY = offsetY.getValue();
        offsetRect.left += manuallyTranslateX;
        offsetRect.top += manuallyTranslateY;
        offsetRect.right += manuallyTranslateX;
        offsetRect.bottom += manuallyTranslateY;
        return offsetRect;
    }

    public boolean reloadSource()
    {
        try
        {
            // The view is sized from the source only when it has no width or height yet; a plain
            // Exception is swallowed without a trace, and other Throwables are printed.
            source = adContext.loadBitmapSource(resolvedSrc, this, forceLoad);
            if (width.getValue() == 0 || height.getValue() == 0)
            {
                setSize(source.getWidth(), source.getHeight());
            }

            invalidate();
            return true;

        }
        catch (Exception e)
        {

        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }

        // Any failure, including from loadBitmapSource, returns false and leaves the previous source
        // in place.
        return false;
    }

    private boolean loadResolvedSrc(XmlPullParser parser)
    {
        // Resets resolvedSrc to imageSrc, so a frame-suffixed or extended path from earlier is not
        // reused.
        resolvedSrc = imageSrc;
        if (!reloadSource())
        {
            return false;
        }
        return true;
    }

    @Override
    public void onLoaded()
    {

    }

    private void drawContent(Canvas canvas)
    {
        if (mask != null)
        {
            // The mask sprite renders its current frame and is drawn into bounds without paint, so
            // the source, alpha and blend mode are not used on this path.
            mask.drawFrame();
            canvas.drawBitmap(mask.getBitmap(), null, bounds, null);
        }
        else
        {
            Bitmap bitmap = getBitmap();
            if (isBlended())
            {
                drawMasked(canvas, bitmap);
            }
            else
            {
                if (bitmap != null)
                {
                    canvas.drawBitmap(bitmap, null, bounds, paint);
                    lastBitmap = bitmap;
                }
                else
                {
                    // Redrawing the previous bitmap avoids a blank frame while the source has no
                    // bitmap yet.
                    if (lastBitmap != null && !lastBitmap.isRecycled())
                    {
                        canvas.drawBitmap(lastBitmap, null, bounds, paint);
                    }
                }
            }
        }
    }

    private void setupViewListener(String viewListener)
    {
        try
        {
            // Only the exact value "1" installs the listener.
            if (!TextUtils.isEmpty(viewListener) && "1".equals(viewListener))
            {
                layoutListener = new ViewTreeObserver.OnGlobalLayoutListener()
                {
                    @Override
                    public void onGlobalLayout()
                    {
                        try
                        {
                            // Returning before removal leaves the listener registered, so it fires
                            // again on the next layout pass until a controller exists.
                            if (adContext == null || adContext.controller == null)
                            {
                                return;
                            }
                            Map<String, String> params = new HashMap<String, String>();
                            if (!TextUtils.isEmpty(name))
                            {
                                params.put("name", name);
                            }
                            params.put("type", "onGlobalLayout");
                            adContext.controller.onViewCreated(AsyncImageView.this, params);
                            // Removing itself after the first report makes onViewCreated run once
                            // per view.
                            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                            layoutListener = null;
                        }
                        catch (Exception error)
                        {
                            error.printStackTrace();
                        }
                    }
                };
                getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns false on any parse or load failure; the order matters, since xfermode must create
     * paint before later drawing and src is resolved before srcid or forceLoad are read.
     */
    public boolean parseAttributes(XmlPullParser parser, String prefix)
    {
        parseCommonAttributes(parser);

        try
        {
            imageSrc = parser.getAttributeValue(null, "src");
            String viewListener = parser.getAttributeValue(null, "viewlistener");
            setupViewListener(viewListener);
            xfermodeName = parser.getAttributeValue(null, "xfermode");
            if (!TextUtils.isEmpty(xfermodeName))
            {
                paint = new Paint();
                paint.setAntiAlias(true);
            }

            if (imageSrc != null)
            {
                // An empty src throws here, and the catch below makes the parse return false.
                if (imageSrc.charAt(0) == '@')
                {
                    imageSrc = adContext.variableStore.getValue(imageSrc.substring(1));
                }

                String srcid = parser.getAttributeValue(null, "srcid");
                // With srcid the frame it gives is loaded now, and again on each change of it.
                if (srcid != null)
                {
                    // The AnimatedValue's current value selects the first frame right away.
                    onPropertyChanged("srcid", new AnimatedValue(adContext, "srcid", srcid, 0, this, false).getValue());
                }
                else
                {
                    if (!loadResolvedSrc(parser))
                    {
                        return false;
                    }
                }
            }
            else
            {
                String srcExpr = parser.getAttributeValue(null, "srcExp");
                if (srcExpr != null)
                {
                    // No load happens here; ExtendLoader delivers the resolved path later through
                    // onExtend.
                    new ExtendLoader(adContext, srcExpr, this);
                }
            }

            // Read after the initial src load above, so that load uses whatever forceLoad held at
            // that point, 3 by default.
            String str = parser.getAttributeValue(null, "forceLoad");
            if (!TextUtils.isEmpty(str))
            {
                try
                {
                    forceLoad = Integer.parseInt(str);
                }
                catch (Throwable ex)
                {

                }
            }

            if (!parseBaseAttributes(parser, prefix))
            {
                return false;
            }

            // The element name decides the extra part: Mask builds a sprite that replaces normal
            // drawing, and Paint builds a drawable path overlay.
            if (parser.getName().equals("Mask"))
            {
                mask = new AnimatedSpriteView(adContext, this);
                if (!mask.parseAttributes(parser, "Mask"))
                {
                    return false;
                }
            }
            else if (parser.getName().equals("Paint"))
            {
                if (!parsePaint(parser))
                {
                    return false;
                }

            }

        }
        catch (Exception error)
        {
            error.printStackTrace();
            return false;
        }

        return true;

    }

    private boolean parsePaint(XmlPullParser parser)
    {
        // The overlay is attached only after it parses, gets this view as host and is initialised;
        // a failed parse leaves no overlay.
        PathOverlay pathView = new PathOverlay(adContext);
        if (pathView.parse(parser))
        {
            pathView.setHost(this);
            pathView.init();
            attachOverlay(pathView);

            return true;
        }
        return false;
    }

    @Override
    public boolean isBlended()
    {
        // Blending needs both a layout holding the images to blend with and an xfermode name.
        return (layout != null && !TextUtils.isEmpty(xfermodeName));
    }

    @Override
    public void onPropertyChanged(String name, float scaleY)
    {
        if (name == null)
        {
            return;
        }
        if (name.equals("srcid"))
        {
            // Insert the frame index before the file extension, e.g. "img.png" -> "img_2.png"
            int index = imageSrc.lastIndexOf('.');
            // The value is truncated to an int, so 2.9 gives "_2"; imageSrc must contain a '.',
            // since otherwise lastIndexOf returns -1 and substring throws.
            resolvedSrc = imageSrc.substring(0, index) + "_" + (int) scaleY + imageSrc.substring(index);
            reloadSource();
        }
        else
        {
            super.onPropertyChanged(name, scaleY);
        }
    }

    @Override
    public boolean onSetAlpha(int alpha)
    {

        // Created on demand so alpha works even without an xfermode.
        if (paint == null)
        {
            paint = new Paint();
            paint.setAntiAlias(true);
        }

        // Out-of-range alpha is clamped to 0..255, so 300 becomes 255 and -5 becomes 0.
        if (alpha < 0)
        {
            alpha = 0;
        }
        if (alpha > 255)
        {
            alpha = 255;
        }
        paint.setAlpha(alpha);
        // Returning true tells View that this view applies the alpha itself through paint.
        return true;

    }

    public String getXfermode()
    {
        return xfermodeName;
    }

    public void setImage(String src, Bitmap bitmap)
    {
        imageSrc = src;
        // fallbackBitmap then wins over source in getBitmap; the new imageSrc is stored but
        // nothing is reloaded.
        fallbackBitmap = bitmap;
        invalidate();
    }

    @Override
    public void onExtend(String imageSrc)
    {
        // A failed reload is ignored, and the previous source stays in place.
        this.resolvedSrc = imageSrc;
        reloadSource();
    }

    @Override
    public void setTranslationX(float translationX)
    {
        // Blended views always keep a translation of 0 and are positioned only through their
        // offset rect inside drawMasked's layer.
        super.setTranslationX(isBlended() ? 0 : translationX);

        // A redraw is requested only when the mask's align mode is 1.
        if (mask != null && mask.getAlignMode() == 1)
        {
            invalidate();
        }
    }

    @Override
    public void setTranslationY(float translationY)
    {
        super.setTranslationY(isBlended() ? 0 : translationY);
        if (mask != null && mask.getAlignMode() == 1)
        {
            invalidate();
        }
    }

    @Override
    public boolean isFinished()
    {

        return false;
    }

    @Override
    public void draw(Canvas canvas)
    {
        try
        {

            synchronized (this)
            {
                // A finished async decode takes priority over every other source and skips the
                // overlay and drawContent.
                if (decodedBitmap != null)
                {
                    canvas.drawBitmap(decodedBitmap, null, bounds, paint);
                    return;
                }
            }

            if (source == null && fallbackBitmap == null)
            {
                return;
            }
            // The overlay branch needs a loaded source; while the overlay is not done, the whole
            // path is stroked onto its canvas every frame and its bitmap is drawn at the origin.
            if (source != null && overlay != null)
            {
                if (!overlay.isDone())
                {
                    overlay.getCanvas().drawPath(path, overlay.getPaint());
                    canvas.drawBitmap(overlay.getBitmap(), 0, 0, null);
                }
                else
                {
                    // The overlay is dismissed only during a draw after it reports done, and the
                    // whole view is then hidden.
                    overlay.release();
                    overlay = null;
                    setVisibility(GONE);
                }
                return;
            }

            drawContent(canvas);
        }
        catch (Exception error)
        {
            error.printStackTrace();
        }

    }

    @Override
    public void onRelease()
    {
        synchronized (this)
        {
            released = true;
            if (decodeThread != null)
            {
                // Quitting the looper discards decode requests not yet started; decodedBitmap is
                // left as it is, so draw keeps showing the last decoded image.
                decodeThread.quit();
                decodeThread = null;
                workerHandler = null;
            }
        }
    }

    public String getImageSrc()
    {
        return imageSrc;
    }

}
