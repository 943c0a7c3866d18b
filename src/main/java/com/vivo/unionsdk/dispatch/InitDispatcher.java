/*
 * Holds SDK calls made before the client is ready and replays them on the UI thread. init stores
 * the client, posts initSdk to the UI thread and starts draining; enqueue adds a MethodInvoker and
 * also drains. Draining runs only once sdkClient is non-null, so calls queued earlier wait until
 * init.
 */
package com.vivo.unionsdk.dispatch;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;

import com.vivo.unionsdk.client.loader.SdkClientManager;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

public class InitDispatcher {
    /**
     * Capacity is 100: offer returns false when the queue is full, so further invokers are dropped
     * rather than blocking the caller.
     */
    private ArrayBlockingQueue<MethodInvoker> taskQueue = new ArrayBlockingQueue<>(100);
    private ISdkClient sdkClient;

    public void init(ISdkClient client, Context context, String appId, Map<String, String> map, SdkInitCallback sdkInitCallback, InitCallback initCallback) {
        this.sdkClient = client;
        initOnUiThread(context, appId, map, sdkInitCallback, initCallback);
        drainQueue();
    }

    private void initOnUiThread(Context context, String appId, Map<String, String> map, SdkInitCallback sdkInitCallback, InitCallback initCallback) {
        ThreadUtils.runOnUiThread(new SafetyTask() {

            @Override
            public void doTask() {
                try {
                    LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 242), StringDecoder2.decodeAndDecrypt(new byte[]{}, 134));
                    // Any Throwable from initSdk, including Errors, is caught and passed to the
                    // current client's onCrash, so it does not escape the UI task.
                    InitDispatcher.this.sdkClient.initSdk(context, appId, map, sdkInitCallback, initCallback);
                } catch (Throwable e) {
                    LOG.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 205), StringDecoder2.decodeAndDecrypt(new byte[]{}, 226));
                    SdkClientManager.getInstance().getClient().onCrash(e);
                }
            }
        });
    }

    public void enqueue(MethodInvoker methodInvoker) {
        this.taskQueue.offer(methodInvoker);
        drainQueue();
    }

    private void drainQueue() {
        LOG.d(StringDecoder.decode(new byte[]{}, 37), StringDecoder2.decodeAndDecrypt(new byte[]{}, 176));
        // With no client yet, queued invokers stay in the queue until init calls this again.
        if (!this.taskQueue.isEmpty() && this.sdkClient != null) {
            LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 99), StringDecoder2.decodeAndDecrypt(new byte[]{}, 119));
            ThreadUtils.runOnUiThread(new SafetyTask() {

                @Override
                public void doTask() {
                    // Checked again inside the task because another drain pass may have taken the
                    // last invoker after this one was posted; poll on an empty queue would return
                    // null.
                    if (!InitDispatcher.this.taskQueue.isEmpty()) {
                        ((MethodInvoker) InitDispatcher.this.taskQueue.poll()).invoke(InitDispatcher.this.sdkClient);
                    }
                    // Runs one invoker per UI task and then reschedules itself, so a queue of
                    // three is replayed over three posted tasks and stops once it is empty.
                    InitDispatcher.this.drainQueue();
                }
            });
        }
    }
}
