package hpack;

import java.util.concurrent.CountDownLatch;

/**
 * One-shot timer; waiters on the latch are released on stop or cancel.
 */
public final class Timer2
{
    public final CountDownLatch awaitLatch;

    public long startTimeInNs;
    public long endTimeInNs;

    public Timer2()
    {
        super();
        //latch of once
        awaitLatch = new CountDownLatch(1);
        //-1 marks a time that is not set yet
        startTimeInNs = endTimeInNs = -1;
    }

    /**
     * Start timer.
     */
    public void start()
    {
        // A timer starts only once; a second start throws.
        if(startTimeInNs != -1) { throw new IllegalStateException(); }

        startTimeInNs = System.nanoTime();
    }

    /**
     * Stop timer.
     */
    public void stop()
    {
        // Needs a started timer that has not ended; after stop or cancel, both throw.
        if(endTimeInNs != -1 || startTimeInNs == -1) { throw new IllegalStateException(); }

        endTimeInNs = System.nanoTime();

        //release latch
        awaitLatch.countDown();
    }

    /**
     * Cancel timer.
     */
    public void cancel()
    {
        // Waiters are released either way. Example: start 1000 gives end 999, and an end before
        // the start tells a cancel from a stop.
        if(endTimeInNs != -1 || startTimeInNs == -1) { throw new IllegalStateException(); }

        //an end before the start marks the timer as cancelled
        endTimeInNs = startTimeInNs - 1L;

        //release latch
        awaitLatch.countDown();
    }
}
