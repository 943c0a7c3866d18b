/*
 * Runs a looping, time-based animation on the uptime clock. start records the loop start, and each
 * update passes the milliseconds elapsed since then to applyProgress. The count wraps to 0 once
 * the subclass's duration is reached. pause and resume shift the start forward by the paused span,
 * so paused time is not counted.
 */
package animation;

import android.os.SystemClock;

import org.xmlpull.v1.XmlPullParser;

/**
 * 基于时间的动画基类
 */
public abstract class TimedAnimation {
    // 开始时间
    public long accumulatedTime;
    // 暂停时开始时间
    public long pauseStartTime;
    public boolean running;
    public boolean paused;
    public boolean restartPending;

    public abstract boolean parseXml(XmlPullParser xmlParser);

    public abstract long getDuration();

    /**
     * 更新当前的动画
     */
    public void update() {
        if (!running || paused) {
            return;
        }

        long now = SystemClock.uptimeMillis();
        long elapsedTime = now - accumulatedTime;

        // Example: with duration 1000 and start 5000, an update at 5400 applies 400, and an update
        // at 6000 restarts the loop and applies 0. A duration of 0 makes every update apply 0.
        if (elapsedTime >= getDuration() || elapsedTime < 0) {
            // 每一轮动画可能存在细微的时间差，
            // 但他可以保证动画，是自始至终循环的过程
            elapsedTime = 0L;
            accumulatedTime = SystemClock.uptimeMillis();
        }

        applyProgress(elapsedTime);
    }

    /**
     * 处理动画
     */
    public abstract void applyProgress(long millis);

    /**
     * 重置动画
     */
    public void reset() {
        if (running) {
            running = false;
            applyProgress(0);
        }
    }

    /**
     * 暂停动画
     */
    public void pause() {
        pauseStartTime = SystemClock.uptimeMillis();
        paused = true;
    }

    /**
     * 重新开启
     */
    public void resume() {
        if (paused) {
            paused = false;
            // Example: started at 1000, paused at 1500, resumed at 2500 gives a start of 2000, so
            // at 2600 the elapsed time is 600 (500 before the pause plus 100 after).
            long elapsedTime = SystemClock.uptimeMillis() - pauseStartTime;
            accumulatedTime += elapsedTime;
        }
    }

    /**
     * 开启动画
     */
    public void start() {
        if (running) {
            return;
        }

        running = true;

        // After stop, the old start time is kept, so the stopped time counts as elapsed and update
        // wraps the loop if it passed duration.
        if (restartPending) {
            restartPending = false;
        } else {
            accumulatedTime = SystemClock.uptimeMillis();

            applyProgress(0);
        }
    }

    /**
     * 停止动画
     */
    public void stop() {
        running = false;
        restartPending = true;
    }
}
