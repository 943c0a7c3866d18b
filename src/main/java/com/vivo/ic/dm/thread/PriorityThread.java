/*
 * Thread that, when the static priorityEnabled flag is set, lowers its own OS priority as the
 * first step of run and then runs its task. If setting the priority fails, the error is logged and
 * the task still runs. The constructors mirror those of Thread.
 */
package com.vivo.ic.dm.thread;

import app.crypto.StringDecoder2;

import com.vivo.ic.VLog;

public class PriorityThread extends Thread {

    private static final String tag = StringDecoder2.decodeAndDecrypt(new byte[]{}, 152);
    /**
     * Read when each thread starts running, so a change affects only threads that start
     * afterwards.
     */
    public static boolean priorityEnabled = false;

    @Override
    public void run() {
        if(priorityEnabled){
            try {
                // Ten is the value of Process.THREAD_PRIORITY_BACKGROUND. It applies to the
                // calling thread, which here is this thread itself.
                android.os.Process.setThreadPriority(10);
            } catch (Exception e) {
                String msg = StringDecoder2.decodeAndDecrypt(new byte[]{}, 74) + e.getMessage();
                VLog.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 67), msg);
            }
        }
        // Runs the Runnable given to the constructor, or nothing if none was given.
        super.run();
    }

    public PriorityThread() {
    }

    public PriorityThread(Runnable task) {
        super(task);
    }

    public PriorityThread(ThreadGroup group, Runnable task) {
        super(group, task);
    }

    public PriorityThread(String name) {
        super(name);
    }

    public PriorityThread(ThreadGroup group, String name) {
        super(group, name);
    }

    public PriorityThread(Runnable task, String name) {
        super(task, name);
    }

    public PriorityThread(ThreadGroup group, Runnable task, String name) {
        super(group, task, name);
    }

    public PriorityThread(ThreadGroup group, Runnable task, String name, long stackSize) {
        super(group, task, name, stackSize);
    }
}
