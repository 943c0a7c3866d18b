/*
 * Posts one task under the key download through post3 and waits up to five seconds on a latch for
 * it to run. It then checks that the task ran off the test thread, on a thread whose name contains
 * the key.
 */
package com.vivo.ic.dm.thread;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Keyed worker threads: a task posted under a key runs on that key's own thread. */
@RunWith(RobolectricTestRunner.class)
public class HandlerManagerTest {

    @Test
    public void postedTaskRunsOnTheKeysThread() throws Exception {
        // Counting down before await returns also makes the thread reference written by the task
        // visible to the test thread.
        final CountDownLatch done = new CountDownLatch(1);
        final Thread[] ranOn = new Thread[1];
        HandlerManager.getInstance().post3(new Runnable() {
            @Override
            public void run() {
                ranOn[0] = Thread.currentThread();
                done.countDown();
            }
        }, "download");
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotSame(Thread.currentThread(), ranOn[0]);
        assertTrue(ranOn[0].getName().contains("download"));
    }
}
