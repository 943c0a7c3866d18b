package app.draw;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// 图层组，管理多个图层

/**
 * The drawing state of one view: its added layers (gesture strokes, scratch masks) and its own
 * decoration. BaseView hands values in by template key: hasIndex the background colour ("16",
 * "47"), removeAt the border colour ("19"), addAt the border width ("18"), containsAll the shadow
 * as dx, dy, radius and colour ("20"), hasAny the corner radii ("67") and applyAll a gradient
 * ("37"). Each returns true when the value changed, so the view is redrawn.
 */
public abstract class LayerGroup implements CanvasLayer {

    public final List<CanvasLayer> layers = new ArrayList<>();
    public int backgroundColor;
    public int borderColor;
    public int borderWidth;
    public int[] shadow;
    public int[] radii;
    public Object[] gradient;

    /**
     * draw and drawOverlay come from CanvasLayer and are not defined here; each concrete subclass
     * must supply both.
     */
    public void addLayer(CanvasLayer layer) {
        layers.add(layer);
    }

    public boolean hasAny(int[] indices) {
        if (Arrays.equals(radii, indices)) {
            return false;
        }
        radii = indices;
        return true;
    }

    public boolean isEmpty() {
        return layers.isEmpty() && backgroundColor == 0 && gradient == null && shadow == null
                && (borderWidth <= 0 || borderColor == 0);
    }

    public boolean containsAll(int[] indices) {
        if (Arrays.equals(shadow, indices)) {
            return false;
        }
        shadow = indices;
        return true;
    }

    public boolean hasIndex(int index) {
        if (backgroundColor == index) {
            return false;
        }
        backgroundColor = index;
        return true;
    }

    public boolean isEnabled(int index) {
        throw null;
    }

    public boolean removeAt(int index) {
        if (borderColor == index) {
            return false;
        }
        borderColor = index;
        return true;
    }

    public boolean applyAll(Object[] values) {
        if (values == gradient) {
            return false;
        }
        gradient = values;
        return true;
    }

    public boolean addAt(int index) {
        if (borderWidth == index) {
            return false;
        }
        borderWidth = index;
        return true;
    }
}
