package com.vivo.unionsdk.sdk;

import com.vivo.unionsdk.login.CookieSyncListener;
import com.vivo.unionsdk.utils.ThreadUtils;

/**
 * Once the cookies are back, opens the sign-in page on the main thread.
 */
class LoginCallbackTask implements CookieSyncListener {
    final LoginTask loginTask;

    LoginCallbackTask(LoginTask loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void onComplete() {
        ThreadUtils.runOnUiThread(new LoginResultTask(this));
    }
}
