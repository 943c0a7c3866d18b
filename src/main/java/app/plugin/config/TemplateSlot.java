/*
 * Holds one immutable layout slot built by TemplateParser.parseSlot. The constructor copies the
 * builder's fields and derives position, endRow, endColumn and a cached itemIdsJson text.
 */
package app.plugin.config;

import org.json.JSONArray;

public class TemplateSlot {
    public static final String EMPTY_TEXT = null;

    public final int rowIndex;
    public final String title;
    public final JSONArray itemIds;
    public final int position;

    public final String itemIdsJson;
    public final int columnSpan;
    public final int rowSpan;

    public final int endRow;
    public final int endColumn;
    public final int columnCount;
    public final int visibility;
    public final int marginLeft;
    public final int order;
    public final JSONArray extras;

    public TemplateSlot(SlotBuilder builder) {
        this.rowIndex = builder.rowIndex;
        this.title = builder.title;
        this.itemIds = builder.itemIds;
        // The text is captured once here, so later changes to the itemIds array do not show up in
        // it.
        this.itemIdsJson = itemIds != null ? itemIds.toString() : null;
        this.columnSpan = builder.columnSpan;
        this.rowSpan = builder.rowSpan;
        this.columnCount = builder.columnCount;
        this.marginLeft = builder.marginLeft;
        this.visibility = builder.visibility;
        this.order = builder.order;
        this.extras = builder.extras;
        // -1 when the column count is negative
        this.position = (columnCount >= 0) ? columnSpan + rowSpan + columnCount * (marginLeft + rowSpan) : -1;
        this.endRow = columnSpan + rowSpan;
        this.endColumn = marginLeft + rowSpan;
    }

    public final boolean isVisible() {
        // Only exactly 1 counts as visible; 0, 2 or negative values all hide the slot.
        return visibility == 1;
    }

    public static class SlotBuilder {
        public int rowIndex;
        public String title;
        public JSONArray itemIds;
        public int columnSpan;
        public int rowSpan;
        public int columnCount;
        public int marginLeft;
        public int order;
        public int visibility = 1;
        public JSONArray extras;

        public TemplateSlot build() {
            return new TemplateSlot(this);
        }
    }
}
