package app.decode;

import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.frame.executor.FrameDecoderExecutor;
import app.source.SourceFactory;
import stream.PeekableStream;

/**
 * Plays an animated image: on a looper of {@link FrameDecoderExecutor} it renders one frame after
 * another, sampled down to the desired size, and hands each to its render listeners. A format
 * subclass reads the header ({@link #read}) and renders frames ({@link #renderFrame}).
 *
 * @param <R> the reader the subclass parses the source with
 * @param <W> the writer the subclass renders frames with
 */
public abstract class FrameDecoder<R extends PeekableStream, W> {
    private static final String TAG = "FrameDecoder";

    public interface RenderListener {
        void onStart();

        void onRender(ByteBuffer buffer);

        void onEnd();
    }

    protected final SourceFactory sourceFactory;
    private final Handler workerHandler;
    private final Set<RenderListener> renderListeners = new CopyOnWriteArraySet<>();
    private volatile boolean running;
    private volatile Rect bounds;
    private int sampleSize = 1;
    private int frameIndex;
    private ByteBuffer frameBuffer;

    private final Runnable renderTask = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            int count = getFrameCount();
            if (count <= 0) {
                stop();
                return;
            }
            if (frameIndex == 0) {
                for (RenderListener listener : renderListeners) {
                    listener.onStart();
                }
            }
            Rect rect = getBounds();
            int size = rect.width() / sampleSize * (rect.height() / sampleSize) * 4;
            if (frameBuffer == null || frameBuffer.capacity() < size) {
                frameBuffer = ByteBuffer.allocate(size);
            }
            frameBuffer.clear();
            long delay = renderFrame(frameIndex, sampleSize, frameBuffer);
            for (RenderListener listener : renderListeners) {
                listener.onRender(frameBuffer);
            }
            frameIndex = (frameIndex + 1) % count;
            workerHandler.postDelayed(this, Math.max(delay, 16));
        }
    };

    public FrameDecoder(SourceFactory sourceFactory, RenderListener listener) {
        this.sourceFactory = sourceFactory;
        FrameDecoderExecutor executor = FrameDecoderExecutor.getInstance();
        this.workerHandler = new Handler(executor.getLooper2(executor.nextIndex()));
        if (listener != null) {
            renderListeners.add(listener);
        }
    }

    /** Wraps the opened source in the format's reader. */
    protected abstract R getReader(PeekableStream stream);

    /** Reads the header and frame table; returns the full-size bounds of the image. */
    protected abstract Rect read(R reader) throws IOException;

    protected abstract int getFrameCount();

    /** Writes frame {@code index}, sampled by {@code sampleSize}, as ARGB_8888 pixels; returns its delay in ms. */
    protected abstract long renderFrame(int index, int sampleSize, ByteBuffer out);

    public Rect getBounds() {
        if (bounds == null) {
            synchronized (this) {
                if (bounds == null) {
                    Rect rect;
                    try {
                        rect = read(getReader(sourceFactory.open()));
                    } catch (IOException e) {
                        Log.e(TAG, "cannot read the image", e);
                        rect = new Rect();
                    }
                    bounds = rect;
                }
            }
        }
        return bounds;
    }

    public int getSampleSize() {
        return sampleSize;
    }

    /** Picks the largest power-of-two sample that keeps the frame at least the desired size. */
    public int setDesiredSize(int width, int height) {
        Rect rect = getBounds();
        int sample = 1;
        if (width > 0 && height > 0) {
            while (rect.width() / (sample * 2) >= width && rect.height() / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        sampleSize = sample;
        return sample;
    }

    public void addRenderListener(RenderListener listener) {
        renderListeners.add(listener);
    }

    public void removeRenderListener(RenderListener listener) {
        renderListeners.remove(listener);
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        workerHandler.post(renderTask);
    }

    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        workerHandler.removeCallbacks(renderTask);
        for (RenderListener listener : renderListeners) {
            listener.onEnd();
        }
    }

    /** Stops only when nobody listens any more. */
    public void stopIfNeeded() {
        if (renderListeners.isEmpty()) {
            stop();
        }
    }

    /** The next start plays from the first frame. */
    public void reset() {
        frameIndex = 0;
    }
}
