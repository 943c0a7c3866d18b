/*
 * Handler that shuts its own thread after ten seconds without work. Every send except the quit
 * message pushes deliveryTime forward to the latest scheduled run and cancels a pending quit.
 * After each dispatched message, checkIdle schedules the quit only when no later-scheduled message
 * is known. When the quit message arrives, HandlerManager removes this key and quits the looper.
 */
package com.vivo.ic.dm.thread;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.vivo.ic.VLog;

class IdleQuitHandler extends Handler {
    private static final boolean debug = true;
    private static final String tag = null;
    private boolean quitting = false;
    /**
     * Any message whose what is -27 is treated as the quit signal.
     */
    private static final int QUIT_WHAT = -27;
    private static final int IDLE_TIMEOUT_MS = 10 * 1000 ;

    private final String key;
    /**
     * Latest uptime at which a non-quit message is due; -1 until the first send.
     */
    private long deliveryTime = -1;

    public IdleQuitHandler(String key, Looper looper) {
        super(looper);
        this.key = key;
            log(StringDecoder.decode(new byte[]{}, 53));
    }

    @Override
    public void dispatchMessage(Message msg) {
            log(StringDecoder.decode(new byte[]{}, 222) + msg.what);
        super.dispatchMessage(msg);

        // Runs after the message's own work, so the idle timer restarts from when the work
        // finished.
        checkIdle();
    }

    private void checkIdle() {
        // Set while the quit message is handled, which dispatchMessage then follows with
        // checkIdle. This stops the quit from being scheduled again.
        if(quitting){
            return;
        }
        // If a task is due at uptime 5000 and checkIdle runs at 3000, delta is -2000 and no quit
        // is queued. After that task runs, delta is at least 0, so the quit goes out about ten
        // seconds later.
        long delta = SystemClock.uptimeMillis() - deliveryTime;
            log(StringDecoder2.decodeAndDecrypt(new byte[]{}, 22) + delta + StringDecoder2.decodeAndDecrypt(new byte[]{}, 195));

        if(delta >= 0){
            removeMessages(QUIT_WHAT);
            sendEmptyMessageDelayed(QUIT_WHAT, IDLE_TIMEOUT_MS);
        }
    }

    @Override
    public void handleMessage(Message msg) {
            log(StringDecoder2.decodeAndDecrypt(new byte[]{}, 33) + msg.what);
        if(msg.what == QUIT_WHAT){
            // Quits this looper through the manager, so the key's map entry goes too.
            HandlerManager.getInstance().removeHandler(key);
            removeMessages(QUIT_WHAT);
            quitting = true;
            return;
        }
        super.handleMessage(msg);
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            log(StringDecoder.decode(new byte[]{}, 148) + msg.what);
        // post, postDelayed, sendMessage and sendMessageDelayed all end up in this method.
        // deliveryTime only moves forward, and the quit message never counts as work.
        if(msg.what != QUIT_WHAT && deliveryTime < uptimeMillis){
            deliveryTime = uptimeMillis;
            //取消未执行的退出消息
            removeMessages(QUIT_WHAT);
        }
        return super.sendMessageAtTime(msg, uptimeMillis);
    }

    private void log(String log) {
        // Prefixes each log line with the key, telling the threads apart.
        String msg = key + StringDecoder2.decodeAndDecrypt(new byte[]{}, 0) + log;
        VLog.d(StringDecoder.decode(new byte[]{}, 141), msg);
    }


}
