/*
 * Counts started and resumed activities so that app-level lifecycle callbacks fire once per move
 * into or out of the foreground, rather than once per activity. attach() stores the callbacks,
 * replays any activity records found at attach time through the tracking methods, then registers
 * the callbacks with the Application. The first start emits created and started, and the first
 * resume emits resumed. When the resume count drops to zero, a message is queued for 700 ms later,
 * and unless a resume cancels it, pause and then stop are dispatched. pendingCreate and
 * pendingResume keep created/started and resumed from being sent twice in one foreground period.
 */
package com.vivo.mobilead.lifecycle;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.vivo.mobilead.util.ActivityUtils;
import com.vivo.mobilead.util.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * activity 强制前后台状态分发
 */
public class ForegroundDispatcher {

    /**
     * Makes attach() a one-time operation; later calls return this without re-registering.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    private Application.ActivityLifecycleCallbacks callbacks = null;

    private int startCount = 0;
    private int resumeCount = 0;
    /**
     * True means the next 0→1 resume must emit onActivityResumed; cleared after emitting and set
     * again once a pause has been dispatched.
     */
    private boolean pendingResume = true;
    private boolean pendingCreate = true;

    /**
     * Message 1 is the deferred pause+stop; dispatchPause and dispatchStop each recheck the
     * counters, so nothing is sent if a start or resume has happened since.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            final Activity ac = (Activity) msg.obj;
            switch (msg.what) {
                case 1:
                    if (ActivityUtils.isValid(ac)) {
                        dispatchPause(ac);
                        dispatchStop(ac);
                    }
                    break;
            }
        }
    };

    public ForegroundDispatcher() {
    }

    public ForegroundDispatcher attach(Context context, Application.ActivityLifecycleCallbacks callbacks) {
        if (!initialized.get()) {
            initialized.set(true);
            this.callbacks = callbacks;
            scanActivityRecords();
            // Registration happens only if the application context is an Application; the replay
            // above runs either way.
            context = context.getApplicationContext();
            if (context instanceof Application) {
                ((Application) context).registerActivityLifecycleCallbacks(this.callbacks);
            }
        }
        return this;
    }

    public void onResumeTracked(Activity activity) {
        resumeCount++;
        // Only the 0→1 transition matters. If no pause was dispatched, a quick pause/resume is
        // cancelled: A pauses (1→0, message queued), B resumes within 700 ms (0→1, pendingResume
        // false), the message is removed and the callbacks see nothing.
        if (resumeCount == 1) {
            if (pendingResume) {
                if (ActivityUtils.isValid(activity)) {
                    if (callbacks != null) {
                        callbacks.onActivityResumed(activity);
                    }
                }
                pendingResume = false;
            } else {
                handler.removeMessages(1);
            }
        }
    }

    public void onStartTracked(Activity activity) {
        startCount++;
        // Created and started are emitted together on the first start, with a null Bundle.
        if (startCount == 1) {
            if (pendingCreate) {
                if (ActivityUtils.isValid(activity)) {
                    if (callbacks != null) {
                        callbacks.onActivityCreated(activity, null);
                        callbacks.onActivityStarted(activity);
                    }
                }
                pendingCreate = false;
            }
        }
    }

    /**
     * Stop is sent only when the count reaches zero and a pause has already been dispatched (see
     * dispatchStop).
     */
    public void onStopTracked(Activity activity) {
        startCount--;
        dispatchStop(activity);
    }

    public void dispatchPause(Activity ac) {
        // Sends pause only if nothing resumed meanwhile, and re-arms pendingResume so the next
        // resume reports foreground again.
        if (resumeCount == 0) {
            pendingResume = true;
            if (ActivityUtils.isValid(ac)) {
                if (callbacks != null) {
                    callbacks.onActivityPaused(ac);
                }
            }
        }
    }

    public void dispatchStop(Activity ac) {
        if (startCount == 0) {
            // Stop follows only a dispatched pause; pendingCreate is re-armed so the next first
            // start emits created and started again.
            if (pendingResume) {
                pendingCreate = true;
                if (ActivityUtils.isValid(ac)) {
                    if (callbacks != null) {
                        callbacks.onActivityStopped(ac);
                    }
                }
            }
        }
    }


    public void onPauseTracked(Activity activity) {
        resumeCount--;
        if (resumeCount == 0) {
            final Message m = new Message();
            m.what = 1;
            m.obj = activity;
            // 700 ms grace period before the app is considered paused.
            handler.sendMessageDelayed(m, 700);
        }
    }

    /**
     * 通过反射读取已存在的 Activity 记录，并按其状态补发生命周期回调
     */
    private void scanActivityRecords() {
        // Reads, by reflection, a map of activity records from an instance returned by a static
        // method, then each record's activity, paused and stopped fields.
        try {
            final Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, 211));
            final Method m = targetClass.getMethod(StringDecoder.decode(new byte[]{}, 153));
            final Object instance = m.invoke(null);
            final Field recordsField = targetClass.getDeclaredField(StringDecoder2.decode(new byte[]{}, 113));
            recordsField.setAccessible(true);
            final Map<?, ?> records = (Map<?, ?>) recordsField.get(instance);
            if (records == null || records.size() <= 0) {
                LogUtil.log(StringDecoder2.decode(new byte[]{}, 37), StringDecoder.decode(new byte[]{}, 152));
                return;
            }
            for (final Object entry : records.values()) {
                final Class<?> entryClass = entry.getClass();
                Field activityField = entryClass.getDeclaredField(StringDecoder2.decode(new byte[]{}, 53));
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(entry);

                Field pausedField = entryClass.getDeclaredField(StringDecoder2.decode(new byte[]{}, 223));
                pausedField.setAccessible(true);
                final boolean paused = pausedField.getBoolean(entry);

                Field stoppedField = entryClass.getDeclaredField(StringDecoder2.decode(new byte[]{}, 123));
                stoppedField.setAccessible(true);
                final boolean stopped = stoppedField.getBoolean(entry);


                LogUtil.log(StringDecoder.decode(new byte[]{}, 165), StringDecoder.decode(new byte[]{}, 52) + activity + StringDecoder.decode(new byte[]{}, 115) + paused + StringDecoder2.decode(new byte[]{}, 50) + stopped);
                // A stopped record replays as: start 0→1 emits created/started, resume 0→1 emits
                // resumed, pause 1→0 queues the message, and stop 1→0 sends nothing yet because
                // pendingResume is false. 700 ms later the message dispatches pause, which sets
                // pendingResume, and then stop.
                if (!paused && !stopped) {//处于前台阶段
                    onStartTracked(activity);
                    onResumeTracked(activity);
                } else if (paused && !stopped) {//处于暂停阶段
                    onStartTracked(activity);
                    onResumeTracked(activity);
                    onPauseTracked(activity);
                } else {//处于后台阶段
                    onStartTracked(activity);
                    onResumeTracked(activity);
                    onPauseTracked(activity);
                    onStopTracked(activity);
                }

            }

        } catch (Throwable t) {
            // Any reflection failure ends the replay; records already processed keep their effect
            // and attach() still registers the callbacks.
            LogUtil.log(StringDecoder.decode(new byte[]{}, 78), StringDecoder.decode(new byte[]{}, 196), t);
        }
    }

}
