/*
 * Builds and runs one scene. createView makes a fresh AdContext and a root LayoutNode, registers
 * extra tag parsers on that root, parses the scene file, then starts the scene's animations and
 * reports to the host. The other methods act on the adContext that createView left behind. Most of
 * them return early while it is null, so they do nothing before createView. The videos list, the
 * commands and the context's namedElements are filled during parsing, and pause, resume, setMuted
 * and release drive them afterwards.
 */
package engine;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.view.View;
import android.view.WindowManager;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import animation.TimedAnimation;

import api.AdEventListener;
import api.AdReporter;

import app.ui4.TriggerParser;
import app.xml.BinderParser;
import app.xml.VariableArrayBinder;

import com.zk.adengine.lk_view.AdBaseView;
import com.zk.adengine.lk_view.AdVideoView;
import com.zk.adengine.lk_view.BitmapContainer;
import com.zk.adengine.lk_view.LayoutNode;
import com.zk.adengine.lk_view.ViewEventListener;

import event.Callback;

import org.xmlpull.v1.XmlPullParser;

/**
 * Runs one XML scene for AdEngine. createView reads the scene file SCENE_FILE from the scene
 * folder: its root element is a group (Image, Frame, Text, ImageNumber, Slider, Button, Group and
 * animations), which may also hold Video elements, VariableBinders, VarArray and ExternalCommands
 * (triggers the host fires by name: "resume", "pause"). Videos play while the scene is resumed.
 * Scene variables are the values the host reads and sets; sensor values reach them through the
 * host's sensor hub.
 */
public class SensorSink {
    /**
     * Joined to the folder path that createView ends with a slash, this gives the path of the
     * scene file.
     */
    public static final String SCENE_FILE = "manifest.xml";

    public Context context;
    public AdReporter reporter;
    /**
     * Read only in createView, where mode 1 marks the scene widescreen, so it must be set before
     * createView.
     */
    public int displayMode;
    /**
     * Keeps the last value given to setMuted, even when no scene exists yet.
     */
    public boolean muted;
    public AdContext adContext;
    public LayoutNode root;
    public TriggerParser commands;
    /**
     * Maps each sensor type to the variable names bindSensor was given; binding the same type
     * again replaces the earlier names.
     */
    public HashMap<String, String[]> sensors = new HashMap<>();
    /**
     * Holds the player of each Video element that parsed, in document order; pause, resume and
     * release walk this list.
     */
    public ArrayList<AdVideoView> videos = new ArrayList<>();

    public SensorSink(Context context, AdReporter reporter) {
        this.context = context;
        this.reporter = reporter;
    }

    public void setDisplayMode(int mode) {
        displayMode = mode;
    }

    // Builds the scene under the folder url; null when its scene file cannot be read. The scene's
    // events go to the reporter (AdEngine), which hands them on to the listener.
    public View createView(String url, AdEventListener listener) {
        // For example, "/ads/a" becomes "/ads/a/", so the scene file is read from
        // "/ads/a/manifest.xml".
        String basePath = url.endsWith("/") ? url : url + "/";
        // Each call builds a new context, and every later method works on the latest one.
        adContext = new AdContext(context, basePath, reporter);
        adContext.sensorBinding = this;
        adContext.widescreen = displayMode == 1;
        // Fills the shared screen size before any element is parsed.
        measureScreen();
        commands = new TriggerParser(adContext);
        root = new LayoutNode(adContext);
        // Root consults these parsers when it meets the tag while parsing, so they must be
        // registered before parseElement below.
        root.parsers.put("VariableBinders", new Callback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                new BinderParser(adContext).parseContent(parser, "VariableBinders");
                return null;
            }
        });
        root.parsers.put("VarArray", new Callback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                new VariableArrayBinder(adContext).parseVarArray(parser);
                return null;
            }
        });
        root.parsers.put("Video", new Callback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                BitmapContainer video = new BitmapContainer(adContext);
                // Only a Video that parsed is added, and its first child is taken as the player.
                if (video.parseXml(parser, "Video")) {
                    adContext.rootLayer.addView(video);
                    videos.add((AdVideoView) video.getChildAt(0));
                    // Only named videos enter namedElements, so only they can be found by name or
                    // reached by setMuted.
                    if (video.getName() != null) {
                        adContext.namedElements.put(video.getName(), video);
                    }
                }
                return null;
            }
        });
        root.parsers.put("ExternalCommands", new Callback<XmlPullParser, Void>() {
            @Override
            public Void apply(XmlPullParser parser) {
                commands.parseTriggers(parser, "ExternalCommands");
                return null;
            }
        });
        InputStream in = null;
        try {
            in = new FileInputStream(basePath + SCENE_FILE);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            // Skips the prolog and anything else that comes before the first start tag.
            int event = parser.next();
            while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) {
                event = parser.next();
            }
            // An empty document, or a root element that fails to parse, gives null.
            if (event != XmlPullParser.START_TAG || !root.parseElement(parser, parser.getName())) {
                return null;
            }
        } catch (Exception e) {
            // Any exception, such as a missing file or malformed XML, gives null.
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, including the null returns above; an error while closing is
            // ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        // Animations start only once the whole scene has parsed.
        for (TimedAnimation animation : adContext.animationManager.animations) {
            animation.start();
        }
        adContext.animationManager.resume();
        if (reporter != null) {
            // The host receives the root layer with an empty parameter map, and then the
            // completion call.
            reporter.onViewCreated(adContext.rootLayer, new HashMap<String, String>());
            reporter.onComplete();
        }
        return adContext.rootLayer;
    }

    /**
     * Screen size is static, so it is measured only once per process and stored longer side first:
     * 1080 by 2340 metrics give a width of 2340 and a height of 1080.
     */
    public final void measureScreen() {
        if (AdContext.screenWidth != 0 && AdContext.screenHeight != 0) {
            return;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        AdContext.screenWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
        AdContext.screenHeight = Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    // A scene variable as a number; 0 when unset or not a number.
    public float getValue(String name) {
        if (adContext == null) {
            return 0;
        }
        try {
            // A value such as "12.5" gives 12.5, while "abc" throws NumberFormatException and
            // gives 0.
            return Float.parseFloat(adContext.variableStore.getValue(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setProperty(String name, String value) {
        if (adContext != null) {
            // Before createView the value is dropped.
            adContext.setVariable(name, value);
        }
    }

    public void setMuted(boolean mute) {
        muted = mute;
        if (adContext == null) {
            return;
        }
        for (ViewEventListener.ViewElement element : adContext.namedElements.values()) {
            if (element instanceof BitmapContainer) {
                ((BitmapContainer) element).setMuted(mute);
            }
        }
    }

    // Asks the host to feed the sensor of this type into the scene variables named by index.
    public void bindSensor(String type, String[] variables) {
        // The host is asked on every call, even for a type that is already bound.
        sensors.put(type, variables);
        if (reporter != null) {
            reporter.requestSensor(type, variables);
        }
    }

    /**
     * Animations stop first, then the videos, and only then do the scene's "pause" triggers fire.
     */
    public void pause() {
        if (adContext == null) {
            return;
        }
        adContext.animationManager.pause();
        for (AdVideoView video : videos) {
            video.stopPlayback();
        }
        commands.fireTriggers("pause");
    }

    /**
     * Mirrors pause in the same order: animations, then videos, then the "resume" triggers.
     */
    public void resume() {
        if (adContext == null) {
            return;
        }
        adContext.animationManager.resume();
        for (AdVideoView video : videos) {
            video.resume();
        }
        commands.fireTriggers("resume");
    }

    public void release() {
        if (adContext == null) {
            return;
        }
        // The context stays set after release, so pause and resume still reach it, but they find
        // no videos once the list is cleared.
        adContext.stopped = true;
        adContext.released = true;
        adContext.animationManager.clear();
        adContext.variableStore.clear();
        sensors.clear();
        for (AdVideoView video : videos) {
            video.release();
        }
        videos.clear();
        for (ViewEventListener.ViewElement element : adContext.namedElements.values()) {
            if (element instanceof AdBaseView) {
                ((AdBaseView) element).release();
            }
        }
    }
}
