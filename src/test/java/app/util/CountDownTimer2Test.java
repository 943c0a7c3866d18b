/*
 * Drives CountDownTimer2's callback timer and the main-thread helpers on Robolectric's paused main
 * looper, where nothing posted runs until advance moves the clock. Each timer test records
 * callbacks in a Log and compares the exact sequence. A change in tick timing, in how pause keeps
 * the remaining time, or in the finish call shows up as a list mismatch. The handler tests check
 * which work runs inline and which waits for the looper, and that a message is dropped once its
 * callback reference is cleared.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Timers and main-thread handlers: a countdown ticks, pauses, resumes and finishes. */
@RunWith(RobolectricTestRunner.class)
public class CountDownTimer2Test {

    /**
     * Records every callback as text in arrival order, for example "tick 2000" then "finish".
     */
    static final class Log implements CountDownTimer2.CountDownCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void onTick(long left) {
            events.add("tick " + left);
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }
    }

    /**
     * idleFor runs every main-looper task due within ms of simulated time, including tasks posted
     * by those tasks.
     */
    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void ticksEachIntervalThenFinishes() {
        CountDownTimer2.CallbackCountDownTimer timer = new CountDownTimer2.CallbackCountDownTimer(3000, 1000);
        Log log = new Log();
        timer.listener = log;
        timer.start(3000);
        // Trace: tick 3000 comes at once, ticks at 1 s and 2 s report 2000 and 1000 left, and
        // finish follows at 3 s. 3500 ms leaves a margin past the last deadline.
        advance(3500);
        assertEquals(List.of("tick 3000", "tick 2000", "tick 1000", "finish"), log.events);
        assertEquals(3000, timer.getElapsedTime());
    }

    @Test
    public void pauseKeepsTheRemainingTimeAndResumeGoesOnFromIt() {
        CountDownTimer2.CallbackCountDownTimer timer = new CountDownTimer2.CallbackCountDownTimer(3000, 1000);
        Log log = new Log();
        timer.listener = log;
        timer.start(3000);
        advance(1500);
        timer.pause();
        // At 1500 ms into a 3000 ms count, 1500 ms remain. After pause, 5 s more of clock adds no
        // ticks and elapsed stays at 1500.
        assertEquals(1500, timer.getRemainingMillis());
        advance(5000);
        assertEquals(List.of("tick 3000", "tick 2000"), log.events);
        assertEquals(1500, timer.getElapsedTime());

        timer.resume();
        advance(2100);
        // Resume counts from the kept 1500: a tick at once, another a second later with 500 left,
        // and finish 500 ms after that, all within 2100 ms.
        assertEquals(List.of("tick 3000", "tick 2000", "tick 1500", "tick 500", "finish"), log.events);

        // A restart while paused counts the full time again.
        log.events.clear();
        timer.start(3000);
        timer.pause();
        timer.restart();
        // Same four events as a fresh start, all within 3500 ms.
        advance(3500);
        assertEquals(List.of("tick 3000", "tick 2000", "tick 1000", "finish"), log.events);
    }

    @Test
    public void cancelStopsAndANonPositiveStartFinishesAtOnce() {
        CountDownTimer2.CallbackCountDownTimer timer = new CountDownTimer2.CallbackCountDownTimer(3000, 1000);
        Log log = new Log();
        timer.listener = log;
        timer.start(3000);
        // cancel drops the pending ticks, and the resume after it does not bring them back, so the
        // log stays empty.
        timer.cancel();
        advance(5000);
        timer.resume();
        assertEquals(List.of(), log.events);
        // A start time of 0 calls onFinish right away, with no looper step and no tick.
        timer.start(0);
        assertEquals(List.of("finish"), log.events);
    }

    @Test
    public void mainThreadHandlerRunsNowOnTheMainThreadAndLaterOtherwise() throws Exception {
        List<String> ran = new ArrayList<>();
        // Robolectric treats the test thread as the main thread, so the runnable runs inline and
        // true is returned.
        assertTrue(MainThreadHandler.runIfMainThread(() -> ran.add("now")));
        assertEquals(List.of("now"), ran);
        Runnable cancelled = () -> ran.add("cancelled");
        MainThreadHandler.postDelayed2(cancelled, 100);
        MainThreadHandler.postDelayed2(() -> ran.add("later"), 200);
        // The Runnable is kept in a variable because cancelRunnable removes the delayed post by
        // that same instance.
        MainThreadHandler.cancelRunnable(cancelled);
        MainThreadHandler.postWhenIdle(() -> ran.add("idle"));
        // From a worker thread the work cannot run inline, so it is posted to the main looper.
        // join makes sure the post has happened before the check below.
        Thread worker = new Thread(() -> MainThreadHandler.runIfMainThread(() -> ran.add("posted")));
        worker.start();
        worker.join();
        // None of the queued work has run yet, because the main looper stays paused until advance.
        assertEquals(List.of("now"), ran);
        // 300 ms covers both delays (100 ms and 200 ms) and lets the idle handler run.
        advance(300);
        assertTrue(ran.toString(), ran.containsAll(List.of("now", "posted", "later", "idle")));
        assertTrue(!ran.contains("cancelled"));
    }

    @Test
    public void weakCallbackHandlerHandsMessagesToALiveCallback() {
        List<Integer> got = new ArrayList<>();
        Handler.Callback callback = msg -> got.add(msg.what);
        WeakCallbackHandler handler = new WeakCallbackHandler(callback, Looper.getMainLooper());
        handler.sendMessage(Message.obtain(handler, 7));
        // advance(0) runs the messages that are already due without moving the clock.
        advance(0);
        assertEquals(List.of(7), got);
        // Clearing the weak reference is like the callback being collected, so message 8 is
        // handled without reaching it.
        handler.callbackRef.clear();
        handler.sendMessage(Message.obtain(handler, 8));
        advance(0);
        assertEquals(List.of(7), got);
    }
}
