/*
 * Shows frames from a FrameDecoder, which the subclass supplies through createDecoder. The decoder
 * hands each frame's pixels to onRender, which copies them into the frame Bitmap and posts a
 * redraw to the main thread. draw then scales that bitmap onto the bounds with matrix. setBounds
 * asks the decoder for a sample size and rebuilds the matrix, and the bitmap too when the size
 * changes. Besides the single Drawable callback, weak references to callbacks seen at setVisible
 * are kept so every view sharing the drawable gets invalidated, and with autoPlay set, visibility
 * changes start or stop decoding.
 */
package app.drawable;

import app.source.SourceFactory;

import app.decode.FrameDecoder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DrawFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class AbstractDecoderDrawable<Decoder extends FrameDecoder<?, ?>> extends Drawable implements Animatable, FrameDecoder.RenderListener {
    public static final String TAG = "O0O0O0o0";
    public final Decoder decoder;
    public final Paint paint = new Paint();
    /**
     * Turns on anti-aliasing and bitmap filtering on the canvas, so the scaled frame is smoothed
     * when drawn.
     */
    public final DrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Matrix matrix = new Matrix();
    /**
     * Tied to the main looper so the posted invalidation runs on the main thread, whatever thread
     * delivers onRender.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable invalidateRunnable = new Runnable() {
        @Override
        public void run() {
            invalidateSelf();
        }
    };
    /**
     * When true, visibility changes drive playback and stopAnimation fully stops the decoder; when
     * false, the decoder decides through stopIfNeeded.
     */
    public boolean autoPlay = true;
    /**
     * Weak references let views be collected while still attached; dead entries are pruned in
     * notifyCallbacks.
     */
    public final Set<WeakReference<Drawable.Callback>> callbacks = new HashSet<>();
    /**
     * Sized to decoder bounds divided by the sample size; null until setBounds changes the sample
     * size or the first onRender creates it.
     */
    public Bitmap frame;
    /**
     * When set, both intrinsic sizes report -1, meaning no intrinsic size.
     */
    public boolean unbounded = false;

    /**
     * createDecoder runs inside this constructor, before subclass fields are initialised, so an
     * override must not rely on them.
     */
    public AbstractDecoderDrawable(final SourceFactory sourceFactory) {
        paint.setAntiAlias(true);
        decoder = createDecoder(sourceFactory, this);
    }

    public abstract Decoder createDecoder(final SourceFactory sourceFactory, final FrameDecoder.RenderListener listener);

    /**
     * Example: decoder bounds 400x300 drawn into 200x150 with sample size 2 gives a 200x150 frame
     * and a scale of 200*2/400 = 1.0 on each axis. The old sample size is read before
     * setDesiredSize so the bitmap is only rebuilt when it changes.
     */
    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        final int lastSize = decoder.getSampleSize();
        int size = decoder.setDesiredSize(this.getBounds().width(), this.getBounds().height());
        matrix.setScale(this.getBounds().width() * 1f * size / decoder.getBounds().width(), this.getBounds().height() * 1f * size / decoder.getBounds().height());
        if (size != lastSize) {
            frame = Bitmap.createBitmap(decoder.getBounds().width() / size, decoder.getBounds().height() / size, Bitmap.Config.ARGB_8888);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public boolean setVisible(final boolean visible, final boolean restart) {
        // Registers the current callback and invalidates the others before playback state changes.
        notifyCallbacks();
        if (autoPlay) {
            final boolean running = isRunning();
            if (visible) {
                if (!running) {
                    startAnimation();
                }
            } else {
                if (running) {
                    stopAnimation();
                }
            }
        }
        return super.setVisible(visible, restart);
    }

    @Override
    public void draw(final Canvas canvas) {
        // A missing or recycled frame draws nothing, so nothing appears until a frame has been
        // rendered.
        if (frame != null && !frame.isRecycled()) {
            canvas.setDrawFilter(drawFilter);
            canvas.drawBitmap(frame, matrix, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        if (unbounded) {
            return -1;
        }
        try {
            return decoder.getBounds().width();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getIntrinsicHeight() {
        if (unbounded) {
            return -1;
        }
        try {
            return decoder.getBounds().height();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * 开始播放
     */
    @Override
    public void start() {
        // A running decoder is stopped and reset first, so start always begins again from the
        // decoder's reset state.
        if (decoder.isRunning()) {
            decoder.stop();
        }
        decoder.reset();
        startAnimation();
    }

    /**
     * 停止播放
     */
    @Override
    public void stop() {
        stopAnimation();
    }

    @Override
    public boolean isRunning() {
        return decoder.isRunning();
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onStart() {

    }

    /**
     * With autoPlay the decoder is always told to start; without it, start is only called when the
     * decoder is not already running.
     */
    public final void startAnimation() {
        decoder.addRenderListener(this);
        if (autoPlay || !decoder.isRunning()) {
            decoder.start();
        }
    }

    public final void stopAnimation() {
        decoder.removeRenderListener(this);
        if (autoPlay) {
            decoder.stop();
        } else {
            decoder.stopIfNeeded();
        }
    }

    /**
     * 渲染一帧
     *
     * @param buffer 帧缓冲
     */
    @Override
    public void onRender(ByteBuffer buffer) {
        // Frames that arrive after the decoder has stopped are dropped.
        if (!isRunning()) {
            return;
        }
        if (frame == null || frame.isRecycled()) {
            frame = Bitmap.createBitmap(decoder.getBounds().width() / decoder.getSampleSize(), decoder.getBounds().height() / decoder.getSampleSize(), Bitmap.Config.ARGB_8888);
        }
        // Rewinding makes the copy read from position 0. A 200x150 ARGB_8888 frame needs 200*150*4
        // = 120000 bytes; a shorter buffer is logged and skipped.
        buffer.rewind();
        if (buffer.remaining() < frame.getByteCount()) {
            Log.e(TAG, "onRender:Buffer not large enough for pixels");
            return;
        }
        frame.copyPixelsFromBuffer(buffer);
        // Copying happens on the calling thread; only the redraw is posted to the main thread.
        handler.post(invalidateRunnable);
    }

    @Override
    public void invalidateSelf() {
        super.invalidateSelf();
        // super already informed the primary callback, so it is skipped here to avoid a second
        // invalidation. Iterating a copy keeps the loop safe if the set changes meanwhile.
        for (WeakReference<Drawable.Callback> reference : new HashSet<>(callbacks)) {
            Drawable.Callback callback = reference.get();
            if (callback != null && callback != getCallback()) {
                callback.invalidateDrawable(this);
            }
        }

    }

    @Override
    public Callback getCallback() {
        return super.getCallback();
    }

    /**
     * Removes dead references, invalidates each live callback other than the current one, and adds
     * the current callback if it is not yet in the set.
     */
    public final void notifyCallbacks() {
        final List<WeakReference<Drawable.Callback>> deadReference = new ArrayList<>();
        final Drawable.Callback currentCallback = getCallback();
        boolean currentCallbackExists = false;
        for (WeakReference<Drawable.Callback> reference : new HashSet<>(callbacks)) {
            Drawable.Callback callback = reference.get();
            if (callback == null) {
                deadReference.add(reference);
            } else {
                if (callback == currentCallback) {
                    currentCallbackExists = true;
                } else {
                    callback.invalidateDrawable(this);
                }
            }
        }
        for (WeakReference<Drawable.Callback> reference : deadReference) {
            callbacks.remove(reference);
        }
        if (!currentCallbackExists) {
            // If getCallback is null, a reference to null is added; the next call sees it as dead
            // and removes it.
            callbacks.add(new WeakReference<>(currentCallback));
        }
    }

}
