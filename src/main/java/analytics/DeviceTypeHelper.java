/*
 * Declares the contract of one analytics channel: starting it with a Context, plain and
 * parameterised events, Application and Activity lifecycle hooks, page timing, an OpenGL context,
 * in-game economy calls (bonus, buy, pay, use), level progress and sign-in. It holds no state and
 * no code, so a concrete subclass must supply every method.
 */
package analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * One analytics channel: the event API that each channel offers and that the analytics hub keeps
 * a list of.
 */
public abstract class DeviceTypeHelper {
    public abstract boolean init(Context context);

    public abstract void event(Context context, String eventId);

    public abstract void event(Context context, String eventId, String label);

    public abstract void event(Context context, String eventId, HashMap<String, String> params);

    /**
     * Like the map form of event, with an extra int value passed alongside the params.
     */
    public abstract void eventValue(Context context, String eventId, HashMap<String, String> params, int value);

    public abstract void applicationOnCreate(Application application);

    public abstract void applicationAttachBaseContext(Application application);

    public abstract void onCreate(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void setDebugMode(boolean debug);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onPageStart(String pageName);

    public abstract void onPageEnd(String pageName);

    public abstract void setOpenGLContext(GL10 gl);

    /**
     * Two overloads: an amount with a source code, or an item with count, unit price and source.
     */
    public abstract void bonus(double amount, int source);

    public abstract void bonus(String item, int count, double price, int source);

    public abstract void buy(String item, int count, double price);

    public abstract void pay(double money, double coin, int source);

    /**
     * The second overload adds the item bought with the money: its name, count and unit price.
     */
    public abstract void pay(double money, String item, int count, double price, int source);

    public abstract void setFirstLaunchEvent(Context context, List<String> list);

    public abstract void use(String item, int count, double price);

    public abstract void setPlayerLevel(int level);

    public abstract void startLevel(String level);

    public abstract void failLevel(String level, String reason);

    public abstract void finishLevel(String level, String reason);

    public abstract void profileSignIn(String userId);

    /**
     * The two-argument form also names the provider the user signed in with.
     */
    public abstract void profileSignIn(String provider, String userId);

    public abstract void profileSignOff();
}
