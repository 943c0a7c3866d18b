/*
 * Reads up to four edge limits (top, bottom, left, right) from a JSON array. clampToParent then
 * rewrites them in place into movement bounds relative to the view's current position inside its
 * parent.
 */
package app.scratch;

import android.view.View;

import app.style.ValueParser;

import org.json.JSONArray;
import org.json.JSONObject;

public class EdgeLimits {
    public final boolean inverted;
    public final float defValue;
    public final float[] values;

    public EdgeLimits(JSONArray array, boolean inverted) {
        this.inverted = inverted;
        // A limit counts as set only when it is greater than this default. So when not inverted, a
        // limit of 0 is treated as unset.
        this.defValue = inverted ? -1.0f : 0;
        this.values =
            new float[] {this.defValue, this.defValue, this.defValue, this.defValue};
        if (array != null) {
            int size = array.length();
            if (size > 0) {
                // Entries beyond the fourth are ignored.
                if (size > this.values.length) size = this.values.length;
                for (int i = 0; i < size; i++) {
                    Object v = array.opt(i);
                    // JSON null entries keep the default.
                    float limit = JSONObject.NULL.equals(v)
                        ? this.defValue
                        : ValueParser.parse(v).getInt();
                    this.values[i] = limit;
                }
            }
        }
    }

    public float getTop() {
        return this.values[0];
    }

    public float getBottom() {
        return this.values[1];
    }

    public float getLeft() {
        return this.values[2];
    }

    public float getRight() {
        return this.values[3];
    }

    /**
     * Overwrites values, so afterwards the getters return offsets, not the parsed limits. Example,
     * not inverted: view top 100 with top limit 30 gives min(0, 30 - 100) = -70. Parent height
     * 500, view bottom 400 and bottom limit 40 give max(0, 100 - 40) = 60. Unset edges get the
     * full room to the parent edge, or the int extremes when inverted. The parent must be a View.
     */
    public void clampToParent(View v) {
        View parent = (View) v.getParent();
        final int right = parent.getWidth() - v.getRight();
        final int bottom = parent.getHeight() - v.getBottom();
        float minY =
            inverted ? (float) Integer.MIN_VALUE : -v.getTop();
        float maxY =
            inverted ? (float) Integer.MAX_VALUE : bottom;
        // Top
        this.values[0] = ((this.values[0] > defValue))
            ? Math.min(0, this.values[0] - v.getTop())
            : minY;
        // Bottom
        this.values[1] = ((this.values[1] > defValue))
            ? Math.max(0, bottom - this.values[1])
            : maxY;
        minY = !inverted ? -v.getLeft() : (float) Integer.MIN_VALUE;
        maxY = !inverted ? right : (float) Integer.MAX_VALUE;
        // Left
        this.values[2] = ((this.values[2] > defValue))
            ? Math.min(0, this.values[2] - v.getLeft())
            : minY;
        // Right
        this.values[3] = ((this.values[3] > defValue))
            ? Math.max(0, right - this.values[3])
            : maxY;
    }
}
