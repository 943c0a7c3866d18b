/*
 * Runs AbstractDecoderDrawable end to end on a tiny file format. SolidDecoder reads width, height
 * and frame-count bytes, then one byte per frame that fills the whole frame buffer. The drawable
 * takes its size from the decoder, picks a sample size from the bounds it is given, decodes frames
 * on a looper from FrameDecoderExecutor and draws its frame bitmap. Decoding runs off the main
 * thread, so the test polls the bitmap's pixels.
 */
package app.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.decode.FrameDecoder;
import app.frame.executor.FrameDecoderExecutor;
import app.source.FileSourceFactory;
import app.source.SourceFactory;
import stream.PeekableStream;

/** Animated-frame drawable: frames decoded on an executor looper are drawn at the bounds' scale. */
@RunWith(RobolectricTestRunner.class)
public class AbstractDecoderDrawableTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A fake format: width, height and frame count as bytes; each frame is one solid byte value. */
    static final class SolidDecoder extends FrameDecoder<PeekableStream, Void> {
        /**
         * Both fields are filled by read(), so getFrameCount and renderFrame depend on read having
         * run first.
         */
        int frames;
        byte[] values;

        SolidDecoder(SourceFactory source, RenderListener listener) {
            super(source, listener);
        }

        @Override
        protected PeekableStream getReader(PeekableStream stream) {
            return stream;
        }

        @Override
        protected Rect read(PeekableStream reader) throws IOException {
            // restartStream goes back to the start of the source before the header is parsed, and
            // the reader is closed once the values are in memory.
            DataInputStream in = new DataInputStream(reader.restartStream());
            int width = in.readUnsignedByte();
            int height = in.readUnsignedByte();
            frames = in.readUnsignedByte();
            values = new byte[frames];
            in.readFully(values);
            reader.close();
            return new Rect(0, 0, width, height);
        }

        @Override
        protected int getFrameCount() {
            return frames;
        }

        @Override
        protected long renderFrame(int index, int sampleSize, ByteBuffer out) {
            while (out.hasRemaining()) {
                out.put(values[index]);
            }
            return 20;
        }
    }

    static final class SolidDrawable extends AbstractDecoderDrawable<SolidDecoder> {
        SolidDrawable(SourceFactory source) {
            super(source);
        }

        @Override
        public SolidDecoder createDecoder(SourceFactory sourceFactory, FrameDecoder.RenderListener listener) {
            return new SolidDecoder(sourceFactory, listener);
        }
    }

    @Test
    public void executorHandsOutLiveLoopersOffTheMainThread() {
        // getLooper2(9) returns a looper whose thread is already running and is not the main
        // thread.
        Looper looper = FrameDecoderExecutor.getInstance().getLooper2(9);
        assertNotNull(looper);
        assertNotSame(Looper.getMainLooper(), looper);
        assertTrue(looper.getThread().isAlive());
    }

    @Test
    public void framesFromTheDecoderAreDrawnScaledToTheBounds() throws Exception {
        File file = tmp.newFile("anim.bin");
        FileOutputStream out = new FileOutputStream(file);
        // Header bytes give width 100, height 80 and 2 frames. Both frame values are 0xFF, which
        // fills each ARGB pixel with 0xFFFFFFFF.
        out.write(new byte[]{100, 80, 2, (byte) 0xFF, (byte) 0xFF});
        out.close();
        SolidDrawable drawable = new SolidDrawable(new FileSourceFactory(file, "anim"));
        assertEquals(100, drawable.getIntrinsicWidth());

        drawable.setBounds(0, 0, 40, 40);
        // Against 40×40 bounds the 100×80 image is sampled by 2, so the frame bitmap is 100/2 = 50
        // by 80/2 = 40.
        assertEquals(2, drawable.decoder.getSampleSize());
        assertEquals(50, drawable.frame.getWidth());
        assertEquals(40, drawable.frame.getHeight());

        drawable.start();
        assertTrue(drawable.isRunning());
        // Frames are rendered on the executor's thread, so the test waits up to five seconds for
        // the first non-zero pixel.
        long until = System.currentTimeMillis() + 5000;
        while (drawable.frame.getPixel(10, 10) == 0 && System.currentTimeMillis() < until) {
            Thread.sleep(10);
        }
        assertEquals(0xFFFFFFFF, drawable.frame.getPixel(10, 10));
        // Idling the main looper runs whatever the decoder posted to it before the draw.
        shadowOf(Looper.getMainLooper()).idle();

        Canvas canvas = new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        drawable.draw(canvas);
        // The shadow canvas records the bitmap draw in its description, which shows the current
        // frame reached the canvas.
        assertTrue(shadowOf(canvas).getDescription(), shadowOf(canvas).getDescription().contains("Bitmap"));

        drawable.stop();
        assertFalse(drawable.isRunning());
    }
}
