package app.draw;

// 图层组，管理多个图层

public abstract class LayerGroup implements CanvasLayer {
    /**
     * draw and drawOverlay come from CanvasLayer and are not defined here; each concrete subclass
     * must supply both.
     */
    public void addLayer(CanvasLayer layer) {
        throw null;
    }

    public boolean hasAny(int[] indices) {
        throw null;
    }

    public boolean isEmpty() {
        throw null;
    }

    public boolean containsAll(int[] indices) {
        throw null;
    }

    public boolean hasIndex(int index) {
        throw null;
    }

    public boolean isEnabled(int index) {
        throw null;
    }

    public boolean removeAt(int index) {
        throw null;
    }

    public boolean applyAll(Object[] values) {
        throw null;
    }

    public abstract boolean addAt(int index);
}
