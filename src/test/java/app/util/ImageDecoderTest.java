/*
 * Checks ImageDecoder and BitmapResourceUtils using Robolectric's bitmap support. It covers header
 * sniffing on small files in a TemporaryFolder, decoding the Base64 PNG held in EncodedImages, and
 * decoding a file down to an ImageView's layout width. calculateSampleSize is tested on its own
 * with values that show its rounding.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.video.EncodedImages;

/** Image decoding: format sniffing, the embedded PNG, and sampled decoding sized to a view. */
@RunWith(RobolectricTestRunner.class)
public class ImageDecoderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes data to a new file in the rule's folder, which JUnit deletes after each test.
     */
    private File file(String name, byte[] data) throws Exception {
        File f = tmp.newFile(name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(data);
        out.close();
        return f;
    }

    @Test
    public void sniffsGifAndAvifHeaders() throws Exception {
        // Only the six-byte signatures GIF87a and GIF89a count. Another version, a file shorter
        // than six bytes, a missing file and null all give false.
        assertTrue(ImageDecoder.isGif(file("a.gif", "GIF89a....".getBytes(StandardCharsets.US_ASCII))));
        assertTrue(ImageDecoder.isGif(file("b.gif", "GIF87a".getBytes(StandardCharsets.US_ASCII))));
        assertFalse(ImageDecoder.isGif(file("c.gif", "GIF88a".getBytes(StandardCharsets.US_ASCII))));
        assertFalse(ImageDecoder.isGif(file("d.gif", "GIF".getBytes(StandardCharsets.US_ASCII))));
        assertFalse(ImageDecoder.isGif(new File(tmp.getRoot(), "missing")));
        assertFalse(ImageDecoder.isGif(null));

        // Box size in four bytes, then ftyp, then the brand: brand avif passes and brand heic does
        // not.
        byte[] avif = new byte[]{0, 0, 0, 32, 'f', 't', 'y', 'p', 'a', 'v', 'i', 'f', 0, 0};
        assertTrue(ImageDecoder.isAvif(file("a.avif", avif)));
        assertFalse(ImageDecoder.isAvif(file("e.avif", "....ftypheic".getBytes(StandardCharsets.US_ASCII))));
    }

    @Test
    public void decodesTheEmbeddedPng() {
        Bitmap bitmap = BitmapResourceUtils.decodeBase64Bitmap(EncodedImages.pngBase64);
        assertNotNull(bitmap);
        // The embedded image is 64 by 64, and an empty string decodes to null rather than
        // throwing.
        assertEquals(64, bitmap.getWidth());
        assertEquals(64, bitmap.getHeight());
        assertNull(BitmapResourceUtils.decodeBase64Bitmap(""));
    }

    @Test
    public void decodesAFileScaledToTheViewWidth() throws Exception {
        File png = file("p.png", Base64.decode(EncodedImages.pngBase64, Base64.DEFAULT));
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // With width 32 and wrap-content height the decode targets the view width, so the 64 px
        // image is halved on both sides and keeps its ratio.
        view.setLayoutParams(new ViewGroup.LayoutParams(32, ViewGroup.LayoutParams.WRAP_CONTENT));
        Bitmap bitmap = ImageDecoder.decode(png, view);
        assertNotNull(bitmap);
        assertEquals(32, bitmap.getWidth());
        assertEquals(32, bitmap.getHeight());
        // When the AVIF decoder gives nothing, Android 12 and newer decode the file themselves.
        assertNotNull(ImageDecoder.decodeImage(png, view, true));
    }

    @Test
    public void sampleSizeIsTheRoundedLargerRatio() {
        // A source of 100 by 100 within a target of 100 by 200 gives 1. 300 against 100 gives 3,
        // and 350 against 100 (3.5) rounds to 4, so the larger ratio is rounded, not cut to a
        // power of two.
        assertEquals(1, ImageDecoder.calculateSampleSize(100, 100, 100, 200));
        assertEquals(3, ImageDecoder.calculateSampleSize(300, 100, 100, 100));
        assertEquals(4, ImageDecoder.calculateSampleSize(100, 350, 100, 100));
    }
}
