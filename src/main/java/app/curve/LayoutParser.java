package app.curve;

import com.zk.adengine.lk_view.AsyncImageView;
import com.zk.adengine.lk_view.DeviceTypeHelper;
import com.zk.adengine.lk_view.NumberView;
import com.zk.adengine.lk_view.LayoutNode;
import com.zk.adengine.lk_view.ClickableLayer;
import com.zk.adengine.lk_view.RootLayer;

import java.util.ArrayList;
import java.util.HashMap;

import engine.AdContext;

import app.ui4.Trigger;

import element.AnimationTarget;
import event.Callback;

import org.xmlpull.v1.XmlPullParser;

/**
 * XML layout parser for ad template views.
 * <p>
 * Parses XML layout definitions and creates the matching view elements.
 * Supports Group, Frame, Image, Text, ImageNumber and Trigger tags.
 * </p>
 */
public class LayoutParser {
    
    /** Context the elements are created with */
    public AdContext context;
    
    /** Parsed layout elements */
    public ArrayList<AnimationTarget> elements;
    
    /** Trigger parsed from the layout, or null */
    public Trigger trigger;
    
    /** Tag handler mapping for layout element types */
    public HashMap<String, Callback<XmlPullParser, Void>> tagHandlers;
    
    /** Whether the layout is currently running */
    public boolean running;
    
    /** Root layer taken from the context */
    public RootLayer root;
    
    /** Parent layout group for nested layouts */
    public LayoutNode parentGroup;

    public LayoutParser(AdContext ctx) {
        this.context = ctx;
        // The root layer is read once here, so later changes to the context's root layer are not
        // seen by this parser.
        this.root = ctx.rootLayer;
        this.elements = new ArrayList<>();
        registerTagHandlers();
    }

    /**
     * Registers XML tag handlers for parsing different layout elements.
     */
    public final void registerTagHandlers() {
        // Builds a new map, so calling this again drops any handlers registered since.
        tagHandlers = new HashMap<>();
        tagHandlers.put("Image", new Callback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                parseImage(parser);
                return null;
            }
        });
        // A Mask or a Paint is an Image with a sprite mask or a drawing overlay.
        tagHandlers.put("Mask", tagHandlers.get("Image"));
        tagHandlers.put("Paint", tagHandlers.get("Image"));

        tagHandlers.put("Frame", new Callback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                parseFrame(parser);
                return null;
            }
        });

        tagHandlers.put("Text", new Callback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                parseText(parser);
                return null;
            }
        });

        tagHandlers.put("ImageNumber", new Callback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                parseImageNumber(parser);
                return null;
            }
        });

        tagHandlers.put("Group", new Callback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                parseGroup(parser);
                return null;
            }
        });

        tagHandlers.put("Trigger", new Callback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                parseTrigger(parser);
                return null;
            }
        });
    }

    /**
     * Parses a Group layout element.
     *
     * @param parser the XML parser
     */
    public final void parseGroup(XmlPullParser parser) {
        LayoutNode group = new LayoutNode(context);
        // Only a successfully parsed group is attached and listed. With no parent group set, it
        // goes on the root layer.
        if (group.parseElement(parser, "Group")) {
            if (parentGroup != null) {
                group.setParent(parentGroup);
            } else {
                root.addChild(group);
            }
            elements.add(group);
        }
    }

    /**
     * Parses a Trigger element for user interaction.
     *
     * @param parser the XML parser
     */
    public final void parseTrigger(XmlPullParser parser) {
        trigger = new Trigger(context);
        // A later Trigger tag replaces an earlier one. If that later tag fails to parse, the
        // trigger becomes null even when an earlier one succeeded.
        if (!trigger.parse(parser, "Trigger")) {
            trigger = null;
        }
    }

    /**
     * Checks if the layout is currently running.
     *
     * @return true if running
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * Sets the parent group for nested layouts.
     *
     * @param group the parent group
     */
    public void setParentGroup(LayoutNode group) {
        // Affects only elements parsed after this call. With null, new elements go on the root
        // layer.
        this.parentGroup = group;
    }

    /**
     * Starts the layout elements and the trigger.
     */
    public void start() {
        // Alpha (on the scene's 0..255 scale) and scale are restored to full because stop leaves
        // every element at 0. The order follows the order the elements were parsed.
        for (AnimationTarget element : elements) {
            element.setAlpha(0xff);
            element.setScale(1.0f);
            element.startAnimation();
        }
        if (trigger != null) {
            trigger.perform();
        }
        // Set only after every element has started and the trigger has been activated.
        running = true;
    }

    /**
     * Parses a Frame layout element.
     *
     * @param parser the XML parser
     */
    public final void parseFrame(XmlPullParser parser) {
        ClickableLayer frame = new ClickableLayer(context);
        if (frame.inflateAttributes(parser, "Frame")) {
            if (parentGroup != null) {
                frame.setLayoutListener(parentGroup);
            } else {
                root.addChild(frame);
            }
            elements.add(frame);
        }
    }

    /**
     * Parses XML until the specified end tag is encountered.
     * <p>
     * This method iterates through XML events and dispatches to registered
     * tag handlers for each element encountered.
     * </p>
     *
     * @param parser the XML parser
     * @param endTag the end tag to stop parsing at
     * @return true if end tag was found, false on error or end of document
     */
    public boolean parseUntilEndTag(XmlPullParser parser, String endTag) {
        try {
            while (true) {
                // Each call advances one event. A handler gets the parser on its start tag, and
                // any child tags it leaves unread are dispatched here as top-level tags.
                int eventType = parser.next();
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    return false;
                }
                if (eventType == XmlPullParser.START_TAG) {
                    String tagName = parser.getName();
                    Callback<XmlPullParser, Void> handler = tagHandlers.get(tagName);
                    // Unknown tag names are skipped without error, but their child tags are still
                    // visited and dispatched. Lookup is case-sensitive.
                    if (handler != null) {
                        handler.apply(parser);
                    }
                } else if (eventType == XmlPullParser.END_TAG && parser.getName().equals(endTag)) {
                    return true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Stops the layout elements.
     *
     * @param immediate selects which of the two stop routines each element runs
     */
    public void stop(boolean immediate) {
        for (AnimationTarget element : elements) {
            if (immediate) {
                element.cancelAnimation();
            } else {
                element.endAnimation();
            }
            // Elements are hidden on both stop paths, whichever stop routine ran.
            element.setAlpha(0.0f);
            element.setScale(0.0f);
        }
        running = false;
    }

    /**
     * Parses an ImageNumber element for numeric image display.
     *
     * @param parser the XML parser
     */
    public final void parseImageNumber(XmlPullParser parser) {
        NumberView number = new NumberView(context);
        if (number.loadFromXml(parser, "ImageNumber")) {
            if (parentGroup != null) {
                number.setLayoutListener(parentGroup);
            } else {
                root.addChild(number);
            }
            elements.add(number);
        }
    }

    /**
     * Passes the given offset to all elements.
     *
     * @param dx X offset
     * @param dy Y offset
     */
    public void translate(float dx, float dy) {
        // Each listed element receives the same offset, including elements that were attached to a
        // parent group.
        for (AnimationTarget element : elements) {
            element.translate(dx, dy);
        }
    }

    /**
     * Parses an Image layout element.
     *
     * @param parser the XML parser
     */
    public final void parseImage(XmlPullParser parser) {
        AsyncImageView image = new AsyncImageView(context);
        if (image.parseAttributes(parser, parser.getName())) {
            if (parentGroup != null) {
                image.setLayoutListener(parentGroup);
            } else {
                root.addChild(image);
            }
            elements.add(image);
        }
    }

    /**
     * Parses a Text layout element.
     *
     * @param parser the XML parser
     */
    public final void parseText(XmlPullParser parser) {
        DeviceTypeHelper text = new DeviceTypeHelper(context);
        if (text.loadFromXml(parser, "Text")) {
            if (parentGroup != null) {
                text.setLayoutListener(parentGroup);
            } else {
                root.addChild(text);
            }
            elements.add(text);
        }
    }
}
