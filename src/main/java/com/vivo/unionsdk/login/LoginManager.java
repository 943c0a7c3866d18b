/*
 * Keeps process-wide login state for the SDK in a lazily created singleton. Once it is initialised
 * with an application context, it tracks which target activities are resumed through lifecycle
 * callbacks and holds one account callback per activity class. Each login result is passed to
 * those callbacks, a logged-in flag is stored, the token is saved and statistics are sent.
 * Callbacks work without init, but the preference write, statistics and token calls need the
 * context that init sets.
 */
package com.vivo.unionsdk.login;

import OOo0O0oo.O0O0O0o0_2;
import OOo0O0oo.OOoO_2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.unionsdk.ActivityChecker;
import com.vivo.unionsdk.TokenStore;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.report.StatReporter;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LoginManager {

    /**
     * Created on the first getInstance call; the synchronized getter stops two threads from each
     * creating one.
     */
    private static LoginManager instance;

    private Context context;

    private String packageName;

    private AccountRecord accountInfo;

    private boolean resumed;

    /**
     * Last resumed activity that ActivityChecker accepts as a target; it is cleared only when that
     * same instance is destroyed, and openUrl launches from it.
     */
    private Activity currentActivity = null;

    //应用类型，来自VivoConfigInfo
    private int appType;

    /**
     * Keyed by activity class name, so all instances of one class share an entry; a value is true
     * between a target activity's resume and its next pause.
     */
    private HashMap<String, Boolean> resumedActivities = new HashMap<>();

    /**
     * Created on first registration; it holds one callback per activity class name, so registering
     * a second instance of the same class replaces the earlier callback.
     */
    private HashMap<String, VivoAccountCallback> callbacks;

    public AccountRecord getAccountInfo() {
        return accountInfo;
    }

    public boolean hasResumedActivity(){
        // True if any tracked class's last recorded event was a resume; an empty map gives false.
        return resumedActivities.containsValue(true);
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void init(Context context, VivoConfigInfo vivoConfigInfo) {
        // Only the first call takes effect, so package name, app type and lifecycle registration
        // come from the first context and config; later calls just log a warning.
        if (this.context == null) {
            this.context = context.getApplicationContext();
            packageName = this.context.getPackageName();
            appType = vivoConfigInfo.getAppType();
            LOG.i(O0O0O0o0_2.O0O0Ooo(new byte[]{}, 167), OOoO_2.O0O0Ooo(new byte[]{}, 104) + packageName + OOoO_2.O0O0Ooo(new byte[]{}, 177) + appType);
            // Registering on the Application makes the callbacks cover every activity in the
            // process.
            registerLifecycle((Application) this.context);
        } else {
            LOG.w(O0O0O0o0_2.O0O0Ooo(new byte[]{}, 152), OOoO_2.O0O0Ooo(new byte[]{}, 230));
        }
    }

    public void registerCallback(Activity activity, VivoAccountCallback callback) {
        if (activity == null) {
            return;
        }

        if (callbacks == null) {
            callbacks = new HashMap<>();
        }

        callbacks.put(activity.getClass().getCanonicalName(), callback);
    }

    public void onLoginResult(int loginResult, AccountRecord loginData, int callFrom) {
        if (context != null) {
            // The flag is true only for result 0 with non-null data; commit writes it before any
            // callback runs. Skipped while init has not set a context.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putBoolean(OOoO_2.O0O0Ooo(new byte[]{}, 142), loginResult == 0 && loginData != null).commit();
        }

        // The token is saved whenever data is present, whatever the result code.
        if (loginData != null) {
            TokenStore.getInstance(context).saveToken(loginData.getPreferredId());
        }
        if (callbacks != null) {
            Iterator<Map.Entry<String, VivoAccountCallback>> entries = callbacks.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, VivoAccountCallback> entry = entries.next();
                VivoAccountCallback callback = entry.getValue();
                if (callback == null) {
                    continue;
                }
                if (entry.getKey() != null && entry.getKey() instanceof String) {
                    String activityKey = entry.getKey();
                    LOG.d(O0O0O0o0_2.O0O0Ooo(new byte[]{}, 235), O0O0O0o0_2.O0O0Ooo(new byte[]{}, 194) + activityKey);
                }
                LOG.d(OOoO_2.O0O0Ooo(new byte[]{}, 112), O0O0O0o0_2.O0O0Ooo(new byte[]{}, 221) + callback.toString());
                // Result 0 with null data falls through to the cancel branch. Statistics are sent
                // once per callback, so with three registered callbacks a successful login is
                // reported three times; result 2 sends none.
                if (loginResult == 0 && loginData != null) {
                    callback.onVivoAccountLogin(loginData.getOpenId(), loginData.getNickname(),
                            loginData.getSessionId());
                    reportLoginStatus(loginResult, loginData.getPreferredId(), loginData.getNickname());
                } else if (loginResult == 2) {
                    callback.onVivoAccountLogout(callFrom);
                } else {
                    //登录取消
                    callback.onVivoAccountLoginCancel();
                    reportLoginStatus(loginResult, null, null);
                }
            }
        }
    }

    private void reportLoginStatus(int loginResult, String openId, String userName) {
        // Result 0 and codes other than 2 map to two different status values; 2 leaves the status
        // null.
        String loginStatus = null;
        switch (loginResult) {
            case 0:
                loginStatus = OOoO_2.O0O0Ooo(new byte[]{}, 119);
                break;
            case 2:
                loginStatus = null;
                break;
            default:
                loginStatus = O0O0O0o0_2.O0O0Ooo(new byte[]{}, 102);
                break;
        }

        HashMap<String, String> reportMap = new HashMap<>();
        reportMap.put(OOoO_2.O0O0Ooo(new byte[]{}, 19), OOoO_2.O0O0Ooo(new byte[]{}, 2));
        reportMap.put(O0O0O0o0_2.O0O0Ooo(new byte[]{}, 32), loginStatus);
        reportMap.put(O0O0O0o0_2.O0O0Ooo(new byte[]{}, 196), OOoO_2.O0O0Ooo(new byte[]{}, 154));
        StatReporter.sendReportWithCode(reportMap, context, appType, packageName, openId, userName);
    }

    /**
     * 上报token是否为空
     */
    public void reportToken(String token) {
        // Sends one of two fixed values depending on whether the token is null or empty.
        StatReporter.reportEvent(context, O0O0O0o0_2.O0O0Ooo(new byte[]{}, 66), new String[]{TextUtils.isEmpty(token) ? O0O0O0o0_2.O0O0Ooo(new byte[]{}, 127) : OOoO_2.O0O0Ooo(new byte[]{}, 142)});
    }

    public void openUrl(Activity activity, String url, int type) {
        // Only http or https URLs continue; anything else, including null, returns without
        // launching.
        if (!URLUtil.isNetworkUrl(url)) {
            return;
        }
        HashMap<String, String> pathParams = new HashMap<>();
        pathParams.put(O0O0O0o0_2.O0O0Ooo(new byte[]{}, 29), String.valueOf(1001));
        pathParams.put(O0O0O0o0_2.O0O0Ooo(new byte[]{}, 150), url);
        pathParams.put(O0O0O0o0_2.O0O0Ooo(new byte[]{}, 208), String.valueOf(type));
        Activity startActivity;
        // Launches from the tracked target activity when one exists, otherwise from the caller;
        // activity must be non-null either way because its package name is read below.
        if (currentActivity == null) {
            startActivity = activity;
        } else {
            startActivity = currentActivity;
        }
        JumpUtils.jumpToClientActivity(startActivity, O0O0O0o0_2.O0O0Ooo(new byte[]{}, 206), activity.getPackageName(), pathParams);
    }

    public void setAccountInfo(AccountRecord accountInfo) {
        this.accountInfo = accountInfo;
    }

    private void registerLifecycle(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                resumed = false;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                resumed = false;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only activities accepted by ActivityChecker become current or are marked
                // resumed.
                if(ActivityChecker.isTargetActivity(activity.getClass().getCanonicalName())){
                    currentActivity = activity;
                    resumed = true;
                    resumedActivities.put(activity.getClass().getCanonicalName(), true);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                resumed = false;
                // A pause marks any activity false, whether it is a target or not.
                resumedActivities.put(activity.getClass().getCanonicalName(), false);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                resumed = false;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                resumed = false;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                resumed = false;
                // Identity check, so destroying another instance of the same class keeps the
                // current one.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
                if (callbacks != null) {
                    // Removal is by class name, so destroying any instance drops the callback
                    // registered for its class.
                    callbacks.remove(activity.getClass().getCanonicalName());
                }
            }
        });
    }
}
