/*
 * Turns an element tag of an XML scene into an Android view whose look follows its AnimatedValues.
 * parseCommonAttributes must run first: it builds every value, and each value reports changes to
 * onValueChanged, which onPropertyChanged maps to a view setter, a re-measure or a parent layout
 * request. parseChildren then reads nested tags up to the end tag, registering keyframe animations
 * and adding child elements, and calls applyAll once at the end. Parents size each child exactly
 * at its width/height in measureElements and place it at getLayoutX/getLayoutY in layoutElements,
 * while offsetX/offsetY move it by translation without a layout pass.
 */
package com.zk.adengine.lk_view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import animation.AlphaAnimation;
import animation.ImageSourceAnimation;
import animation.PositionAnimation;
import animation.RotationAnimation;
import animation.SizeAnimation;
import animation.TimedAnimation;

import element.AnimatedElement;

import engine.AdContext;

import event.PropertyListener;

import org.xmlpull.v1.XmlPullParser;

import value.AnimatedValue;

/**
 * Base of the visible elements of an XML scene (Image, Text, ImageNumber, Frame). Position, size,
 * alpha (0..255), rotation and visibility are AnimatedValues read from the element's attributes;
 * the element is placed by its parent at x/y plus the offset of its group, and runs the keyframe
 * animations nested in its tag.
 */
public class AdBaseView extends ViewGroup implements ViewEventListener.ViewElement, AnimatedValue.ValueListener,
        PropertyListener, element.AnimationTarget, AnimatedElement {
    public AdContext adContext;
    public String name;
    public AnimatedValue x;
    public AnimatedValue y;
    public AnimatedValue width;
    public AnimatedValue height;
    public AnimatedValue alpha;
    public AnimatedValue rotation;
    public AnimatedValue pivotX;
    public AnimatedValue pivotY;
    public AnimatedValue offsetX;
    public AnimatedValue offsetY;
    public AnimatedValue visibility;
    public Rect bounds = new Rect();
    public LayoutNode layout;
    public ArrayList<TimedAnimation> animations = new ArrayList<>();

    public AdBaseView(AdContext adContext) {
        super(adContext.context);
        this.adContext = adContext;
        setWillNotDraw(false);
    }

    public void parseCommonAttributes(XmlPullParser parser) {
        name = parser.getAttributeValue(null, "name");
        // The values are built before any group is set, so layout is still null here and
        // getLayoutX falls back to x alone.
        x = new AnimatedValue(adContext, "x", parser.getAttributeValue(null, "x"), 0, this, true);
        y = new AnimatedValue(adContext, "y", parser.getAttributeValue(null, "y"), 0, this, true);
        String w = parser.getAttributeValue(null, "w");
        // "w" wins over "width" when both are given; with neither, the value starts from the
        // default 0, which Text treats as a request to size itself from its text.
        w = w == null ? parser.getAttributeValue(null, "width") : w;
        width = new AnimatedValue(adContext, "width", w, 0, this, true);
        String h = parser.getAttributeValue(null, "h");
        h = h == null ? parser.getAttributeValue(null, "height") : h;
        height = new AnimatedValue(adContext, "height", h, 0, this, true);
        // Alpha defaults to 0xff, fully opaque, and visibility below defaults to 1, shown.
        alpha = new AnimatedValue(adContext, "alpha", parser.getAttributeValue(null, "alpha"), 0xff, this, false);
        String angle = parser.getAttributeValue(null, "rotation");
        angle = angle == null ? parser.getAttributeValue(null, "angle") : angle;
        rotation = new AnimatedValue(adContext, "rotation", angle, 0, this, false);
        pivotX = new AnimatedValue(adContext, "pivotX", parser.getAttributeValue(null, "pivotX"), 0, this, true);
        pivotY = new AnimatedValue(adContext, "pivotY", parser.getAttributeValue(null, "pivotY"), 0, this, true);
        // Offsets have no attribute: they start at 0 and change only through setPosition or
        // translate.
        offsetX = new AnimatedValue(adContext, "offsetX", null, 0, this, false);
        offsetY = new AnimatedValue(adContext, "offsetY", null, 0, this, false);
        visibility = new AnimatedValue(adContext, "visibility", parser.getAttributeValue(null, "visibility"), 1, this, false);
        updateBounds();
    }

    // Reads the animations nested in the element up to its end tag.
    public boolean parseBaseAttributes(XmlPullParser parser, String endTag) {
        // Child element tags are skipped here, so only animations attach to the element.
        return parseChildren(parser, endTag, false);
    }

    // Reads the animations and the child elements nested in the element up to its end tag.
    public boolean parseContent(XmlPullParser parser, String endTag) {
        return parseChildren(parser, endTag, true);
    }

    /**
     * Returns true only when an END_TAG named endTag is reached, after applyAll has pushed every
     * value to the view; reaching the end of the document or any exception returns false. A
     * child's own parse reads through its end tag, so this loop resumes after the child.
     */
    public final boolean parseChildren(XmlPullParser parser, String endTag, boolean withChildren) {
        try {
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    TimedAnimation animation = createAnimation(tag);
                    if (animation != null) {
                        // An animation that fails to parse is dropped: it is neither registered
                        // with the context nor played by startAnimation.
                        if (animation.parseXml(parser)) {
                            adContext.registerAnimation(animation);
                            animations.add(animation);
                        }
                    } else if (withChildren) {
                        // A tag that is neither an animation nor a known element gives null here
                        // and is ignored, as is a child whose parse failed.
                        AdBaseView child = parseChild(tag, parser);
                        if (child != null) {
                            addView(child);
                            if (child.getName() != null) {
                                // Only named children go into the context's lookup, which is how
                                // scene commands reach them by name.
                                adContext.namedElements.put(child.getName(), child);
                            }
                        }
                    }
                } else if (event == XmlPullParser.END_TAG && parser.getName().equals(endTag)) {
                    applyAll();
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final TimedAnimation createAnimation(String tag) {
        if (tag.equals("AlphaAnimation")) {
            return new AlphaAnimation(this);
        } else if (tag.equals("PositionAnimation")) {
            return new PositionAnimation(this);
        } else if (tag.equals("SizeAnimation")) {
            return new SizeAnimation(this);
        } else if (tag.equals("RotationAnimation")) {
            return new RotationAnimation(this);
        } else if (tag.equals("SourcesAnimation") && this instanceof AsyncImageView) {
            return new ImageSourceAnimation((AsyncImageView) this);
        }
        return null;
    }

    public final AdBaseView parseChild(String tag, XmlPullParser parser) {
        // Mask and Paint become image elements too; the tag is passed on so the child parses up to
        // the matching end tag.
        if (tag.equals("Image") || tag.equals("Mask") || tag.equals("Paint")) {
            AsyncImageView image = new AsyncImageView(adContext);
            return image.parseAttributes(parser, tag) ? image : null;
        } else if (tag.equals("Text")) {
            DeviceTypeHelper text = new DeviceTypeHelper(adContext);
            return text.loadFromXml(parser, tag) ? text : null;
        } else if (tag.equals("ImageNumber")) {
            NumberView number = new NumberView(adContext);
            return number.loadFromXml(parser, tag) ? number : null;
        } else if (tag.equals("Frame")) {
            ClickableLayer frame = new ClickableLayer(adContext);
            return frame.inflateAttributes(parser, tag) ? frame : null;
        }
        return null;
    }

    // Puts the element under a group: it follows the group's position, alpha and visibility.
    public void setLayoutListener(LayoutNode node) {
        layout = node;
        node.addObserver(this);
        // An element not yet under a view is added to the scene root so that it is measured and
        // laid out at all.
        if (getParent() == null) {
            adContext.rootLayer.addView(this);
        }
        applyAll();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public AdContext getRoot() {
        return adContext;
    }

    public float getLayoutX() {
        // The group's absolute position is added, e.g. x 10 in a group at absolute X 40 gives a
        // left edge of 50.
        return x.getValue() + (layout != null ? layout.getAbsoluteX() : 0);
    }

    public float getLayoutY() {
        return y.getValue() + (layout != null ? layout.getAbsoluteY() : 0);
    }

    @Override
    public void setSize(float w, float h) {
        // Each setValue reports back through onPropertyChanged, which updates bounds and requests
        // layout.
        width.setValue(w);
        height.setValue(h);
    }

    @Override
    public void setPosition(float px, float py) {
        // The offset becomes the view's translation, so the element moves without a new layout
        // pass.
        offsetX.setValue(px);
        offsetY.setValue(py);
    }

    @Override
    public void translate(float dx, float dy) {
        // Same as setPosition: the offset is set to dx, dy.
        setPosition(dx, dy);
    }

    // A keyframe or button-state alpha is on the scene's 0..255 scale, as a group's is: it becomes
    // the element's own alpha, which applyAlpha turns into the view's.
    @Override
    public void setAlpha(float a) {
        alpha.setValue(a);
    }

    @Override
    public void setScale(float scale) {
        // Scale goes straight to the view, not through an AnimatedValue, so applyAll does not
        // restore it.
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void startAnimation() {
        for (TimedAnimation a : animations) {
            a.start();
        }
    }

    // Rewinds the animations to their first frame.
    @Override
    public void cancelAnimation() {
        for (TimedAnimation a : animations) {
            a.reset();
        }
    }

    // Stops the animations where they are.
    @Override
    public void endAnimation() {
        for (TimedAnimation a : animations) {
            a.stop();
        }
    }

    // Sets one of the element's values by its name, as a scene command does.
    public void setProperty(String property, float value) {
        // Offsets and unknown names give null and the command is ignored.
        AnimatedValue v = valueNamed(property);
        if (v != null) {
            v.setValue(value);
        }
    }

    public final AnimatedValue valueNamed(String property) {
        if (property.equals("x")) {
            return x;
        } else if (property.equals("y")) {
            return y;
        } else if (property.equals("w") || property.equals("width")) {
            return width;
        } else if (property.equals("h") || property.equals("height")) {
            return height;
        } else if (property.equals("alpha")) {
            return alpha;
        } else if (property.equals("rotation")) {
            return rotation;
        } else if (property.equals("visibility")) {
            return visibility;
        } else if (property.equals("pivotX")) {
            return pivotX;
        } else if (property.equals("pivotY")) {
            return pivotY;
        }
        return null;
    }

    @Override
    public void onValueChanged(String property, float value) {
        onPropertyChanged(property, value);
    }

    public void onPropertyChanged(String property, float value) {
        if (property == null) {
            return;
        }
        // Position only takes effect when the parent lays out its children again.
        if (property.equals("x") || property.equals("y")) {
            requestParentLayout();
        } else if (property.equals("width") || property.equals("height")) {
            // Size changes need this view re-measured and the parent to place it again, since
            // measured size comes from width/height.
            updateBounds();
            requestLayout();
            requestParentLayout();
            invalidate();
        } else if (property.equals("alpha")) {
            applyAlpha();
        } else if (property.equals("rotation")) {
            setRotation(value);
        } else if (property.equals("pivotX")) {
            setPivotX(value);
        } else if (property.equals("pivotY")) {
            setPivotY(value);
        } else if (property.equals("visibility")) {
            applyVisibility();
        } else if (property.equals("offsetX")) {
            setTranslationX(value);
        } else if (property.equals("offsetY")) {
            setTranslationY(value);
        }
    }

    // A change of the group this element belongs to.
    @Override
    public void notifyChanged(String property) {
        // Only a group's position, alpha and visibility are passed on; other group properties
        // leave the element unchanged.
        if (property.equals("x") || property.equals("y")) {
            requestParentLayout();
        } else if (property.equals("alpha")) {
            applyAlpha();
        } else if (property.equals("visibility")) {
            applyVisibility();
        }
    }

    public final void applyAll() {
        // A null x means parseCommonAttributes has not run yet, so there are no values to apply.
        if (x == null) {
            return;
        }
        updateBounds();
        applyAlpha();
        applyVisibility();
        setRotation(rotation.getValue());
        // A pivot of 0,0 keeps the view's default pivot at its centre, so such an element rotates
        // about its middle rather than its top-left corner.
        if (pivotX.getValue() != 0 || pivotY.getValue() != 0) {
            setPivotX(pivotX.getValue());
            setPivotY(pivotY.getValue());
        }
        requestParentLayout();
    }

    public final void updateBounds() {
        // Floats are truncated, e.g. a width of 12.7 gives a bound 12 pixels wide.
        bounds.set(0, 0, (int) width.getValue(), (int) height.getValue());
    }

    public final void applyAlpha() {
        float groupAlpha = layout != null ? layout.getAbsoluteAlpha() / 0xff : 1;
        // The scene's 0..255 scale is mapped to the view's 0..1, e.g. an own alpha of 128 with no
        // group gives about 0.50.
        super.setAlpha(alpha.getValue() / 0xff * groupAlpha);
    }

    public final void applyVisibility() {
        // The element is hidden when its own visibility or its group's absolute visibility is 0.
        boolean shown = visibility.getValue() != 0 && (layout == null || layout.getAbsoluteVisibility() != 0);
        // INVISIBLE keeps the element measured and placed while hidden, and makes isDisabled true.
        setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
    }

    public final void requestParentLayout() {
        // The parent positions its children itself in layoutElements, so moving this view means
        // laying out the parent again.
        if (getParent() instanceof View) {
            ((View) getParent()).requestLayout();
        }
    }

    // "true" shows the element, "false" hides it, "toggle" flips it.
    @Override
    public void setVisibility(String state) {
        // Any other string is ignored; the change goes through the visibility value, so
        // applyVisibility runs through onPropertyChanged.
        if (state.equals("true")) {
            visibility.setValue(1);
        } else if (state.equals("false")) {
            visibility.setValue(0);
        } else if (state.equals("toggle")) {
            visibility.setValue(visibility.getValue() != 0 ? 0 : 1);
        }
    }

    // "play" starts the element's animations, "stop" rewinds them.
    @Override
    public void setAnimation(String state) {
        if (state.equals("play")) {
            startAnimation();
        } else if (state.equals("stop")) {
            // "stop" rewinds through cancelAnimation rather than pausing through endAnimation.
            cancelAnimation();
        }
    }

    @Override
    public void setClickable(String state) {
        if (state.equals("true")) {
            setClickable(true);
        } else if (state.equals("false")) {
            setClickable(false);
        } else if (state.equals("toggle")) {
            setClickable(!isClickable());
        }
    }

    public boolean isDisabled() {
        // A hidden element is not touchable and counts as disabled.
        return getVisibility() != View.VISIBLE;
    }

    /**
     * Does nothing here; subclasses that respond to taps override it.
     */
    public void onClick() {
    }

    public void onDoubleClick() {
    }

    public boolean isBlended() {
        return false;
    }

    public boolean isFinished() {
        return false;
    }

    // Called when a bitmap the element waits for has arrived.
    public void onLoaded() {
        postInvalidate();
    }

    // Shows the image file of the given name, decoded off the main thread.
    public void loadImageAsync(String src) {
    }

    public void release() {
        // Animations are rewound before the subclass frees its own resources in onRelease.
        cancelAnimation();
        onRelease();
    }

    public void onRelease() {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs passed in do not size this view: its measured size is always its own width and
        // height.
        measureElements(this, widthMeasureSpec, heightMeasureSpec);
        // Reads width and height, so parseCommonAttributes must have run before the first measure.
        setMeasuredDimension((int) width.getValue(), (int) height.getValue());
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutElements(this);
    }

    // Measures the elements in an element or in the scene root at their own width and height.
    public static void measureElements(ViewGroup group, int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AdBaseView) {
                AdBaseView c = (AdBaseView) child;
                // Each element is measured at exactly its own size, whatever room the parent
                // offers.
                child.measure(MeasureSpec.makeMeasureSpec((int) c.width.getValue(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec((int) c.height.getValue(), MeasureSpec.EXACTLY));
            } else {
                // Views that are not scene elements get the parent's own specs.
                child.measure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    // Places the elements in an element or in the scene root at their x/y.
    public static void layoutElements(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Non-element views are placed at 0,0; element positions are truncated to whole
            // pixels.
            int left = child instanceof AdBaseView ? (int) ((AdBaseView) child).getLayoutX() : 0;
            int top = child instanceof AdBaseView ? (int) ((AdBaseView) child).getLayoutY() : 0;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
