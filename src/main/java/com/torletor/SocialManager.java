/*
 * A social manager that selects platforms by int and exposes login, logout, sharing, invites, user
 * info, mini-program and page launching and activity lifecycle hooks, each implemented as a native
 * method. The Java side keeps per-instance state (a ShareApi agent list, mini-program and
 * WeChat-config callback lists, an app id, an inited flag and a current platform) plus a static
 * platform-name list and a static instance slot. The static getAgents method hands the private
 * agent list to outside callers. Static initialization runs the wnVv.classes2Init0 call before the
 * two static fields are assigned.
 */
package com.torletor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.util.wnVv;

import com.sdk.share.ShareApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import socialapi.MiniProgramCallback;
import socialapi.ResultCallback;
import socialapi.WxConfigCallback;

public class SocialManager {
    /**
     * Filled by no Java code here; it is created empty in the static block and the reference never
     * changes.
     */
    private static final List<String> platformNames;
    /**
     * Set to null in the static block; no Java code here assigns it afterwards.
     */
    private static SocialManager instance;
    /**
     * Raw ArrayList, so element types go unchecked when it is filled; getAgents returns this same
     * list rather than a copy.
     */
    private List<ShareApi> agents = new ArrayList();
    /**
     * No Java code here assigns it, so it stays null unless native code sets it.
     */
    private List<MiniProgramCallback> miniProgramCallbacks;
    /**
     * Iteration over a CopyOnWriteArrayList uses a snapshot, so callbacks added during a dispatch
     * loop do not disturb that loop; it is null until assigned, since no Java initializer is
     * given.
     */
    private CopyOnWriteArrayList<WxConfigCallback> wxConfigCallbacks;
    /**
     * Volatile, so a value written on one thread is visible to reads on other threads without
     * locking.
     */
    private volatile String wxAppId;
    private boolean inited = false;
    private int currentPlatform = 0;

    static {
        // The statements in this block run in order, so the wnVv call completes before
        // platformNames and instance are assigned.
        wnVv.classes2Init0(71);
        // The trailing braces create an anonymous subclass of ArrayList whose body adds nothing.
        platformNames = new ArrayList<String>() {};
        instance = null;
    }

    /**
     * Three private a overloads exist, taking no argument, a Context or a String; Java chooses
     * among them by argument type.
     */
    private native void a();

    private native void a(Context context);

    public static native SocialManager getInstance();

    public native void init();

    public native void setWxAppid(String str);

    private native void a(String str);

    /**
     * The int argument selects a platform, and the same per-platform int selector is used
     * throughout this class.
     */
    public native boolean isInited(int i);

    public native boolean isLogined(int i);

    public native void login(int i);

    public native void login(int i, int i2);

    /**
     * Overloads of login are told apart by their second parameter: none, an int or a
     * ResultCallback.
     */
    public native void login(int i, ResultCallback resultCallback);

    public native void dispatchLaunchAppResult(String str, int i, String str2, String str3);

    public native void dispatchLaunchMiniProgramResult(int i, String str, String str2);

    public native void registerWxConfigCallback(WxConfigCallback wxConfigCallback);

    public native boolean isSupportSocialAgent(int i);

    public native void shareWithDialog(HashMap<String, String> hashMap);

    public native void shareWithDialog(HashMap<String, String> hashMap, ResultCallback resultCallback);

    /**
     * Returns a boxed Boolean, so a null result throws NullPointerException if a caller unboxes it
     * into a boolean.
     */
    public native Boolean inviteEnable(HashMap<String, String> hashMap);

    public native void invite(HashMap<String, String> hashMap);

    public native void share(HashMap<String, String> hashMap);

    public native void share(HashMap<String, String> hashMap, ResultCallback resultCallback);

    public native void openWxCustomer(String str, String str2, ResultCallback resultCallback);

    public native void launchMiniProgram(int i, String str, String str2);

    public native void launchPage(int i, String str, String str2);

    public native void registerMiniProgramCallbacks(MiniProgramCallback miniProgramCallback);

    public native void activityOnCreate(Activity activity);

    public native void activityonStart(Activity activity);

    public native void activityOnResume(Activity activity);

    public native void activityOnPause(Activity activity);

    public native void activityOnStop(Activity activity);

    public native void activityOnRestart(Activity activity);

    public native void activityOnDestroy(Activity activity);

    public native void activityOnNewIntent(Activity activity, Intent intent);

    public native void activityOnSaveInstanceState(Activity activity, Bundle bundle);

    public native void activityOnConfigurationChanged(Activity activity, Configuration configuration);

    public native void activityOnActivityResult(Activity activity, int i, int i2, Intent intent);

    public native void askPeopleForSomething(int i, String[] strArr, String str, String str2, int i2);

    public native void updateUserInfo(int i, int i2);

    public native void updateUserInfo(int i, ResultCallback resultCallback);

    /**
     * Returns a HashMap reference, so callers must handle a possible null.
     */
    public native HashMap<String, String> getLoginResult(int i);

    /**
     * A null manager throws NullPointerException; otherwise the live agent list is returned as a
     * raw List.
     */
    public static List getAgents(SocialManager socialManager) {
        return socialManager.agents;
    }

    public native void setUserInfo(int i, HashMap<String, String> hashMap);

    public native HashMap<String, String> getUserInfo(int i);

    public native void logout(int i);

    public native ShareApi getDefaultAgent();

    public native ShareApi getAgent(int i);

    public native void openApplication(int i);
}
