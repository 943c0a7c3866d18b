/*
 * Drives BgMusicManager's static switch and lifecycle hooks against a MusicPlayer bound to a
 * Robolectric activity, moving the main looper clock by hand. Each openMusicSw call flips the
 * switch and reports the new state to the callback. onPause pauses the player and onResume resumes
 * it after a delay, and once the switch is off onResume no longer resumes it.
 */
package com.galdavik.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.nativebridge.SdkCore;

/** Job: background music (BgMusicManager openMusicSw, onPause, onResume). */
@RunWith(RobolectricTestRunner.class)
public class BgMusicManagerTest {

    @Test
    public void switchAlternatesAndThePauseResumeHooksFollowIt() {
        // Called first so the SdkCore singleton exists before the music classes are used.
        SdkCore.getInstance().getContext();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Boolean> reported = new ArrayList<>();
        BgMusicManager.MusicSwitchCallback callback = new BgMusicManager.MusicSwitchCallback() {
            @Override
            public void onMusic(boolean isOpen) {
                reported.add(isOpen);
            }
        };

        BgMusicManager.openMusicSw(callback);
        BgMusicManager.openMusicSw(callback);
        // The switch starts on: the first call turns it off and reports false, and the second
        // turns it back on and reports true.
        assertEquals(Arrays.asList(false, true), reported);

        // The switch is on: leaving the game pauses the music, and the first return resumes it
        // only after its 10 s delay.
        MusicPlayer player = MusicPlayer.getInstance(activity);
        BgMusicManager.onPause();
        assertTrue(player.ismIsPaused());
        BgMusicManager.onResume();
        // After 9 s the delayed resume has not run yet; 2 s more passes the 10 s mark, and it has.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertTrue(player.ismIsPaused());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(player.ismIsPaused());

        // Switched off, the hooks leave the music paused.
        BgMusicManager.openMusicSw(callback);
        // A third call turns the switch off again and reports false.
        assertEquals(Arrays.asList(false, true, false), reported);
        BgMusicManager.onResume();
        // The player was playing after the delayed resume, so seeing it paused here means
        // switching off paused it and onResume did not restart it.
        assertTrue(player.ismIsPaused());
    }
}
