package engine;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;

import animation.AnimationManager;
import animation.TimedAnimation;

import api.AdReporter;

import app.xml.VariableStore;

import bitmap.BitmapSource;

import com.zk.adengine.lk_view.AdBaseView;
import com.zk.adengine.lk_view.BitmapContainer;
import com.zk.adengine.lk_view.RootLayer;
import com.zk.adengine.lk_view.ViewEventListener;

/**
 * The state one XML scene shares with all its elements: the files it reads, its variables, its
 * named elements, the touch targets, the animation loop and the host it reports to.
 */
public class AdContext {
    // Size of the screen in pixels, the longer side first; shared by every scene.
    public static float screenWidth;
    public static float screenHeight;

    public Context context;
    // Folder of the scene's files, ending with "/".
    public String basePath = "";
    public float density = 1;
    public boolean widescreen;
    public boolean stopped;
    public boolean released;
    public int frameInterval = 30;
    public long interval = 1000;
    public Handler handler;
    public Thread thread;
    public VariableStore variableStore;
    public HashMap<String, ViewEventListener.ViewElement> namedElements = new HashMap<>();
    public ArrayList<ViewEventListener.TouchHandler> interactives = new ArrayList<>();
    public ArrayList<ViewEventListener.TouchHandler> views = new ArrayList<>();
    public AnimationManager animationManager;
    public AdReporter controller;
    public SensorSink sensorBinding;
    public VideoReporter reporter;
    public RootLayer rootLayer;

    public AdContext(Context context, String basePath, AdReporter controller) {
        this.context = context;
        this.basePath = basePath;
        this.controller = controller;
        this.density = context.getResources().getDisplayMetrics().density;
        this.handler = new Handler(Looper.getMainLooper());
        this.thread = Looper.getMainLooper().getThread();
        this.variableStore = new VariableStore(this);
        this.animationManager = new AnimationManager(this);
        this.reporter = new VideoReporter(this);
        this.rootLayer = new RootLayer(this);
    }

    public float getScreenWidth() {
        return screenWidth;
    }

    public float getScreenHeight() {
        return screenHeight;
    }

    public void registerAnimation(TimedAnimation animation) {
        animationManager.addAnimation(animation);
    }

    public void setVariable(String name, String value) {
        variableStore.putValueAsync(name, value);
    }

    // Publishes an element's state ("name.visibility"...) as a variable that expressions can read.
    public void notifyPropertyChanged(String name, String value) {
        variableStore.putValueAsync(name, value);
    }

    public void vibrate(long durationMs) {
        if (controller != null) {
            controller.vibrate(durationMs);
        }
    }

    public View findViewByName(String name) {
        Object element = namedElements.get(name);
        return element instanceof View ? (View) element : null;
    }

    public Rect getViewBounds(AdBaseView view) {
        return boundsOf(view);
    }

    public Rect getContainerBounds(BitmapContainer view) {
        return boundsOf(view);
    }

    // The view's rectangle in the coordinates of the scene's root.
    public final Rect boundsOf(View view) {
        int left = 0;
        int top = 0;
        View v = view;
        while (v != null && v != rootLayer) {
            left += v.getLeft() + (int) v.getTranslationX();
            top += v.getTop() + (int) v.getTranslationY();
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return new Rect(left, top, left + view.getWidth(), top + view.getHeight());
    }

    /**
     * Loads an image of the scene by its file name under basePath. The owner is redrawn when a
     * bitmap that was loading arrives. Throws when the file does not exist.
     */
    public BitmapSource loadBitmapSource(String name, final View owner, int level) throws FileNotFoundException {
        String path = basePath + name;
        if (!new File(path).isFile()) {
            throw new FileNotFoundException(path);
        }
        BitmapSource source = controller != null ? controller.loadBitmap(path, density, level) : null;
        if (source == null) {
            source = BitmapSource.fromFile(path, density);
        }
        source.setOwner(owner);
        return source;
    }

    public BitmapContainer findMedia(String name) {
        Object element = namedElements.get(name);
        return element instanceof BitmapContainer ? (BitmapContainer) element : null;
    }

    public void loadMedia(String name, String path, String scene, int sceneType, String extend, String report) {
        BitmapContainer media = findMedia(name);
        if (media != null) {
            media.setSceneInfo(path, sceneType, scene, extend, report);
        }
    }

    public void playMedia(String name, boolean play, boolean reset) {
        BitmapContainer media = findMedia(name);
        if (media != null) {
            media.setPlaying(play, reset);
        }
    }

    public void setMediaVolume(String name, float volume) {
        BitmapContainer media = findMedia(name);
        if (media != null) {
            media.setVolume(volume);
        }
    }

    public void updateMediaSound(String name, float volume) {
        variableStore.putValueAsync(name + ".sound", "" + volume);
    }
}
