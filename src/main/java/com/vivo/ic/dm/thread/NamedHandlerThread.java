/*
 * HandlerThread whose priority is fixed at construction. It gets background priority when
 * PriorityThread.priorityEnabled is set and default priority otherwise, unless the caller passes
 * an explicit priority.
 */
package com.vivo.ic.dm.thread;

import app.crypto.StringDecoder2;

import android.os.HandlerThread;
import android.os.Process;

import com.vivo.ic.VLog;

public class NamedHandlerThread extends HandlerThread {
    public NamedHandlerThread(String name) {
        super(name, shouldBoostPriority(name) ? Process.THREAD_PRIORITY_BACKGROUND : Process.THREAD_PRIORITY_DEFAULT);
    }

    ;

    private static final String tag = null;

    private static boolean shouldBoostPriority(String name) {
        // The name is only logged. The choice depends on the global flag alone.
        boolean shouldBoostPriority = PriorityThread.priorityEnabled;
        String msg = StringDecoder2.decodeAndDecrypt(new byte[]{}, 24) + shouldBoostPriority + StringDecoder2.decodeAndDecrypt(new byte[]{}, 240) + name;
        VLog.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 9), msg);
        return shouldBoostPriority;
    }

    ;

    public NamedHandlerThread(String name,int priority) {
        super(name, priority);
    }
}
