/*
 * Extends the container layout to drive a recycler view from JSON data and numbered property
 * actions. Incoming JSON objects may be hidden by the visibility evaluator, queued on the adapter
 * or passed up to the superclass. Numbered actions change the renderer's orientation, add items,
 * or set flags and position on the shared view state. The adapter counts as ready only after
 * initBindingManager hands it the data binding.
 */
package app.recycler;

import dynamic.view.BaseView;

import app.layout.ContainerLayout;
import app.style.Expression;

import org.json.JSONObject;

public class ControlHandler extends ContainerLayout {

    public ViewState layout;
    public ControllerAdapter adapter;

    @Override
    public void applyJsonData(JSONObject value) {
        if (value != null && value.length() > 0) {
            // When the evaluator returns true, the object is dropped entirely: it is neither
            // queued on the adapter nor applied by the superclass.
            if (getVisibilityEvaluator().evaluate(value))
                return;
            // Before a binding exists, each non-empty object is also queued as an item. Once the
            // adapter is ready, items arrive only through action "50".
            if (adapter != null && !adapter.isReady())
                adapter.addItem(value);
            super.applyJsonData(value);
        }
    }

    @Override
    public boolean applyNamedProperty(String action, Expression expression) {
        switch (action) {

            case "51": // switch orientation
                ((LinearRecyclerAdapter) renderer).setOrientation(expression.getInt());
                break;

            case "50": // add item
                if (adapter != null && adapter.isReady()) {
                    adapter.addItem(expression.getRaw());
                }
                break;

            case "52": // selection and mode flags
                // Bit 2 sets selectable, a clear bit 1 means animated, and bits 2 to 4 form the
                // mode. For example, 6 gives selectable true, animated true and mode 6 & 0x1c = 4.
                int select = expression.getInt();
                if (adapter != null)
                    adapter.setSelectable((select & 2) != 0);
                if (layout != null) {
                    layout.setAnimated((select & 1) == 0);
                    layout.setMode(select & 0x1c);
                }
                break;
            case "53": // go to position
                if (layout != null) {
                    int position = expression.getInt();
                    layout.setPosition(position);
                }
                break;

            default:
                // Unknown actions go to the superclass; every case above reports true as handled.
                return super.applyNamedProperty(action, expression);
        }
        return true;
    }

    @Override
    public void initBindingManager() {
        if (adapter != null)
            adapter.bind(dataBinding);
    }

    public static class Listener implements BaseView.ViewObserver {

    }

}
