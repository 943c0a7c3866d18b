/*
 * Polls a server for order data and, once the server enables control, counts down a time limit,
 * reminds the user once near its end and then launches an activity or ends the process. init
 * stores the context, client id and silent flag and calls requestData. Both loaders add the same
 * common parameters, pass success to handleData and pass failure to scheduleHide. handleData runs
 * on the main thread and keeps an OrderInfo only when its control value is 1; it then either
 * launches at once or restarts CountTimer and queues the next poll. Polling repeats after each
 * failure and each accepted order with a positive time, and stops otherwise. init must run first,
 * since every path reads the context.
 */
package com.vivo.sdkplugin;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.model.OrderInfo;
import com.vivo.sdkplugin.parser.PayInfoParser;
import com.vivo.unionsdk.ResourceLookup;
import com.vivo.unionsdk.cache.PrefsStore;
import com.vivo.unionsdk.net.DataLoadCallback;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.net.LoadError;
import com.vivo.unionsdk.net.LoadedData;
import com.vivo.unionsdk.login.LoginManager;
import com.vivo.unionsdk.report.StatReporter;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

public class PluginManager {

    /**
     * Bound to the main looper, so handleData's work, the delayed poll and the delayed process
     * kill all run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    /**
     * Starts as an empty order and is replaced only by a received OrderInfo whose control value is
     * 1; requestInfo sends its id back and launchApp reads its launch parameter.
     */
    private OrderInfo info = new OrderInfo();
    private String clientId;



    /**
     * Minutes between polls. The default of 10 gives 600000 ms in scheduleHide, and a positive
     * interval from the server replaces it.
     */
    private long intervalMinutes = 10;

    /**
     * When true, launchApp returns right after its first log line.
     */
    private boolean started = false;
    /**
     * The pending poll, kept so scheduleHide can remove it before queuing a new one.
     */
    private Runnable hideTask;
    /**
     * Set in init. When it is false and the network is connected, launchApp takes the 1001 branch;
     * otherwise it takes the 1004 branch, which adds the launch parameter and package name.
     */
    private boolean silent = true;
    /**
     * At most one countdown runs, because handleData cancels the previous one before starting a
     * new one.
     */
    private CountTimer timer;

    /**
     * Builds an activity intent whose data URI carries a query made from hashMap, while map
     * collects a separate report handed to StatReporter. With no resumed activity it only sends
     * the report and kills the current process 2000 ms later on the main handler. Any exception
     * while building or starting the intent is logged and not rethrown.
     */
    @SuppressLint("LongLOGTag")
    public void launchApp() {
        String prefix = StringDecoder2.decodeAndDecrypt(new byte[]{}, 56);
        String resumed = String.valueOf(LoginManager.getInstance().hasResumedActivity());
        String message = prefix + resumed;
        String tag = StringDecoder.decode(new byte[]{}, 176);
        LOG.i(tag, message);
        if (this.started) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        String firstKey = StringDecoder.decode(new byte[]{}, 26);
        String firstValue = StringDecoder.decode(new byte[]{}, 231);
        map.put(firstKey, firstValue);
        if (!LoginManager.getInstance().hasResumedActivity()) {
            String stateKey = StringDecoder2.decodeAndDecrypt(new byte[]{}, 1);
            String stateValue = StringDecoder.decode(new byte[]{}, 115);
            map.put(stateKey, stateValue);
            StatReporter.sendReport(map, this.context);
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Helpers.killCurrentProcess();
                }
            }, 2000L);
            return;
        }
        try {
            String action = StringDecoder.decode(new byte[]{}, 192);
            Intent intent = new Intent(action);
            HashMap<String, String> hashMap = new HashMap<>();
            // In the connected, non-silent case, the net pair goes into the report map, while
            // mode, type and code 1001 go into the URI parameters.
            if (!this.silent && NetworkUnit.isNetConnected(this.context)) {
                String netKey = StringDecoder.decode(new byte[]{}, 53);
                String netValue = StringDecoder.decode(new byte[]{}, 248);
                map.put(netKey, netValue);
                String modeKey = StringDecoder.decode(new byte[]{}, 242);
                String modeValue = StringDecoder2.decodeAndDecrypt(new byte[]{}, 229);
                hashMap.put(modeKey, modeValue);
                String typeKey = StringDecoder2.decodeAndDecrypt(new byte[]{}, 43);
                String typeValue = StringDecoder.decode(new byte[]{}, 238);
                hashMap.put(typeKey, typeValue);
                String codeKey = StringDecoder.decode(new byte[]{}, 54);
                String code = String.valueOf(1001);
                hashMap.put(codeKey, code);
            } else {
                String netKey = StringDecoder2.decodeAndDecrypt(new byte[]{}, 153);
                String netValue = StringDecoder2.decodeAndDecrypt(new byte[]{}, 204);
                map.put(netKey, netValue);
                String codeKey = StringDecoder.decode(new byte[]{}, 51);
                String code = String.valueOf(1004);
                hashMap.put(codeKey, code);
                OrderInfo orderInfo = this.info;
                if (orderInfo != null) {
                    String launchParam = orderInfo.getLaunchParam();
                    String launchKey = StringDecoder2.decodeAndDecrypt(new byte[]{}, 65);
                    hashMap.put(launchKey, launchParam);
                }
                String packageKey = StringDecoder2.decodeAndDecrypt(new byte[]{}, 155);
                String packageName = this.context.getPackageName();
                hashMap.put(packageKey, packageName);
            }
            StatReporter.sendReport(map, this.context);
            // Added in both branches, so the URI always names the host package.
            String targetKey = StringDecoder2.decodeAndDecrypt(new byte[]{}, 211);
            String targetPackage = this.context.getPackageName();
            hashMap.put(targetKey, targetPackage);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which startActivity needs when the
            // context is not an Activity.
            intent.setFlags(268435456);
            String baseUri = StringDecoder.decode(new byte[]{}, 210);
            String uri = UrlHelpers.appendParams(baseUri, hashMap);
            intent.setData(Uri.parse(uri));
            String pkg = this.context.getPackageName();
            // Restricts intent resolution to activities in the host app's own package.
            intent.setPackage(pkg);
            this.context.startActivity(intent);
            return;
        } catch (Exception e) {
            String errorPrefix = StringDecoder2.decodeAndDecrypt(new byte[]{}, 189);
            String errorMessage = errorPrefix + e;
            LOG.e(StringDecoder.decode(new byte[]{}, 250), errorMessage);
            return;
        }
    }

    /**
     * 获取单例
     */
    public static PluginManager getInstance() {
        // Holder's static field is initialized when Holder is first loaded, which the JVM does
        // once and thread-safely, so every caller shares one instance without locking.
        return Holder.INSTANCE;
    }


    public static class Holder {
        public static final PluginManager INSTANCE = new PluginManager();
    }

    /**
     * 初始化
     */
    @SuppressLint("LongLOGTag")
    public void init(Context context, String clientId, boolean silent) {
        String tag = StringDecoder2.decodeAndDecrypt(new byte[]{}, 57);
        String message = StringDecoder2.decodeAndDecrypt(new byte[]{}, 148);
        LOG.i(tag, message);
        this.context = context;
        this.clientId = clientId;
        this.silent = silent;
        requestData();
    }

    /**
     * Fills the parameters shared by both requests: the client id, a device pair only when the
     * Helpers device check returns false, the package name, a fixed extra pair, and whatever
     * UrlHelpers.appendDeviceParams adds. HashMap.put replaces the value of any key that is put
     * twice.
     */
    private void addCommonParams(HashMap<String, String> params) {
        String clientKey = StringDecoder2.decodeAndDecrypt(new byte[]{}, 2);
        String id = this.clientId;
        params.put(clientKey, id);
        boolean isVivo = Helpers.isVivoMobile();
        if (!isVivo) {
            String deviceKey = StringDecoder.decode(new byte[]{}, 210);
            String deviceValue = StringDecoder2.decodeAndDecrypt(new byte[]{}, 86);
            params.put(deviceKey, deviceValue);
        }
        Context context = this.context;
        String packageName = context.getPackageName();
        String packageKey = StringDecoder2.decodeAndDecrypt(new byte[]{}, 26);
        params.put(packageKey, packageName);
        String extraKey = StringDecoder2.decodeAndDecrypt(new byte[]{}, 84);
        String extraValue = StringDecoder2.decodeAndDecrypt(new byte[]{}, 164);
        params.put(extraKey, extraValue);
        UrlHelpers.appendDeviceParams(this.context,params);
    }

    /**
     * 请求data数据
     */
    public void requestData() {
        // First poll, for the PLUGIN_DATA resource. A success passes the parsed result to
        // handleData, and a failure still queues a retry through scheduleHide after
        // intervalMinutes.
        String tag = StringDecoder.decode(new byte[]{}, 196);
        String message = StringDecoder2.decodeAndDecrypt(new byte[]{}, 170);
        LOG.i(tag, message);
        HashMap<String, String> params = new HashMap<>();
        addCommonParams(params);
        DataLoader.load(ResourceLookup.PLUGIN_DATA, params, new DataLoadCallback() {
            @Override
            public void onDataLoadSucceeded(LoadedData data) {
                String tag = StringDecoder.decode(new byte[]{}, 53);
                String reqUrl = StringDecoder.decode(new byte[]{}, 171);
                LOG.i(tag, reqUrl);
                handleData(data);

            }

            @Override
            public void onDataLoadFailed(LoadError error) {
                String prefix = StringDecoder.decode(new byte[]{}, 11);
                String reqUrl = error.toString();
                String message = prefix + reqUrl;
                String tag = StringDecoder.decode(new byte[]{}, 196);
                LOG.i(tag, message);
                scheduleHide();
            }
        }, new PayInfoParser());
    }


    /**
     * 请求订单信息
     */
    private void requestInfo() {
        HashMap<String, String> params = new HashMap<>();
        addCommonParams(params);
        // While the held order has no id, only the common parameters are sent; otherwise the order
        // id and its control value are sent too.
        if (info != null && !TextUtils.isEmpty(info.getOrderId())) {
            String orderId = info.getOrderId();
            String orderKey = StringDecoder2.decodeAndDecrypt(new byte[]{}, 55);
            params.put(orderKey, orderId);
            String control = String.valueOf(info.getControl());
            String controlKey = StringDecoder2.decodeAndDecrypt(new byte[]{}, 96);
            params.put(controlKey, control);
        }
        // Handles results the same way as requestData, but against the PLUGIN_INFO resource.
        DataLoader.load(ResourceLookup.PLUGIN_INFO, params, new DataLoadCallback() {
            @Override
            public void onDataLoadSucceeded(LoadedData data) {
                handleData(data);
            }

            @Override
            public void onDataLoadFailed(LoadError error) {
                scheduleHide();
            }
        }, new PayInfoParser());
    }

    /**
     * 处理返回数据
     */
    private void handleData(final LoadedData data) {
        String tag = StringDecoder2.decodeAndDecrypt(new byte[]{}, 38);
        String message = StringDecoder2.decodeAndDecrypt(new byte[]{}, 83);
        LOG.i(tag, message);
        // Posted to the main handler, so info, timer and intervalMinutes change only on the main
        // thread and the timer is created there. Results that are not an OrderInfo, or whose
        // control value is not 1, are dropped and no further poll is queued, which ends the
        // polling loop.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (data instanceof OrderInfo) {
                    OrderInfo orderInfo = (OrderInfo) data;
                    int isControl = orderInfo.getControl();
                    if (isControl != 1) {
                        return;
                    }

                    info = orderInfo;
                    int time = orderInfo.getTimeMinutes();
                    // A zero or negative time launches at once, without starting a timer or
                    // queuing another poll.
                    if (time <= 0) {
                        launchApp();
                        return;
                    }

                    int interval = orderInfo.getIntervalMinutes();
                    if (interval > 0) {
                        intervalMinutes = interval;
                    }

                    if (timer != null) {
                        timer.cancel();
                    }
                    // time is an int, but 60000L makes the product a long: 15 minutes gives 900000
                    // ms, with a tick every 30000 ms.
                    timer = new CountTimer(time * 60000L, 30000L);
                    timer.start();
                    // Each accepted order restarts the countdown from its own time and queues the
                    // next poll, so a later answer can shorten or extend the limit.
                    scheduleHide();
                }
            }
        });
    }

    private void showToast(String tip) {
        // Skips the toast when LoginManager reports no resumed activity.
        if (!LoginManager.getInstance().hasResumedActivity()) {
            return;
        }

        Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called after a failed load and after each accepted order; removing the old task first keeps
     * only one poll pending.
     */
    private void scheduleHide() {
        try {
            handler.removeCallbacks(hideTask);
        } catch (Exception e) {
            String prefix = StringDecoder2.decodeAndDecrypt(new byte[]{}, 220);
            String message = prefix + e;
            String tag =  StringDecoder.decode(new byte[]{}, 34);
            LOG.i(tag, message);
        }

        hideTask = new Runnable() {
            @Override
            public void run() {
                requestInfo();
            }
        };

        // intervalMinutes is a long, so the delay is computed as a long: 10 minutes gives 600000
        // ms.
        handler.postDelayed(hideTask,  intervalMinutes * 60 * 1000);
    }

    /**
     * A CountDownTimer delivers its callbacks on the thread that created it, which here is the
     * main thread via handleData.
     */
    public class CountTimer extends android.os.CountDownTimer {

        /**
         * Makes the reminder toast appear only once per timer, since several ticks round to the
         * same minute.
         */
        private boolean reminded = false;

        public CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("LongLOGTag")
        @Override
        public void onTick(long millisUntilFinished) {
            String prefix = StringDecoder2.decodeAndDecrypt(new byte[]{}, 54);
            String message = prefix + millisUntilFinished;
            String tag = StringDecoder2.decodeAndDecrypt(new byte[]{}, 239);
            LOG.i(tag, message);
            // Rounds up to whole minutes: 570000 ms gives (570000 + 59999) / 60000 = 10, and
            // 540000 ms gives 9. So minute 10 covers remaining times above 540000 ms up to 600000
            // ms.
            int min = (int) ((millisUntilFinished + 60000 - 1) / 60000);   // 向上取整

            // The tip text comes from PrefsStore, with a built-in default.
            if (min == 10 && !reminded) {
                reminded = true;
                Context context = PluginManager.this.context;
                PrefsStore prefsStore = new PrefsStore(context);
                String tipKey = StringDecoder.decode(new byte[]{}, 50);
                String tipDefault = StringDecoder.decode(new byte[]{}, 77);
                String tip = prefsStore.getString(tipKey, tipDefault);
                showToast(tip);
            }
        }

        /**
         * When the full time runs out, this calls launchApp, which opens the host activity or,
         * with no resumed activity, kills the process.
         */
        @SuppressLint("LongLOGTag")
        @Override
        public void onFinish() {
            String tag = StringDecoder2.decodeAndDecrypt(new byte[]{}, 213);
            String message = StringDecoder.decode(new byte[]{}, 249);
            LOG.i(tag, message);
            PluginManager.this.launchApp();
        }
    }

}
