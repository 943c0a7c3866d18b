/*
 * Abstract base for a social provider. Subclasses implement login state, user info, sharing,
 * requests, activity results, support checks and type. App id, base info, invites, dialog sharing,
 * lifecycle hooks, init, text display, customer chat and mini-program launch are native in this
 * class. Instances come only from subclasses, since the class is abstract.
 */
package com.sdk.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.util.wnVv;

import java.util.HashMap;

import social.SocialCallback;
import social.SocialUserInfo;

public abstract class ShareApi {
    static {
        wnVv.classes2Init0(487);
    }

    public native String getAppid();

    public native HashMap<String, String> getBaseInfo();

    public abstract boolean isInited();

    public abstract boolean isLogined();

    /**
     * Java resolves login by argument count, so login(cb) always reaches the subclass and
     * login(type, cb) reaches the native form.
     */
    public abstract void login(SocialCallback callback);

    public abstract SocialUserInfo getLoginResult();

    public abstract SocialUserInfo getUserInfo();

    public abstract void logout();

    /**
     * One form adds an int type; every concrete subclass must implement both forms.
     */
    public abstract void updateUserInfo(SocialCallback callback, int type);

    public abstract void updateUserInfo(SocialCallback callback);

    public native void invite(HashMap<String, String> params, SocialCallback callback);

    public native void invite(HashMap<String, String> params);

    /**
     * Returns a boxed Boolean, so using the result directly in an if statement throws
     * NullPointerException when it is null.
     */
    public native Boolean inviteEnable();

    public abstract boolean isSupport();

    public native void shareWithDialog(HashMap<String, String> baseInfo, SocialCallback callback);

    public native void login(int loginType, SocialCallback callback);

    /**
     * Lifecycle hooks; call each one from the matching Activity callback, and pass
     * onSaveInstanceState the same Bundle that Activity received.
     */
    public native void onCreate(Activity activity);

    public native void onStart(Activity activity);

    public native void onNewIntent(Activity activity, Intent intent);

    public native void onPause(Activity activity);

    public native void onSaveInstanceState(Activity activity, Bundle outState);

    public native void onResume(Activity activity);

    public native void onStop(Activity activity);

    public native void onDestroy(Activity activity);

    public native void onConfigurationChanged(Activity activity, Configuration newConfig);

    public native void onRestart(Activity activity);

    public native void init(Context context, Runnable onInited);


    public abstract void share(HashMap<String, String> params, SocialCallback callback);

    public abstract void askPeopleForSomething(int type, String[] targets, String title, String message, SocialCallback callback);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public native void setUserInfo(HashMap<String, String> userInfo);

    public native void showText(String text);

    public abstract int getType();

    public native void openApplication();

    public native void openWxCustomer(String corpId, String url, SocialCallback callback);

    public native void launchMiniProgram(String userName, String path);
}
