/*
 * A Handler that passes each message on the given looper to a callback held only weakly. Once the
 * callback has been garbage-collected, messages are silently dropped.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakCallbackHandler extends Handler {

    public final WeakReference<Callback> callbackRef;

    public WeakCallbackHandler(Callback callback, Looper looper) {
        super(looper);
        // The weak reference keeps pending messages from holding the callback in memory.
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Callback callback = callbackRef.get();
        // A collected callback or a null message means nothing is delivered.
        if (callback != null && msg != null)
            callback.handleMessage(msg);
    }

}
