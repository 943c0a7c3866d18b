/*
 * Runs as a safe task that asks the login manager to open a URL from the activity held by the
 * wrapped callback's login task, then reports a statistics event against that same activity.
 */
package com.vivo.unionsdk.sdk;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import com.vivo.unionsdk.login.LoginManager;
import com.vivo.unionsdk.report.StatReporter;
import com.vivo.unionsdk.utils.SafetyTask;

class LoginResultTask extends SafetyTask {

	/**
	 * Gives doTask its route to the activity, through the callback task's login task.
	 */
	final LoginCallbackTask loginCallbackTask;

	public LoginResultTask(LoginCallbackTask loginCallbackTask) {
		this.loginCallbackTask = loginCallbackTask;
	}

	@Override
	public void doTask() {
		LoginManager.getInstance().openUrl(loginCallbackTask.loginTask.activity, StringDecoder.decode(new byte[]{}, 203), 0);
		StatReporter.reportEvent(loginCallbackTask.loginTask.activity, StringDecoder2.decode(new byte[]{}, 1),
				StringDecoder.decode(new byte[]{}, 27));
	}
}
