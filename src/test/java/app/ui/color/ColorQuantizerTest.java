package app.ui.color;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Palette quantization: pixels reduced to at most N swatches, weighted by their pixel counts. */
@RunWith(RobolectricTestRunner.class)
public class ColorQuantizerTest {

    private static int[] pixels(int... colorAndCount) {
        int total = 0;
        for (int i = 1; i < colorAndCount.length; i += 2) {
            total += colorAndCount[i];
        }
        int[] px = new int[total];
        int at = 0;
        for (int i = 0; i < colorAndCount.length; i += 2) {
            Arrays.fill(px, at, at + colorAndCount[i + 1], colorAndCount[i]);
            at += colorAndCount[i + 1];
        }
        return px;
    }

    @Test
    public void fewColorsGiveOneSwatchEach() {
        List<BaseWidget.Swatch> swatches = new ColorQuantizer(pixels(0xFFFF0000, 100, 0xFF0000FF, 50), 16, null).getSwatches();
        assertEquals(2, swatches.size());
        // Colours come back on the 5-bit grid, in ascending index order (blue before red).
        assertEquals(0xFF0000F8, swatches.get(0).getColor());
        assertEquals(0xFFF80000, swatches.get(1).getColor());
    }

    @Test
    public void moreColorsThanAllowedAreMergedIntoBoxes() {
        List<BaseWidget.Swatch> swatches = new ColorQuantizer(
                pixels(0xFFFF0000, 10, 0xFFF00000, 30, 0xFF0000FF, 20, 0xFF0000F0, 40), 2, null).getSwatches();
        assertEquals(2, swatches.size());
        // Each box is the pixel-weighted mean of its colours on the 5-bit grid (30.25 and 30.33
        // round to 30, where an unweighted mean of 30.5 would give 31).
        assertEquals(0xFFF00000, swatches.get(0).getColor());
        assertEquals(0xFF0000F0, swatches.get(1).getColor());
    }

    @Test
    public void filtersDropColoursTheyDoNotMatch() {
        BaseWidget.ColorFilter2 notRed = (color, hsl) -> hsl[0] > 30 && hsl[0] < 330;
        List<BaseWidget.Swatch> swatches = new ColorQuantizer(pixels(0xFFFF0000, 100, 0xFF0000FF, 50), 16,
                new BaseWidget.ColorFilter2[]{notRed}).getSwatches();
        assertEquals(1, swatches.size());
        assertEquals(0xFF0000F8, swatches.get(0).getColor());
    }
}
