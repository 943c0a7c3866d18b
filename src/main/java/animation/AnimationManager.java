/*
 * Runs every registered animation once per frame on the main thread. resume resumes each animation
 * and posts message 0. Each handled message updates all animations and posts the next one, so the
 * loop continues until pause or clear removes the pending message or config.stopped is seen.
 */
package animation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

import engine.AdContext;

public class AnimationManager {

    public AdContext config;

    public ArrayList<TimedAnimation> animations;

    public Handler handler;
    public AnimationManager(AdContext conf) {
        super();
        this.config = conf;
        animations = new ArrayList<>();

        // Define the Handler
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void  handleMessage(Message inputMessage) {
                // Once stopped, pending frames are dropped and none is rescheduled, so only resume
                // restarts the loop.
                if (config.stopped) {
                    this.removeMessages(0);
                    return;
                }
                for (TimedAnimation timedAnimation : animations) {
                    timedAnimation.update();
                }
                // Reschedules slightly earlier than the frame interval
                this.sendEmptyMessageDelayed(0, config.frameInterval-3);
            }
        };
    }

    public void resume() {
        // With no animations the loop is not started, and animations added later wait for the next
        // resume.
        if (animations.size() > 0) {
            for (TimedAnimation timedAnimation : animations) {
                timedAnimation.resume();
            }
            handler.sendEmptyMessageDelayed(0, config.frameInterval);
        }
    }

    public void pause() {
        handler.removeMessages(0);
        for (TimedAnimation timedAnimation : animations) {
            timedAnimation.pause();
        }
    }

    public void clear() {
        animations.clear();
        handler.removeMessages(0);
    }

    public void addAnimation(TimedAnimation animation) {
        this.animations.add(animation);
    }
}
