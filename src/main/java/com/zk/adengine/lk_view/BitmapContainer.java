/*
 * Wraps a single AdVideoView child and forwards playback, volume, scene and XML parsing calls to
 * it. While the player is not yet prepared, it paints a still image, read from a file path, over
 * the video area. The image is decoded lazily on the first draw. When the player signals that
 * rendering has started, BitmapRecycler recycles the image and posts a redraw. Measurement and
 * layout are delegated to the child, which fills the container.
 */
package com.zk.adengine.lk_view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.ViewGroup;

import engine.AdContext;

import org.xmlpull.v1.XmlPullParser;

public class BitmapContainer extends ViewGroup implements ViewEventListener.ViewElement {
    /**
     * Decoded lazily from imagePath in dispatchDraw, then recycled and cleared once video
     * rendering starts.
     */
    private Bitmap bitmap;
    private AdContext context;
    private String imagePath;
    /**
     * The only child view; releasePlayer sets it to null.
     */
    private AdVideoView player;

    public float getRatio() {
        return this.player.getRatio();
    }

    public float getCurrentTime() {
        return this.player.getCurrentTime();
    }

    public float getProgress() {
        return this.player.getProgress();
    }

    public float getSpeed() {
        return this.player.getSpeed();
    }

    public float getVolume() {
        return this.player.getVolume();
    }

    public void release() {
        this.player.stopPlayback();
    }

    public MediaPlayer getMediaPlayer() {
        return this.player.getMediaPlayer();
    }

    public void setImagePath(String str) {
        // The path is basePath concatenated directly with the argument, with no separator added: a
        // base of "/ads/x/" plus "poster.png" gives "/ads/x/poster.png".
        this.imagePath = this.context.basePath + str;
    }

    public void setVolume(float volume) {
        this.player.setVolume(volume);
    }

    public void setSceneInfo(String videoPath, int sceneType, String scene, String extend, String report) {
        this.player.setSceneInfo(videoPath, sceneType, scene, extend, report);
    }

    public int getSceneType() {
        return this.player.getSceneType();
    }

    public void setPlaying(boolean shouldPlay, boolean release) {
        this.player.setPlaying(shouldPlay, release);
    }

    public void setMuted(boolean muted) {
        this.player.setMuted(muted);
    }

    /**
     * Render-start callback handed to the AdVideoView; it frees the placeholder image's memory
     * once video frames begin to appear.
     */
    public class BitmapRecycler implements AdVideoView.RenderStartListener {
        @Override
        // com.zk.adengine.lk_view.AdVideoView.RenderStartListener
        public void onRenderStart() {
            // The isRecycled check stops a repeated render start from recycling twice, and
            // clearing the field keeps dispatchDraw from drawing a recycled bitmap.
            if (BitmapContainer.getBitmap(BitmapContainer.this) != null && !BitmapContainer.getBitmap(BitmapContainer.this).isRecycled()) {
                BitmapContainer.getBitmap(BitmapContainer.this).recycle();
                BitmapContainer.setBitmap(BitmapContainer.this, null);
            }
            // getHandler is null while the view is detached, and in that case no redraw is
            // scheduled.
            Handler handler = BitmapContainer.this.getHandler();
            if (handler != null) {
                // Posting, even with zero delay, defers the invalidate to the handler's message
                // queue instead of running it inside the callback.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BitmapContainer.this.invalidate();
                    }
                }, 0L);
            }
        }
    }

    public BitmapContainer(AdContext adContext) {
        super(adContext.context);
        this.context = adContext;
        // The recycler is an inner-class instance, so the player holds a reference back to this
        // container.
        AdVideoView videoView = new AdVideoView(adContext, new BitmapRecycler());
        this.player = videoView;
        addView(videoView);
    }

    @Override // android.view.ViewGroup
    public void dispatchDraw(Canvas canvas) {
        // Children draw first, so the still image is painted on top of the video.
        super.dispatchDraw(canvas);
        // If decodeFile returns null, nothing is drawn and decoding is tried again on the next
        // draw.
        if (!this.player.prepared && this.imagePath != null) {
            if (this.bitmap == null) {
                this.bitmap = BitmapFactory.decodeFile(this.imagePath);
            }
            Bitmap bitmap = this.bitmap;
            if (bitmap != null) {
                // A null source rect takes the whole bitmap and stretches it to the measured size,
                // ignoring its aspect ratio.
                canvas.drawBitmap(bitmap, null, new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()), null);
            }
        }
    }

    @Override // com.zk.adengine.lk_view.ViewEventListener.ViewElement
    public void setAnimation(String str) {
    }

    @Override // com.zk.adengine.lk_view.ViewEventListener.ViewElement
    public void setVisibility(String str) {
        this.player.handleVisibilityCommand(str);
    }

    @Override // com.zk.adengine.lk_view.ViewEventListener.ViewElement
    public void setClickable(String str) {
    }

    @Override // com.zk.adengine.lk_view.ViewEventListener.ViewElement
    public String getName() {
        return this.player.getElementName();
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        AdVideoView videoView = this.player;
        // The child always fills the container from its origin; the position arguments are
        // ignored.
        videoView.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void onMeasure(int i, int i2) {
        // The container adopts exactly the size the child measured under the same specs.
        this.player.measure(i, i2);
        setMeasuredDimension(this.player.getMeasuredWidth(), this.player.getMeasuredHeight());
    }

    public boolean parseXml(XmlPullParser xmlPullParser, String str) {
        return this.player.parseAttributes(xmlPullParser);
    }

    public void releasePlayer() {
        AdVideoView videoView = this.player;
        // The null check makes a second call do nothing.
        if (videoView != null) {
            videoView.release();
            this.player = null;
        }
    }

    public void pause() {
        this.player.stopPlayback();
    }

    /**
     * Static accessors used by BitmapRecycler; setBitmap returns the value it stored.
     */
    public static Bitmap getBitmap(BitmapContainer bitmapContainer) {
        return bitmapContainer.bitmap;
    }

    public static Bitmap setBitmap(BitmapContainer bitmapContainer, Bitmap bitmap) {
        bitmapContainer.bitmap = bitmap;
        return bitmap;
    }
}
