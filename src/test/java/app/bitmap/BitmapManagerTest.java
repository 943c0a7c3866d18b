/*
 * Writes small PNGs with ImageIO into a temporary folder and reads them through
 * BitmapManager.getBitmap. The third argument is the mode: 0 only looks in the cache, and 4
 * decodes, scales and caches. clear() empties the cache, and release() ends each test.
 */
package app.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: the bitmap cache (BitmapManager.getBitmap) behind the scene's images. */
@RunWith(RobolectricTestRunner.class)
public class BitmapManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void mode4DecodesScaledAndCachesMode0OnlyReads() throws Exception {
        File png = new File(tmp.getRoot(), "a.png");
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_ARGB), "png", png);
        BitmapManager manager = new BitmapManager();
        // Nothing has been decoded yet, so a cache-only lookup returns null.
        assertNull(manager.getBitmap(png.getPath(), 2f, 0));

        // Scale 2 turns the 20×10 image into 40×20 and caches the result under the file path.
        Bitmap bitmap = manager.getBitmap(png.getPath(), 2f, 4);
        assertNotNull(bitmap);
        assertEquals(40, bitmap.getWidth());
        assertEquals(20, bitmap.getHeight());
        // The cache-only lookup now returns that same instance.
        assertSame(bitmap, manager.getBitmap(png.getPath(), 2f, 0));

        manager.clear();
        // After clear() the cache no longer holds the path.
        assertNull(manager.getBitmap(png.getPath(), 2f, 0));
        manager.release();
    }

    @Test
    public void scaleMinusOneFitsTheTargetSize() throws Exception {
        File png = new File(tmp.getRoot(), "b.png");
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_ARGB), "png", png);
        BitmapManager manager = new BitmapManager();
        manager.setTargetSize(480, 853);
        // With scale -1 the size comes from setTargetSize, not from the image. The expected result
        // is 480 by 854, one pixel taller than the 853 requested.
        Bitmap bitmap = manager.getBitmap(png.getPath(), -1f, 4);
        assertEquals(480, bitmap.getWidth());
        assertEquals(854, bitmap.getHeight());
        manager.release();
    }
}
