/*
 * Implements the DeviceTypeHelper contract as an analytics front end for events, pages, levels,
 * the in-game economy, the player profile, and app and activity lifecycle calls. Every method is
 * native, including both static helpers, so Java holds only a TAG constant and a per-instance
 * inited flag. Class setup goes through wnVv.classesInit0, while the pay engine and share classes
 * use classes2Init0.
 */
package com.sdk.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.util.wnVv;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import analytics.DeviceTypeHelper;

public class AnalyticsSdk extends DeviceTypeHelper {

    public static final String TAG = null;
    /**
     * False for each new instance.
     */
    private boolean inited = false;

    static {
        wnVv.classesInit0(105);
    }

    /**
     * Private and static, so it needs no instance, and from Java only this class can call it.
     */
    private static native int convertPayType(int payType);

    @Override
    public native boolean init(Context context);

    @Override
    public native void event(Context context, String eventId);

    @Override
    public native void event(Context context, String eventId, String label);

    @Override
    public native void event(Context context, String eventId, HashMap<String, String> params);

    /**
     * Takes the same event id and parameter map as the map form of event, plus an int value.
     */
    @Override
    public native void eventValue(Context context, String eventId, HashMap<String, String> params, int value);

    @Override
    public native void applicationOnCreate(Application application);

    @Override
    public native void applicationAttachBaseContext(Application application);

    @Override
    public native void onCreate(Activity activity);

    @Override
    public native void onResume(Activity activity);


    @Override
    public native void onPause(Activity activity);

    @Override
    public native void onDestroy(Activity activity);

    @Override
    public native void setDebugMode(boolean debug);

    @Override
    public native void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    @Override
    public native void onPageStart(String pageName);

    @Override
    public native void onPageEnd(String pageName);

    @Override
    public native void setOpenGLContext(GL10 gl);

    /**
     * bonus takes either an amount or an item with a count and a price, and each form also takes
     * an int source.
     */
    @Override
    public native void bonus(double amount, int source);

    @Override
    public native void bonus(String item, int count, double price, int source);

    @Override
    public native void buy(String item, int count, double price);

    /**
     * There are two pay forms. For example, pay(6.0, 60.0, 1) gives money and coin, and pay(6.0,
     * "gem", 10, 0.6, 1) adds an item, a count and a unit price.
     */
    @Override
    public native void pay(double money, double coin, int source);

    @Override
    public native void pay(double money, String item, int count, double price, int source);

    @Override
    public native void setFirstLaunchEvent(Context context, List<String> list);

    @Override
    public native void use(String item, int count, double price);

    @Override
    public native void setPlayerLevel(int level);

    @Override
    public native void startLevel(String level);

    @Override
    public native void failLevel(String level, String reason);

    @Override
    public native void finishLevel(String level, String reason);

    @Override
    public native void profileSignIn(String userId);

    @Override
    public native void profileSignIn(String provider, String userId);

    @Override
    public native void profileSignOff();


    public static native String[] getTestDeviceInfo(Context context);
}
