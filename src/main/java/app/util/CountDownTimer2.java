/*
 * Counts down on the main looper. start records an absolute target on the elapsedRealtime clock
 * and posts message 1. Each delivery of that message computes the time left, then either calls
 * onTick and reposts itself, or calls onFinish once the target has passed. pause stores the time
 * left in remainingMillis and drops pending messages, and resume starts a new run for that stored
 * amount. State changes and message handling synchronize on the timer object, so the callbacks run
 * while that lock is held. CallbackCountDownTimer forwards both callbacks to an optional listener.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountDownTimer2 {
    public final long countDownInterval;
    public boolean cancelled = false;
    public long targetTimeMillis;
    public boolean paused = false;
    public long remainingMillis;
    public final long millisInFuture;
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            synchronized (CountDownTimer2.this) {
                // This drops a message that was already dequeued when cancel or pause ran, because
                // removeMessages only clears messages still queued.
                if (CountDownTimer2.this.cancelled || CountDownTimer2.this.paused) {
                    return;
                }
                long elapsedRealtime = CountDownTimer2.this.targetTimeMillis - SystemClock.elapsedRealtime();
                // Once the target is reached, onFinish runs and nothing is reposted, so the run
                // ends without a final onTick of zero.
                if (elapsedRealtime <= 0) {
                    CountDownTimer2.this.onFinish();
                } else {
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    CountDownTimer2.this.onTick(elapsedRealtime);
                    // The next delay is one interval minus the time onTick took. For an interval
                    // of 1000, an onTick of 300 gives 700, and an onTick of 2300 gives -1300,
                    // which the loop raises to 700. The interval must be positive for that loop to
                    // end.
                    long j = elapsedRealtime2 + CountDownTimer2.this.countDownInterval - SystemClock.elapsedRealtime();
                    // Skip ticks that were missed while onTick was running
                    while (j < 0) {
                        j += CountDownTimer2.this.countDownInterval;
                    }
                    sendMessageDelayed(obtainMessage(1), j);
                }
            }
        }
    };

    /**
     * 构造方法
     *
     * @param millisInFuture    总共的毫秒数
     * @param countDownInterval 秒数的周期
     */
    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * 启动CountDownTimer2
     */
    public final CountDownTimer2 start(long millisInFuture) {
        synchronized (this) {
            this.cancelled = false;
            this.paused = false;
            // A non-positive duration calls onFinish at once on the calling thread, with no onTick
            // and no message.
            if (millisInFuture <= 0) {
                onFinish();
                return this;
            }
            this.targetTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
            // The message is sent without delay, so the first onTick comes on the next main-looper
            // turn with almost the full duration.
            this.handler.sendMessage(this.handler.obtainMessage(1));
            return this;
        }
    }


    /**
     * 启动CountDownTimer2
     */
    public final void restart() {
        synchronized (this) {
            // This always runs for the constructor duration and ignores any paused remainder.
            this.start(millisInFuture);
        }
    }

    /**
     * 获取剩余的总时长
     */
    public long getRemainingMillis() {
        return remainingMillis;
    }

    /**
     * 设置剩余的总时长
     */
    public void setRemainingMillis(long remainingMillis) {
        this.remainingMillis = remainingMillis;
    }

    public final void cancel() {
        synchronized (this) {
            this.cancelled = true;
            this.handler.removeMessages(1);
        }
    }

    public long getMillisInFuture() {
        return millisInFuture;
    }

    public final void pause() {
        synchronized (this) {
            if (this.cancelled || this.paused) {
                return;
            }
            this.paused = true;
            // This can be zero or negative if the target has already passed, and resume then
            // finishes at once through start.
            this.remainingMillis = targetTimeMillis - SystemClock.elapsedRealtime();
            this.handler.removeMessages(1);
        }
    }


    public final void resume() {
        synchronized (this) {
            if (this.cancelled || !this.paused) {
                return;
            }
            this.paused = false;
            start(this.remainingMillis);
        }
    }

    /**
     * 结束的回调,总时间走完，调用这个方法
     */
    public abstract void onFinish();

    /**
     * 计时器每个周期的回调
     *
     * @param millisUntilFinished 剩余的毫秒数
     */
    public abstract void onTick(long millisUntilFinished);

    public final long getElapsedTime() {
        long j;
        synchronized (this) {
            if (this.paused) {
                j = this.remainingMillis;
            } else {
                j = targetTimeMillis - SystemClock.elapsedRealtime();
            }
            // Elapsed time is measured against millisInFuture. With 10000 total and 3000 left it
            // returns 7000, and with no time left it returns the full 10000.
            return j > 0 ? millisInFuture - j : millisInFuture;
        }
    }

    public interface CountDownCallback {
        void onTick(long j);

        void onFinish();
    }

    /**
     * A null listener makes both callbacks do nothing.
     */
    public static class CallbackCountDownTimer extends CountDownTimer2 {
        public CountDownCallback listener;

        public CallbackCountDownTimer(long j, long j2) {
            super(j, j2);
        }

        @Override
        public void onFinish() {
            if (listener != null) {
                listener.onFinish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (listener != null) {
                listener.onTick(millisUntilFinished);
            }
        }

        public void setListener(CountDownCallback listener) {
            this.listener = listener;
        }
    }
}
