/*
 * A rectangular touch target read from one XML element. parse reads the name, x, y, w, h and
 * visibility attributes into AnimatedValues, then consumes child Trigger, Normal and Pressed
 * elements until the closing tag. Touch callbacks fire the triggers whose action matches the event
 * and switch between the Normal and Pressed layouts. Value changes come back through
 * onValueChanged, which either updates the hidden flag or recomputes bounds. setListener must be
 * called before parse so the layouts get the parent group and the element is registered through
 * addButton.
 */
package app.ui4;

import com.zk.adengine.lk_view.ViewEventListener.TouchHandler;
import com.zk.adengine.lk_view.ViewEventListener.ViewElement;

import app.curve.LayoutParser;

import android.graphics.RectF;

import com.zk.adengine.lk_view.LayoutNode;

import java.util.ArrayList;

import engine.AdContext;

import value.AnimatedValue;

import org.xmlpull.v1.XmlPullParser;

public class InteractiveElement implements AnimatedValue.ValueListener, TouchHandler, ViewElement {
    /**
     * Hit rectangle. parse first fills it from the raw x, y, w and h, and updateBounds later adds
     * the parent's absolute offset.
     */
    public RectF bounds;
    public AdContext parentView;
    public AnimatedValue xValue;
    public AnimatedValue yValue;
    public AnimatedValue widthValue;
    public AnimatedValue heightValue;
    /**
     * Visibility value named "visibility" with 1 as its initial argument; any value above 0 counts
     * as shown.
     */
    public AnimatedValue visibility;
    public LayoutParser normalState;
    public LayoutParser pressedState;
    public ArrayList<Trigger> triggers;
    /**
     * Parent layout node. It supplies the offset for bounds, the visibility that isDisabled
     * checks, the parent group for both state layouts, and registration through addButton at the
     * end of parse.
     */
    public LayoutNode listener;
    public String name;
    // true while the element is hidden
    public boolean toggled;

    /**
     * Only allocates bounds and the trigger list; the AnimatedValues stay null until parse, and
     * updateBounds guards against that.
     */
    public InteractiveElement(AdContext view) {
        parentView = view;
        bounds = new RectF();
        triggers = new ArrayList<>();
    }

    /**
     * Returns true only on reaching the end tag named endTagName. Reaching END_DOCUMENT first, or
     * any Throwable (which is printed), returns false. Start tags met on the way go to parseChild.
     */
    public boolean parse(XmlPullParser parser, String endTagName) {
        try {
            name = parser.getAttributeValue(null, "name");
            xValue = new AnimatedValue(parentView, null, parser.getAttributeValue(null, "x"), 0, this, true);
            yValue = new AnimatedValue(parentView, null, parser.getAttributeValue(null, "y"), 0, this, true);
            widthValue = new AnimatedValue(parentView, null, parser.getAttributeValue(null, "w"), 0, this, true);
            heightValue = new AnimatedValue(parentView, null, parser.getAttributeValue(null, "h"), 0, this, true);
            visibility = new AnimatedValue(parentView, "visibility", parser.getAttributeValue(null, "visibility"), 1, this, false);
            // The identifier passed is visibility.name itself, so whenever that name is non-null
            // onValueChanged matches it and only sets toggled. An initial value of 1 leaves the
            // element shown, and 0 hides it.
            onValueChanged(visibility.name, visibility.getValue());
            // Initial bounds run from (x, y) to (x+w, y+h) with no parent offset; for example
            // x=10, y=20, w=100, h=40 gives (10,20)-(110,60).
            bounds.set(xValue.getValue(), yValue.getValue(), xValue.getValue() + widthValue.getValue(), yValue.getValue() + heightValue.getValue());
            int eventType;
            while ((eventType = parser.next()) != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        parseChild(parser);
                        break;
                    case XmlPullParser.END_TAG:
                        // End tags with other names are skipped. On the matching tag, Normal is
                        // started and Pressed stopped so the element begins unpressed, and then
                        // the element registers with its parent.
                        if (parser.getName().equals(endTagName)) {
                            if (normalState != null) {
                                normalState.start();
                            }
                            if (pressedState != null)
                                pressedState.stop(true);
                            if (listener != null) {
                                listener.addButton(this);
                            }
                            return true;
                        }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isDisabled() {
        // Disabled while hidden, or while a parent exists whose absolute visibility is anything
        // but exactly 1. A parent fading at 0.5, for example, blocks touches.
        return toggled || (listener != null && listener.getAbsoluteVisibility() != 1f);
    }

    @Override
    public boolean contains(float x, float y) {
        // RectF.contains excludes the right and bottom edges, so with bounds (10,20)-(110,60) the
        // point (110,30) misses.
        return bounds.contains(x, y);
    }

    @Override
    public void onTouchDown(float x, float y) {
        // Every "down" trigger runs in list order before the layouts switch to Pressed.
        for (Trigger trigger : triggers) {
            if (trigger.action != null && trigger.action.equals("down"))
                trigger.perform();
        }
        if (pressedState != null)
            pressedState.start();
        if (normalState != null)
            normalState.stop(true);
    }

    @Override
    public void onTouchUp(float x, float y) {
        // Runs the "up" triggers, then restores the Normal layout.
        for (Trigger trigger : triggers) {
            if (trigger.action != null && trigger.action.equals("up"))
                trigger.perform();
        }
        if (pressedState != null)
            pressedState.stop(true);
        if (normalState != null)
            normalState.start();
    }

    @Override
    public void onClick() {
        // Runs only "click" triggers, then restores the Normal layout as onTouchUp does.
        for (Trigger trigger : triggers) {
            if (trigger.action != null && trigger.action.equals("click"))
                trigger.perform();
        }
        if (pressedState != null)
            pressedState.stop(true);
        if (normalState != null)
            normalState.start();
    }

    /**
     * Movement is ignored. The Pressed layout is swapped back only by onTouchUp or onClick.
     */
    @Override
    public void onTouchMove(float x, float y) {
    }

    @Override
    public void onTouchCancel(float x, float y) {
    }

    @Override
    public void onDoubleClick() {
        // Runs "double" triggers only and leaves both layouts as they are.
        for (Trigger trigger : triggers) {
            if (trigger.action != null && trigger.action.equals("double"))
                trigger.perform();
        }
    }

    @Override
    public void onValueChanged(String identifier, float value) {
        if (identifier != null && identifier.equals(resolveString(visibility, "visibility"))) {
            // A value above 0 shows the element, while 0 or a negative value hides it. NaN hides
            // it too, because the comparison is false.
            toggled = !(value > 0);
            return;
        }
        updateBounds();
    }

    /**
     * Returns the value's name, or expected when the value is null. During parse, x, y, w and h
     * are created before visibility, so any callback from them is compared against the literal
     * fallback.
     */
    public String resolveString(AnimatedValue value, String expected) {
        if (value != null)
            return value.name;
        else
            return expected;
    }

    /**
     * Acts on Trigger, Normal and Pressed start tags. Other tags are skipped here, so the outer
     * loop walks through their contents. A Trigger is kept only if it parses, and a Normal or
     * Pressed layout that fails is set to null, so the touch handlers skip it. A second Normal or
     * Pressed element replaces the earlier one.
     */
    public final void parseChild(XmlPullParser parser) {
        if ("Trigger".equals(parser.getName())) {
            Trigger trigger = new Trigger(parentView);
            if (trigger.parse(parser, "Trigger")) {
                triggers.add(trigger);
            }
        } else if (parser.getName().equals("Normal")) {
            normalState = new LayoutParser(parentView);
            // Uses the listener as it stands at parse time; a later setListener does not reach
            // layouts already built.
            normalState.setParentGroup(listener);
            if (!normalState.parseUntilEndTag(parser, "Normal")) {
                normalState = null;
            }
        } else if (parser.getName().equals("Pressed")) {
            pressedState = new LayoutParser(parentView);
            pressedState.setParentGroup(listener);
            if (!pressedState.parseUntilEndTag(parser, "Pressed")) {
                pressedState = null;
            }
        }
    }

    /**
     * Only stores the node. The bounds keep their old offset until the next updateBounds.
     */
    public void setListener(LayoutNode listener) {
        this.listener = listener;
    }

    public void updateBounds() {
        // Does nothing until parse has created all four position values.
        if (xValue == null || yValue == null || widthValue == null || heightValue == null)
            return;
        bounds.set(xValue.getValue(), yValue.getValue(), xValue.getValue() + widthValue.getValue(), yValue.getValue() + heightValue.getValue());
        if (listener != null) {
            // Shifts by the parent's absolute position; local (10,20)-(110,60) with the parent at
            // (5,5) becomes (15,25)-(115,65).
            bounds.offset(listener.getAbsoluteX(), listener.getAbsoluteY());
        }
    }

    @Override
    public String getName(){
        return name;
    }

    @Override
    public void setClickable(String event){
        // Shares the toggled flag with visibility, so making the element unclickable also hides
        // it.
        setVisibility(event);
    }

    // "true" shows the element, "false" hides it, "toggle" flips it
    @Override
    public void setVisibility(String event){
        // Any other string leaves the flag unchanged, and a null event throws
        // NullPointerException.
        if(event.equals("true"))
            toggled=false;
        else if(event.equals("false"))
            toggled=true;
        else if(event.equals("toggle"))
            toggled=!toggled;
    }

    @Override
    public void setAnimation(String event){

    }
}
