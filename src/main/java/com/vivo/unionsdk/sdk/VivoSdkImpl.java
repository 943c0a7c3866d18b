/*
 * Implements the SDK client's entry points: initialisation, login, payment, missed-order handling,
 * exit, and a real-name status lookup. initSdk sets the shared context, appId and startTime and
 * sets up login and the account cache. Later calls read those fields: order queries use appId,
 * exit reports the session length from startTime, and jumpTo shows its toast on the stored
 * context. Missed-order calls depend on registerOrderResultEventHandler having built orderHandler
 * after initSdk ran in the main process. Several entry points answer their callback at once with
 * fixed values, while getRealNameInfo goes through DataLoader and the nested RealNameInfo.
 */
package com.vivo.unionsdk.sdk;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.sdkplugin.j.MissOrderManager;
import com.vivo.unionsdk.ResourceLookup;
import com.vivo.unionsdk.login.LoginManager;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.net.DataLoadCallback;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.LoadError;
import com.vivo.unionsdk.net.LoadedData;
import com.vivo.unionsdk.report.StatReporter;
import com.vivo.unionsdk.user.UserAccountHelper;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * SDK初始化，登录，支付代理类
 */
public class VivoSdkImpl extends AbstractSdkClient {

	/**
	 * Set once in initSdk; exit subtracts it from the confirm time, so a start of 1000 ms and a
	 * confirm at 61000 ms report a duration of 60000.
	 */
	private long startTime;
	/**
	 * Stays null until registerOrderResultEventHandler runs in the main process; queryOrderResult
	 * throws while it is null and reportOrderComplete does nothing.
	 */
	private MissOrderManager orderHandler;
	private String appId;
	private Context context;

	@Override
	public void initSdk(Context context, String appId, Map<String, String> params, SdkInitCallback sdkInitCallback,
						InitCallback initCallback) {
		super.initSdk(context, appId, params, sdkInitCallback, initCallback);
		// When the inherited otherProcess flag is set, only the base setup runs, and context,
		// appId and startTime stay unset.
		if (otherProcess) {
			LOG.d(StringDecoder.decode(new byte[]{}, 23), StringDecoder.decode(new byte[]{}, 116));
			return;
		}
		LoginManager.getInstance().init(context, configInfo);
		this.context = context;
		this.appId = appId;
		com.vivo.sdkplugin.account.AccountCache.getInstance().init(this.context);
		// The same timestamp is sent in the start report and later used as the base for the
		// session duration computed in exit.
		startTime = System.currentTimeMillis();
		HashMap<String, String> map = new HashMap<String, String>();
		String time = String.valueOf(startTime);
		map.put(StringDecoder.decode(new byte[]{}, 125), time);
		map.put(StringDecoder.decode(new byte[]{}, 90), StringDecoder2.decode(new byte[]{}, 130));
		map.put(StringDecoder.decode(new byte[]{}, 15), StringDecoder.decode(new byte[]{}, 24));
		StatReporter.sendReportWithVersion(map, context, 1,
				context.getPackageName(), null);
	}

	@Override
	public void payV2(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
		PayManager.getInstance().pay(activity, vivoPayInfo, vivoPayCallback);
	}

	@Override
	public void payNowV2(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback,
						 int requestCode) {
		PayManager.getInstance().payWithRequestCode(activity, vivoPayInfo, vivoPayCallback, requestCode);
	}

	@Override
	public AccountRecord getUserInfo(String openId) {
		return LoginManager.getInstance().getAccountInfo();
	}

	@Override
	public void queryOrderResult(final String vivoOrderNumber) {
		if (orderHandler == null) {
			// Calling this before a handler is registered fails fast instead of queuing a query
			// that could never run.
			throw new RuntimeException(StringDecoder.decode(new byte[]{}, 149));
		}
		ThreadUtils.runOnUiThread(new SafetyTask() {
			@Override
			public void doTask() {
				orderHandler.queryOrderStatus(vivoOrderNumber, appId);
			}
		});
		// Reported right after posting, so the event does not wait for the query to finish.
		StatReporter.reportEvent(context, StringDecoder.decode(new byte[]{}, 58));
	}

	@Override
	public void registerOrderResultEventHandler(final Context context, final MissOrderEventHandler eventHandler) {
		// Throws until initSdk has stored a context, which also fails when initSdk stopped early
		// in another process.
		if (this.context == null) {
			throw new RuntimeException(StringDecoder.decode(new byte[]{}, 94));
		}
		if (otherProcess) {
			return;
		}
		// Built from the context stored by initSdk, not the context passed to this method.
		orderHandler = new MissOrderManager(this.context, eventHandler);
		PayManager.getInstance().setTestMode(true);
	}

	@Override
	public void registerSecretaryHandler(final Context context, final SecretaryHandler secretaryHandler) {
		if (secretaryHandler == null) {
			throw new RuntimeException(StringDecoder.decode(new byte[]{}, 60));
		}
		// Rejects a null handler; otherwise the handler is told at once that the feature is not
		// enabled, with the fixed value 4.
		secretaryHandler.onSecretaryEnable(false, 4);
	}

	@Override
	public void login(Activity activity) {
		// LoginTask runs on a worker thread and receives this instance as well as the activity.
		ThreadUtils.runOnWorkerThread(new LoginTask(this, activity));
	}

	@Override
	public void queryVibrateStatus(VibrateStatusCallback callback) {
		// The callback is answered at once with the fixed status 3.
		callback.onReceivedVibrateStatus(3);
	}

	@Override
	public void recharge(Activity activity, VivoRechargeInfo vivoRechargeInfo, VivoPayCallback vivoPayCallback) {
		// The callback is answered at once with result -11 and no extra data.
		vivoPayCallback.onVivoPayResult(-11, null);
	}

	@Override
	public void reportOrderComplete(final List<String> vivoOrderNumbers, final boolean test) {
		if (orderHandler == null) {
			return;
		}
		ThreadUtils.runOnUiThread(new SafetyTask() {
			@Override
			public void doTask() {
				orderHandler.reportMissOrders(vivoOrderNumbers, appId);
			}
		});
		StringBuilder sb = new StringBuilder();
		// Puts the separator only between entries, so two numbers give one separator and a single
		// number gives none.
		for (int i = 0; i < vivoOrderNumbers.size(); i++) {
			sb.append(vivoOrderNumbers.get(i));
			if (i < vivoOrderNumbers.size() - 1) {
				sb.append(StringDecoder.decode(new byte[]{}, 196));
			}
		}
		// Called directly on the current thread, while reportMissOrders is posted to the UI
		// thread.
		boolean result = orderHandler.hasPendingOrder(vivoOrderNumbers);
		// An empty list gives an empty string, so no event is sent.
		if (!TextUtils.isEmpty(sb.toString())) {
			StatReporter.reportEvent(context, StringDecoder.decode(new byte[]{}, 163),
					result ? StringDecoder.decode(new byte[]{}, 200) : StringDecoder.decode(new byte[]{}, 243),
					sb.toString());
		}
	}

	@Override
	public void exit(final Activity activity, final VivoExitCallback exitCallback) {
		// Returns silently with no dialog when either argument is null.
		if (activity == null || exitCallback == null) {
			return;
		}
		AlertDialog.Builder exitDialog = new AlertDialog.Builder(activity)
				.setTitle(StringDecoder2.decode(new byte[]{}, 107));
		exitDialog.setNegativeButton(StringDecoder.decode(new byte[]{}, 252), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				exitCallback.onExitCancel();
			}
		});
		exitDialog.setPositiveButton(StringDecoder.decode(new byte[]{}, 251), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				// The caller is notified first, then payment resources are released, then the exit
				// report is sent.
				dialog.cancel();
				exitCallback.onExitConfirm();
				PayManager.getInstance().release();
				long duration = System.currentTimeMillis() - startTime;
				HashMap<String, String> data = new HashMap<String, String>();
				String time = String.valueOf(System.currentTimeMillis());
				data.put(StringDecoder2.decode(new byte[]{}, 91), time);
				data.put(StringDecoder2.decode(new byte[]{}, 113), StringDecoder2.decode(new byte[]{}, 153));
				String dur = String.valueOf(duration);
				data.put(StringDecoder.decode(new byte[]{}, 194), dur);
				StatReporter.sendReportWithVersion(data, context, 1, context.getPackageName(), null);
			}
		});
		// Because the dialog cannot be cancelled by back or outside touches, only its two buttons
		// can close it.
		Dialog dialog = exitDialog.setCancelable(false).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	@Override
	public void requestCommunityInfo(VivoCommunityCallback communityCallback) {
		// Always answers false with empty strings.
		communityCallback.onCommunityResult(false, "", "");
	}

	@SuppressWarnings("deprecation")
	@Override
	@Deprecated
	public void fillRealNameInfo(Activity activity, FillRealNameCallback fillRealNameCallback) {
		// 此方法已废弃
	}
	
	@Override
	public void registerAccountCallback(Activity activity, VivoAccountCallback accountCallback) {
		LoginManager.getInstance().registerCallback(activity, accountCallback);
	}

	@Override
	public void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		// Takes the account from the application context, not from the activity argument.
		AccountRecord accountRecord = UserAccountHelper.getAccountRecord(ResourceLookup.appContext);
		String openId = accountRecord.getOpenId();
		params.put(StringDecoder2.decode(new byte[]{}, 216), openId);
		String authToken = accountRecord.getAuthToken();
		params.put(StringDecoder2.decode(new byte[]{}, 215), authToken);
		// Adds the general account parameters after the open id and auth token.
		UrlHelpers.appendAccountGeneralParams(activity, params);
		DataLoadCallback loadCallback = new DataLoadCallback() {

			@Override
			public void onDataLoadSucceeded(LoadedData loadedData) {
				// The parser below always returns a RealNameInfo, so this cast matches what
				// parseData produces.
				RealNameInfo realNameInfo = (RealNameInfo) loadedData;
				int code = realNameInfo.getCode();
				// A response that loads but fails isSuccess ends in the same failure callback as a
				// load error.
				if (realNameInfo.isSuccess()) {
					callback.onGetRealNameInfoSucc(true, code);
				} else {
					callback.onGetRealNameInfoFailed();
				}
			}

			@Override
			public void onDataLoadFailed(LoadError loadError) {
				callback.onGetRealNameInfoFailed();
			}
		};
		DataParser parser = new DataParser() {

			@Override
			public LoadedData parseData(JSONObject json) {
				RealNameInfo realNameInfo = new RealNameInfo();
				// Missing fields fall back to whatever JsonParser.getInt returns, and isSuccess
				// then judges that value.
				realNameInfo.setStatus(JsonParser.getInt(json, StringDecoder.decode(new byte[]{}, 15)));
				realNameInfo.setCode(JsonParser.getInt(json, StringDecoder2.decode(new byte[]{}, 204)));
				return realNameInfo;
			}
			
			@Override
			public boolean ignorResultCodeCheck() {
				return true;
			}
		};
		DataLoader.load(StringDecoder2.decode(new byte[]{}, 24), params, loadCallback, parser);
	}
	
	/**
	 * Shows the same toast whatever jumpType is passed.
	 */
	@Override
	public void jumpTo(VivoConstants.JumpType jumpType) {
		Toast.makeText(context, StringDecoder2.decode(new byte[]{}, 74), Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Holds the two integers from the real-name response; isSuccess combines them.
	 */
	public static class RealNameInfo extends LoadedData {

		int status;

		int code;

		/**
		 * Private, so only code inside this class, such as parseData, can create one.
		 */
		private RealNameInfo() {
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public int getCode() {
			return code;
		}

		public void setCode(int code) {
			this.code = code;
		}

		public boolean isSuccess() {
			// Needs status exactly 200 and code not -1: status 200 with code 0 passes, status 200
			// with code -1 fails, and status 500 with any code fails.
			return 200 == status && -1 != code;
		}
	}
}
