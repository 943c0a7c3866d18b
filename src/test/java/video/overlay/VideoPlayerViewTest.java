/*
 * Checks VideoPlayerView's controls against a FakePlayer that records each call. After show the
 * controls are visible. Once 3 seconds of main-looper time have run, they are hidden while the
 * player plays and still shown while it is paused. Clicks on the play button switch between pause
 * and play, and setVolume gives mute for 0 and unmute for 0.5.
 */
package video.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import player.VideoPlayer;
import player.VideoState;

/** The video controls overlay: play button, auto-hide, play/pause and mute. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerViewTest {

    /**
     * Replaces playback with a call log and a playing flag, which starts true. pause and play flip
     * the flag; isPlaying and getVideoState report it.
     */
    static class FakePlayer extends VideoPlayer {
        final List<String> calls = new ArrayList<>();
        boolean playing = true;

        FakePlayer() {
            // The base constructor needs a MediaPlayer; under Robolectric this one is a shadowed
            // player.
            super(new MediaPlayer());
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public VideoState getVideoState() {
            return playing ? VideoState.PLAY : VideoState.PAUSE;
        }

        @Override
        public void pause() {
            calls.add("pause");
            playing = false;
        }

        @Override
        public void play() {
            calls.add("play");
            playing = true;
        }

        @Override
        public void mute() {
            calls.add("mute");
        }

        @Override
        public void unmute() {
            calls.add("unmute");
        }
    }

    private static View playButton(VideoPlayerView view) {
        // The play button is taken to be child 1 of the view, so a change in the order of the
        // children breaks these tests.
        return view.getChildAt(1);
    }

    @Test
    public void controlsHideWhilePlayingAndClickPauses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayerView view = new VideoPlayerView(activity, 0, null, true, false);
        FakePlayer player = new FakePlayer();
        view.setPlayer(player);

        view.show();
        assertTrue(view.isShown());
        assertEquals(View.VISIBLE, playButton(view).getVisibility());
        // Runs the main-looper tasks due within 3 seconds; with the player playing, the view and
        // the play button are hidden by then.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertFalse(view.isShown());
        assertEquals(View.INVISIBLE, playButton(view).getVisibility());

        playButton(view).performClick();
        // The first click pauses the playing player and the second plays it again; setVolume(0f)
        // then mutes and 0.5f unmutes, which gives the call order asserted below.
        playButton(view).performClick();
        view.setVolume(0f);
        view.setVolume(0.5f);
        assertEquals("[pause, play, mute, unmute]", player.calls.toString());
    }

    @Test
    public void controlsStayWhilePaused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayerView view = new VideoPlayerView(activity, 0, null, true, false);
        FakePlayer player = new FakePlayer();
        player.playing = false;
        view.setPlayer(player);
        view.show();
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        // A paused player keeps the controls shown after the same 3 seconds.
        assertTrue(view.isShown());
    }
}
