/*
 * Reads a Slider element's attributes and its child Trigger elements from the XML parser, then
 * turns touches into scene variables and trigger runs. onTouchDown records the start point, and
 * move and up compute the offset from it. publish writes that offset into the host's variables,
 * and fire runs the triggers whose action matches. The visibility and clickability commands both
 * set the same enabled flag, which isDisabled reports.
 */
package slider;

import android.graphics.RectF;

import java.util.ArrayList;

import app.ui4.Trigger;

import com.zk.adengine.lk_view.ViewEventListener;

import engine.AdContext;

import org.xmlpull.v1.XmlPullParser;

import value.AnimatedValue;

/**
 * A Slider of an XML scene: a touch area (x, y, w, h) that the finger drags. While dragging, the
 * variables "name.move_x" and "name.move_y" hold the distance moved, so that images can follow
 * it. Releasing after at least "reach" pixels fires its "reach" triggers, otherwise its "up"
 * triggers; "down" triggers fire on touch.
 */
public class Slider implements ViewEventListener.TouchHandler, ViewEventListener.ViewElement {
    public AdContext host;
    public String name;
    public AnimatedValue x;
    public AnimatedValue y;
    public AnimatedValue width;
    public AnimatedValue height;
    public AnimatedValue reach;
    /**
     * Triggers are kept in document order; fire runs every one whose action matches, so several
     * triggers may share an action.
     */
    public ArrayList<Trigger> triggers = new ArrayList<>();
    public boolean enabled = true;
    public float startX;
    public float startY;
    public float moveX;
    public float moveY;

    public Slider(AdContext host) {
        this.host = host;
    }

    public boolean parse(XmlPullParser parser, String endTag) {
        try {
            name = parser.getAttributeValue(null, "name");
            // Position, size and reach are created with scaled = true, so they are multiplied by
            // the scene's density. A missing attribute gives a null expression, so that value is
            // 0.
            x = new AnimatedValue(host, null, parser.getAttributeValue(null, "x"), 0, null, true);
            y = new AnimatedValue(host, null, parser.getAttributeValue(null, "y"), 0, null, true);
            width = new AnimatedValue(host, null, parser.getAttributeValue(null, "w"), 0, null, true);
            height = new AnimatedValue(host, null, parser.getAttributeValue(null, "h"), 0, null, true);
            reach = new AnimatedValue(host, null, parser.getAttributeValue(null, "reach"), 0, null, true);
            int event;
            // Reads forward until the closing tag named endTag. Reaching the end of the document,
            // or an exception, returns false, and any triggers added up to then stay in the list.
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("Trigger")) {
                    Trigger trigger = new Trigger(host);
                    // A Trigger whose own parse fails is dropped.
                    if (trigger.parse(parser, "Trigger")) {
                        triggers.add(trigger);
                    }
                } else if (event == XmlPullParser.END_TAG && parser.getName().equals(endTag)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public String getName() {
        return name;
    }

    // "true" enables the slider, "false" disables it, "toggle" flips it.
    public void applyState(String state) {
        if (state.equals("true")) {
            enabled = true;
        } else if (state.equals("false")) {
            enabled = false;
        } else if (state.equals("toggle")) {
            enabled = !enabled;
        }
    }

    @Override
    public void setVisibility(String state) {
        applyState(state);
    }

    @Override
    public void setAnimation(String state) {
    }

    @Override
    public void setClickable(String state) {
        applyState(state);
    }

    @Override
    public boolean isDisabled() {
        return !enabled;
    }

    @Override
    public boolean contains(float px, float py) {
        // The area is rebuilt from the current values on each call, so it follows changes to x, y,
        // w or h. For example, x=10, y=20, w=100, h=50 spans 10..110 by 20..70; RectF.contains
        // includes the left and top edges but not the right and bottom ones.
        RectF area = new RectF(x.getValue(), y.getValue(), x.getValue() + width.getValue(), y.getValue() + height.getValue());
        return area.contains(px, py);
    }

    @Override
    public void onTouchDown(float px, float py) {
        startX = px;
        startY = py;
        fire("down");
    }

    @Override
    public void onTouchMove(float px, float py) {
        moveX = px - startX;
        moveY = py - startY;
        publish();
    }

    @Override
    public void onTouchUp(float px, float py) {
        moveX = px - startX;
        moveY = py - startY;
        float r = reach.getValue();
        // Squared lengths are compared so no square root is needed. With reach 100, a release 60
        // right and 80 down gives 3600 + 6400 = 10000 >= 10000, so "reach" fires. A reach of 0 or
        // less never counts as reached.
        boolean reached = r > 0 && moveX * moveX + moveY * moveY >= r * r;
        // The offsets are zeroed and published before the triggers run, so images that follow
        // move_x and move_y snap back, and the triggers read zero offsets.
        moveX = 0;
        moveY = 0;
        publish();
        fire(reached ? "reach" : "up");
    }

    @Override
    public void onTouchCancel(float px, float py) {
        // A cancel resets the offsets without firing any trigger.
        moveX = 0;
        moveY = 0;
        publish();
    }

    @Override
    public void onClick() {
    }

    @Override
    public void onDoubleClick() {
    }

    public final void publish() {
        if (name != null) {
            // Values are written as float text, such as "12.5" or "0.0"; a slider with no name
            // publishes nothing.
            host.setVariable(name + ".move_x", "" + moveX);
            host.setVariable(name + ".move_y", "" + moveY);
        }
    }

    public final void fire(String action) {
        for (Trigger trigger : triggers) {
            if (action.equals(trigger.action)) {
                trigger.perform();
            }
        }
    }
}
