/*
 * Abstract view element that takes numbered properties, delivering value changes lazily and index
 * and curve changes at once. Keys 91, 94 and 95 store data and set dirty, so the next renderFrame
 * calls onValueChanged once with rawValue. Key 93 calls onIndexChanged immediately, and unknown
 * keys fall through to BaseView.
 */
package com.qq.e.dl.view.element;

import org.json.JSONArray;

import app.style.Expression;

import dynamic.view.BaseView;

public abstract class PropertyElement extends BaseView {

    public int repeatCount;
    public Object rawValue;
    public JSONArray arrayValue;
    public boolean dirty;
    public int index;

    @Override
    public boolean applyNamedProperty(String name, Expression expression) {
        switch (name) {
            case "91":
                rawValue = expression.getRaw();
                dirty = true;
                return true;
            case "93":
                index = expression.getInt();
                onIndexChanged(index);
                return true;
            case "94":
                repeatCount = expression.getInt();
                dirty = true;
                return true;
            case "95":
                arrayValue = (JSONArray) expression.getRaw();
                dirty = true;
                return true;
            case "96":
                // Points default to 0, 0, 1, 1; non-arrays, empty arrays and rejected shapes still
                // return true, so the key counts as handled.
                if (!(expression.getRaw() instanceof JSONArray)) {
                    return true;
                }
                JSONArray array = (JSONArray) expression.getRaw();
                if (array.length() == 0) {
                    return true;
                }
                float[] params = {
                        (float) array.optDouble(0, 0D),
                        (float) array.optDouble(1, 0D),
                        (float) array.optDouble(2, 1D),
                        (float) array.optDouble(3, 1D)
                };
                // Skip degenerate or linear curves
                if (params[0] == 1 || params[1] == 1) {
                    return true;
                }
                if (params[2] == 0 || params[3] == 0) {
                    return true;
                }
                // A curve such as [0.25, 0.1, 0.25, 1] passes every check and reaches
                // onBezierChanged.
                if (params[0] == 0 && params[1] == 0 && params[2] == 1 && params[3] == 1) {
                    return true;
                }
                onBezierChanged(params);
                return true;
            default:
                return super.applyNamedProperty(name, expression);
        }
    }

    public abstract void onValueChanged(Object value);

    public abstract void onBezierChanged(float[] params);

    public abstract void onIndexChanged(int index);

    @Override
    public void renderFrame() {
        super.renderFrame();
        // dirty clears before the callback, so several changes in one frame produce a single
        // onValueChanged.
        if (dirty) {
            dirty = false;
            onValueChanged(rawValue);
        }
    }

    public int getIndex() {
        return index;
    }
}
