// Stand-in for AndroidX RecyclerView's LinearLayoutManager (AAR only): holds its orientation.
package androidx.recyclerview.widget;

/**
 * Only stores an orientation; AndroidX's class also lays out RecyclerView children.
 */
public class LinearLayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int orientation = VERTICAL;

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        this.orientation = orientation;
    }
}
