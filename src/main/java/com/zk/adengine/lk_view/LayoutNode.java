/*
 * Builds a group node from layout XML and keeps its position, size, alpha, rotation and visibility
 * as bound animated values. parseElement reads the node's attributes and then walks the child
 * tags. It hands each known tag to a per-node table of parse callbacks, which create images, text,
 * frames, sliders, buttons, animations and nested groups, register named ones with the host, and
 * link them back to this node. Nested groups become observers of their parent, so notifications
 * fan out down the tree, while the getAbsolute methods climb the parent chain to sum offsets and
 * rotations and multiply alpha and visibility. Value changes arrive through onValueChanged and
 * setProperty, which also start or reset animations and switch sliders when visibility changes.
 */
package com.zk.adengine.lk_view;

import android.text.TextUtils;

import animation.AlphaAnimation;
import animation.PositionAnimation;
import animation.RotationAnimation;
import animation.TimedAnimation;

import engine.AdContext;

import event.ActionListener;
import event.Callback;
import event.PropertyListener;

import app.ui4.InteractiveElement;

import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

import slider.Slider;

import value.AnimatedValue;

public class LayoutNode implements PropertyListener, AnimatedValue.ValueListener, ActionListener {
    /**
     * Position from setPosition, added on top of the x and y attribute values in getAbsoluteX and
     * getAbsoluteY.
     */
    public float yPos;
    public float xPos;
    public float rotationYValue;
    public float rotationXValue;
    public float rotationValue;
    public AdContext host;
    public String name;
    public AnimatedValue x;
    public AnimatedValue y;
    public AnimatedValue width;
    public AnimatedValue rotationX;
    public AnimatedValue rotationY;
    public AnimatedValue rotation;
    public AnimatedValue height;
    public AnimatedValue clip;
    public AnimatedValue layered;
    public AnimatedValue visibility;
    public AnimatedValue alpha;
    /**
     * Shifts from setOffset and translate, also added into the absolute position.
     */
    public float yShift;
    public float xShift;
    /**
     * Multiplier in getAbsoluteVisibility; read once from the active attribute and changed
     * afterwards only by setVisibility(float).
     */
    public float activeValue;
    /**
     * Listeners told of property changes; child groups add themselves here through setParent.
     */
    public ArrayList<PropertyListener> observers;
    public LayoutNode parent;
    public Object tag;
    /**
     * Runtime alpha from setAlpha on a 0 to 255 scale, multiplied with the alpha attribute in
     * getAbsoluteAlpha.
     */
    public float alphaValue;
    /**
     * Maps a child tag name to the callback that parses it; filled by initParsers.
     */
    public HashMap<String, Callback<XmlPullParser, Void>> parsers;
    /**
     * Images of a layered group that have no blend mode; parseImage keeps them here instead of
     * linking them to this node.
     */
    public ArrayList<AsyncImageView> images;
    public ArrayList<TimedAnimation> animations;
    public ArrayList<Slider> sliders;
    public ArrayList<InteractiveElement> buttons;

    /**
     * alphaValue starts at 255 so getAbsoluteAlpha yields the alpha attribute unchanged until
     * setAlpha is called; the parser table must exist before parseElement runs.
     */
    public LayoutNode(AdContext host) {
        this.host = host;
        this.observers = new ArrayList<>();
        this.alphaValue = 255;
        this.animations = new ArrayList<>();
        this.sliders = new ArrayList<>();
        this.buttons = new ArrayList<>();
        this.images = new ArrayList<>();
        initParsers();
    }

    @Override
    public void start() {
        // Stops every animation in the list rather than starting it; endAnimation routes here.
        for (TimedAnimation ta : this.animations) {
            ta.stop();
        }
    }

    @Override
    public void setRotation(float rotationValue) {
        this.rotationValue = rotationValue;
        for (PropertyListener l : observers) {
            l.notifyChanged("rotation");
        }
    }

    @Override
    public void setAnimation(String action) {
        if (action.equals("play")) {
            play();
        } else if (action.equals("stop")) {
            stop();
        }
    }

    @Override
    public void notifyChanged(String event) {
        // Forwards the event unchanged, so a child group relays its parent's notifications on to
        // its own observers.
        for (PropertyListener l : observers) {
            l.notifyChanged(event);
        }
    }

    public void addObserver(PropertyListener l) {
        observers.add(l);
    }

    /**
     * Valid only after parseElement has created height.
     */
    public float getHeight() {
        return height.getValue();
    }

    /**
     * Frames are kept in no list here; they reach this node only as its layout listener and, if
     * named, through the host's named elements.
     */
    public final void parseFrame(XmlPullParser parser) {
        final ClickableLayer frame = new ClickableLayer(host);
        if (frame.inflateAttributes(parser, "Frame")) {
            frame.setTag(tag);
            frame.setLayoutListener(this);
            if (frame.getName() != null) {
                host.namedElements.put(frame.getName(), frame);
            }
        }
    }

    /**
     * Sums the rotation attribute and the runtime rotation of this node and of every ancestor; a
     * parent whose total is 30 and a child with attribute 15 and setRotation(10) give 55.
     */
    public float getAbsoluteRotation() {
        return (parent != null ? parent.getAbsoluteRotation() : 0) + rotation.getValue() + rotationValue;
    }

    /**
     * Returns false when the document ends before closeTag or when any step throws; returns true
     * once the closing tag is reached and the values are bound.
     */
    public boolean parseElement(XmlPullParser parser, String closeTag) {
        try {
            name = parser.getAttributeValue(null, "name");
            // All attributes are read before the child loop because parseImage reads layered while
            // the children are parsed.
            x = new AnimatedValue(host, "x", parser.getAttributeValue(null, "x"), 0, null, true);
            y = new AnimatedValue(host, "y", parser.getAttributeValue(null, "y"), 0, null, true);
            String w = parser.getAttributeValue(null, "w");
            // The short names win: w, h and rotation are used when present, and width, height and
            // angle only as fallbacks.
            w = w == null ? parser.getAttributeValue(null, "width") : w;
            width = new AnimatedValue(host, "width", w, 0, null, true);
            String h = parser.getAttributeValue(null, "h");
            h = h == null ? parser.getAttributeValue(null, "height") : h;
            height = new AnimatedValue(host, "height", h, 0, null, true);
            alpha = new AnimatedValue(host, "alpha", parser.getAttributeValue(null, "alpha"), 0xff, null, false);
            String angle = parser.getAttributeValue(null, "rotation");
            angle = angle == null ? parser.getAttributeValue(null, "angle") : angle;
            rotation = new AnimatedValue(host, "rotation", angle, 0, null, false);
            rotationX = new AnimatedValue(host, "rotationX", parser.getAttributeValue(null, "rotationX"), 0, null, false);
            rotationY = new AnimatedValue(host, "rotationY", parser.getAttributeValue(null, "rotationY"), 0, null, false);
            // Active is evaluated once into a plain float, so later changes to it come only
            // through setVisibility(float).
            activeValue = new AnimatedValue(host, "active", parser.getAttributeValue(null, "active"), 1, null, false).getValue();
            visibility = new AnimatedValue(host, "visibility", parser.getAttributeValue(null, "visibility"), 1, null, false);
            layered = new AnimatedValue(host, "layered", parser.getAttributeValue(null, "layered"), 0, null, false);
            clip = new AnimatedValue(host, "clip", parser.getAttributeValue(null, "clip"), 0, null, false);

            while (true) {
                // Each child parser consumes its own subtree, so a nested Group end tag is eaten
                // by the nested parse and does not end this one.
                int eventType = parser.next();
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    return false;
                } else if (eventType == XmlPullParser.START_TAG) {
                    // Unknown tags are skipped, but the loop still visits their inner tags, so
                    // known tags nested inside them are parsed as children of this node.
                    Callback<XmlPullParser, Void> f = parsers.get(parser.getName());
                    if (f != null) {
                        f.apply(parser);
                    }
                } else if (eventType == XmlPullParser.END_TAG && parser.getName().equals(closeTag)) {
                    break;
                }
            }
            // Values are bound to this node only after the whole subtree has been parsed.
            applyLayout();

        } catch (Throwable ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Same linking as frames: shared tag, this node as layout listener and an optional name;
     * nothing is stored on this node.
     */
    public final void parseText(XmlPullParser parser) {
        DeviceTypeHelper view = new DeviceTypeHelper(host);
        if (view.loadFromXml(parser, "Text")) {
            view.setTag(tag);
            view.setLayoutListener(this);
            if (view.getName() != null) {
                host.namedElements.put(view.getName(), view);
            }
        }
    }

    public ArrayList<AsyncImageView> getImages() {
        return images;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void onLayoutChanged(float width, float height) {
    }

    /**
     * Kept apart from setPosition so both add into the absolute position; observers get x and y,
     * and this node's buttons recompute their bounds.
     */
    @Override
    public void setOffset(float x, float y) {
        xShift = x;
        yShift = y;
        for (PropertyListener o : observers) {
            o.notifyChanged("x");
            o.notifyChanged("y");
        }
        for (InteractiveElement e : buttons) {
            e.updateBounds();
        }
    }

    public final void parseAlphaAnimation(XmlPullParser parser) {
        AlphaAnimation a = new AlphaAnimation(this);
        if (a.parseXml(parser)) {
            host.registerAnimation(a);
            animations.add(a);
        }
    }

    /**
     * Example: a parent at absolute 10, an x attribute of 5, a position of 2 and a shift of 3 give
     * 20.
     */
    public float getAbsoluteX() {
        return (parent != null ? parent.getAbsoluteX() : 0) + x.getValue() + xPos + xShift;
    }

    @Override
    public AdContext getRoot() {
        return host;
    }

    /**
     * Each callback captures this node, so children parsed through it attach to the node whose
     * table was used.
     */
    public void initParsers() {
        parsers = new HashMap<>();
        parsers.put("Image", new Callback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                dispatchImage(LayoutNode.this, parser);
                return null;
            }
        });
        // A Mask or a Paint is an Image with a sprite mask or a drawing overlay.
        parsers.put("Mask", parsers.get("Image"));
        // One shared callback is enough because parseImage passes the current tag name as the
        // close tag.
        parsers.put("Paint", parsers.get("Image"));
        parsers.put("Frame", new Callback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                dispatchFrame(LayoutNode.this, parser);
                return null;
            }
        });
        parsers.put("Text", new Callback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                dispatchText(LayoutNode.this, parser);
                return null;
            }
        });
        parsers.put("ImageNumber", new Callback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                dispatchImageNumber(LayoutNode.this, parser);
                return null;
            }
        });
        parsers.put("Slider", new Callback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                dispatchSlider(LayoutNode.this, parser);
                return null;
            }
        });
        parsers.put("Button", new Callback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                dispatchButton(LayoutNode.this, parser);
                return null;
            }
        });
        parsers.put("Group", new Callback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                dispatchGroup(LayoutNode.this, parser);
                return null;
            }
        });
        parsers.put("PositionAnimation", new Callback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                dispatchPositionAnimation(LayoutNode.this, parser);
                return null;
            }
        });
        parsers.put("AlphaAnimation", new Callback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                dispatchAlphaAnimation(LayoutNode.this, parser);
                return null;
            }
        });
        parsers.put("RotationAnimation", new Callback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                dispatchRotationAnimation(LayoutNode.this, parser);
                return null;
            }
        });
    }

    public float getAbsoluteRotationY() {
        return (parent != null ? parent.getAbsoluteRotationY() : 0) + rotationY.getValue() + rotationYValue;
    }

    @Override
    public void setPosition(float x, float y) {
        xPos = x;
        yPos = y;
        for (PropertyListener o : observers) {
            o.notifyChanged("x");
            o.notifyChanged("y");
        }
        for (InteractiveElement e : buttons) {
            e.updateBounds();
        }
    }

    /**
     * Scales the runtime alpha by this node's alpha attribute and the parent's result, each over
     * 255, then rounds. Example: runtime 255, attribute 128 and no parent give 255 * 128 / 255 +
     * 0.5 = 128.5, truncated to 128; a child with attribute 255 under that parent also gets 128.
     */
    public float getAbsoluteAlpha() {
        float parentAlpha = this.parent != null ? (this.parent.getAbsoluteAlpha() / 0xff) : 1;
        float alphaMult = (float) this.alpha.getValue() * parentAlpha;
        return (int) (0.5f + this.alphaValue * alphaMult / 0xff);
    }

    @Override
    public void setVisible(float value) {
        visibility.setValue(value);
    }

    @Override
    public void setVisibility(float visibility) {
        // Sets the active multiplier and reuses the visibility branch of setProperty, so
        // animations, sliders and the host react to the new absolute visibility.
        this.activeValue = visibility;
        this.setProperty("visibility", 0);
    }

    /**
     * False before parseElement, while clip is still null; any value other than exactly 1 counts
     * as unclipped.
     */
    public boolean isClipped() {
        return clip != null && (clip.getValue() == 1);
    }

    @Override
    public void play() {
        for (TimedAnimation ta : this.animations) {
            ta.start();
        }
    }

    /**
     * The product runs down the chain, so a 0 in any ancestor, in visibility or in active hides
     * the node. Example: parent 1, visibility 1 and active 0 give 0.
     */
    public float getAbsoluteVisibility() {
        return (this.parent != null ? this.parent.getAbsoluteVisibility() : 1) * this.visibility.getValue() * activeValue;
    }

    @Override
    public void setAlpha(float alphaValue) {
        this.alphaValue = alphaValue;
        for (PropertyListener l : observers) {
            l.notifyChanged("alpha");
        }
    }

    public final void parseRotationAnimation(XmlPullParser parser) {
        RotationAnimation a = new RotationAnimation(this);
        if (a.parseXml(parser)) {
            host.registerAnimation(a);
            animations.add(a);
        }
    }

    /**
     * Sliders join the host's interactive list and this node's list, so visibility changes in
     * setProperty can switch them.
     */
    public final void parseSlider(XmlPullParser parser) {
        Slider s = new Slider(host);
        if (s.parse(parser, "Slider")) {
            host.interactives.add(s);
            if (s.getName() != null) {
                host.namedElements.put(s.getName(), s);
            }
            sliders.add(s);
        }
    }

    public final void addImage(AsyncImageView image) {
        images.add(image);
    }

    public final void parseImageNumber(XmlPullParser parser) {
        final NumberView img = new NumberView(host);
        if (img.loadFromXml(parser, "ImageNumber")) {
            img.setTag(tag);
            img.setLayoutListener(this);
            if (img.getName() != null) {
                host.namedElements.put(img.getName(), img);
            }
        }
    }

    /**
     * In a layered group an image without a blend mode is only collected in images and gets no tag
     * or layout listener; every other image is linked like the other elements.
     */
    public final void parseImage(XmlPullParser parser) {
        final AsyncImageView img = new AsyncImageView(host);
        if (img.parseAttributes(parser, parser.getName())) {
            if ((this.layered.getValue() != 1) || !TextUtils.isEmpty(img.getXfermode())) {
                initImage(img);
            } else {
                addImage(img);
            }
        }
    }

    @Override
    public void setRotationX(float rotationValue) {
        this.rotationXValue = rotationValue;
        for (PropertyListener l : observers) {
            l.notifyChanged("rotationX");
        }
    }

    /**
     * Makes this node an observer of its parent, so the parent's notifications reach it and are
     * relayed further down.
     */
    public void setParent(LayoutNode node) {
        this.parent = node;
        node.addObserver(this);
    }

    // Accepts "true", "false" or "toggle".
    @Override
    public void setVisibility(String state) {
        // Any other string is ignored; toggle sets 0 only when the value is exactly 1 and sets 1
        // for every other value.
        if (state.equals("true")) {
            visibility.setValue(1);
        } else if (state.equals("false")) {
            visibility.setValue(0);
        } else if (state.equals("toggle")) {
            if (visibility.getValue() == 1) {
                visibility.setValue(0);
            } else {
                visibility.setValue(1);
            }
        }
    }

    @Override
    public void stop() {
        for (TimedAnimation ta : this.animations) {
            // Resets each animation; cancelAnimation and the hidden branch of setProperty come
            // here.
            ta.reset();
        }
    }

    @Override
    public void dispatchEvent(String event) {
        // Only observers that also take actions, such as child groups, receive the event and can
        // pass it on.
        for (PropertyListener l : observers) {
            if (l instanceof ActionListener) {
                ((ActionListener) l).dispatchEvent(event);
            }
        }
    }

    public float getAbsoluteRotationX() {
        return (parent != null ? parent.getAbsoluteRotationX() : 0) + rotationX.getValue() + rotationXValue;
    }

    public void setTag(Object data) {
        this.tag = data;
    }

    public ArrayList<PropertyListener> getObservers() {
        return this.observers;
    }

    public float getWidth() {
        return width.getValue();
    }

    public final void parsePositionAnimation(XmlPullParser parser) {
        PositionAnimation a = new PositionAnimation(this);
        if (a.parseXml(parser)) {
            host.registerAnimation(a);
            animations.add(a);
        }
    }

    /**
     * Passes this node to each value's bind; layered and clip are left unbound.
     */
    public void applyLayout() {
        this.x.bind(this);
        this.y.bind(this);
        this.width.bind(this);
        this.height.bind(this);
        this.alpha.bind(this);
        this.rotation.bind(this);
        this.rotationX.bind(this);
        this.rotationY.bind(this);
        this.visibility.bind(this);
    }

    /**
     * The tag is set before parsing so the child's own elements receive it; the parent link comes
     * only after a successful parse, so the child's subtree is built without it.
     */
    public final void parseGroup(XmlPullParser p) {
        final LayoutNode node = new LayoutNode(host);
        node.setTag(tag);
        if (node.parseElement(p, "Group")) {
            node.setParent(LayoutNode.this);
            if (node.getName() != null) {
                host.namedElements.put(node.getName(), node);
            }
        }
    }

    @Override
    public void setRotationY(float rotationValue) {
        this.rotationYValue = rotationValue;
        for (PropertyListener l : observers) {
            l.notifyChanged("rotationY");
        }
    }

    /**
     * The listener is set before parsing; a parsed button joins the host's interactive list and,
     * if named, the named elements.
     */
    public final void parseButton(XmlPullParser parser) {
        InteractiveElement b = new InteractiveElement(host);
        b.setListener(this);
        if (b.parse(parser, "Button")) {
            host.interactives.add(b);
            if (b.getName() != null) {
                host.namedElements.put(b.getName(), b);
            }
        }
    }

    /**
     * Observers are told first, then an x or y change moves button bounds, and a visibility change
     * starts or resets animations, switches sliders and reports the absolute visibility to the
     * host under name.visibility as a string such as 1.0 or 0.0.
     */
    @Override
    public void setProperty(String name, float value) {
        for (PropertyListener l : observers) {
            l.notifyChanged(name);
        }
        if (name.equals("x") || name.equals("y")) {
            for (InteractiveElement e : buttons) {
                e.updateBounds();
            }
        }

        if (name.equals("visibility")) {
            // Any non-zero product counts as visible, so a partial value such as 0.5 still plays
            // the animations.
            if (getAbsoluteVisibility() != 0) {
                play();
                for (Slider s : sliders) {
                    s.applyState("true");
                }
            } else {
                stop();
                for (Slider s : sliders) {
                    s.applyState("false");
                }
            }
            if (this.name != null) {
                host.notifyPropertyChanged(this.name + ".visibility", getAbsoluteVisibility() + "");
            }
        }
    }

    /**
     * Links an image as an element of this node: shared tag, this node as layout listener, and
     * registration under its name.
     */
    public final void initImage(AsyncImageView view) {
        view.setTag(tag);
        view.setLayoutListener(this);
        if (view.getName() != null) {
            host.namedElements.put(view.getName(), view);
        }
    }

    public float getAbsoluteY() {
        return (parent != null ? parent.getAbsoluteY() : 0) + y.getValue() + yPos + yShift;
    }

    // A group takes no touches of its own.
    @Override
    public void setClickable(String state) {
    }

    /**
     * Values bound in applyLayout report here, so their changes take the same path as setProperty.
     */
    @Override
    public void onValueChanged(String name, float value) {
        setProperty(name, value);
    }

    /**
     * Writes through the animated values, so getWidth and getHeight return the new size.
     */
    @Override
    public void setSize(float w, float h) {
        width.setValue(w);
        height.setValue(h);
    }

    // A group has no scale of its own; its elements keep theirs.
    @Override
    public void setScale(float scale) {
    }

    @Override
    public void startAnimation() {
        play();
    }

    @Override
    public void cancelAnimation() {
        stop();
    }

    /**
     * Routes to start(), which stops the animations.
     */
    @Override
    public void endAnimation() {
        start();
    }

    /**
     * The shift is replaced, not added to the current one.
     */
    @Override
    public void translate(float dx, float dy) {
        setOffset(dx, dy);
    }

    public void addButton(InteractiveElement b) {
        buttons.add(b);
    }

    /**
     * Static helpers that the callbacks in initParsers use to reach the instance parse methods.
     */
    public static void dispatchSlider(LayoutNode layoutNode, XmlPullParser parser) {
        layoutNode.parseSlider(parser);
    }

    public static void dispatchImage(LayoutNode layoutNode, XmlPullParser parser) {
        layoutNode.parseImage(parser);
    }

    public static void dispatchImageNumber(LayoutNode layoutNode, XmlPullParser parser) {
        layoutNode.parseImageNumber(parser);
    }

    public static void dispatchPositionAnimation(LayoutNode layoutNode, XmlPullParser parser) {
        layoutNode.parsePositionAnimation(parser);
    }

    public static void dispatchText(LayoutNode layoutNode, XmlPullParser parser) {
        layoutNode.parseText(parser);
    }

    public static void dispatchAlphaAnimation(LayoutNode layoutNode, XmlPullParser parser) {
        layoutNode.parseAlphaAnimation(parser);
    }

    public static void dispatchRotationAnimation(LayoutNode layoutNode, XmlPullParser parser) {
        layoutNode.parseRotationAnimation(parser);
    }

    public static void dispatchFrame(LayoutNode layoutNode, XmlPullParser parser) {
        layoutNode.parseFrame(parser);
    }

    public static void dispatchGroup(LayoutNode layoutNode, XmlPullParser parser) {
        layoutNode.parseGroup(parser);
    }

    public static void dispatchButton(LayoutNode layoutNode, XmlPullParser parser) {
        layoutNode.parseButton(parser);
    }
}
