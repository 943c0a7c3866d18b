/*
 * Drives background music through the MusicPlayer singleton in response to lifecycle calls from
 * the host. initMusic checks a settings value and, after a posted delay of 2500, starts the
 * bundled track if the asset exists and records a boolean. onPause and onResume pause or resume
 * only when a stored boolean is true, and the first resume is deferred by 10000 through the shared
 * isfirst flag. openMusicSw flips the player between paused and playing from the UI thread and
 * stores the new state.
 */
package com.galdavik.utils;

import app.util.MainThreadHandler;
import app.log2.KeyValueStore;
import app.nativebridge.SdkCore;
import app.settings.AppSettings;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.IOException;

public class BgMusicManager {

    /**
     * Set only for the first onResume call and cleared right after posting, not when the delayed
     * task runs, so later resumes take the direct path even while the deferred one is still
     * pending.
     */
    private static boolean isfirst = true;
    private static final String KEY_PLAY_MUSIC = OOo0O0oo.OOoO_2.O0O0Ooo(new byte[]{}, 42);
    private static final String KEY_OPEN_MUSIC = OOo0O0oo.OOoO_2.O0O0Ooo(new byte[]{}, 234);


    public static void onPause() {
        if (KeyValueStore.getBoolean(OOo0O0oo.O0O0O0o0_2.O0O0Ooo(new byte[]{}, 144), false)) {
            MusicPlayer.getInstance(SdkCore.getInstance().getCurrentActivity())
                    .pauseBackgroundMusic();
        }
    }

    private static final String MUSIC_FILE_NAME = OOo0O0oo.O0O0O0o0_2.O0O0Ooo(new byte[]{}, 6);

    public static void onResume() {
        if (isfirst) {
            MainThreadHandler.postDelayed2(new Runnable() {
                @Override
                public void run() {
                    // The stored flag is read when the deferred task runs, not when it is posted,
                    // so a toggle made during the delay is honoured.
                    if (KeyValueStore.getBoolean(OOo0O0oo.O0O0O0o0_2.O0O0Ooo(new byte[]{}, 205), false)) {
                        MusicPlayer.getInstance(SdkCore.getInstance().getCurrentActivity())
                                .resumeBackgroundMusic();
                    }
                }
            }, 10000);
            isfirst = false;
        } else {

            if (KeyValueStore.getBoolean(OOo0O0oo.OOoO_2.O0O0Ooo(new byte[]{}, 32), false)) {
                MusicPlayer.getInstance(SdkCore.getInstance().getCurrentActivity())
                        .resumeBackgroundMusic();
            }
        }

    }

    /**
     * Returns true only when the value read through AppSettings is non-empty and matches the
     * expected string ignoring case; null or empty gives false, which makes initMusic return
     * without doing anything.
     */
    public static boolean openBgMusic() {
        String value = AppSettings.iconName().skipSplash(OOo0O0oo.O0O0O0o0_2.O0O0Ooo(new byte[]{}, 9));
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        return value.equalsIgnoreCase(OOo0O0oo.OOoO_2.O0O0Ooo(new byte[]{}, 229));

    }

    /**
     * Chooses by the player's current paused state: a paused player is resumed and true stored,
     * otherwise it is paused and false stored. The callback gets the new state before the player
     * call, and all of it runs on the current activity's UI thread.
     */
    public static void openMusicSw(final MusicSwitchCallback callback) {
        final Activity activity = SdkCore.getInstance().getCurrentActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MusicPlayer.getInstance(activity).ismIsPaused()) {
                    callback.onMusic(true);
                    MusicPlayer.getInstance(activity)
                            .resumeBackgroundMusic();
                    KeyValueStore.putBoolean(OOo0O0oo.O0O0O0o0_2.O0O0Ooo(new byte[]{}, 146), true);
                } else {
                    callback.onMusic(false);
                    MusicPlayer.getInstance(activity)
                            .pauseBackgroundMusic();
                    KeyValueStore.putBoolean(OOo0O0oo.O0O0O0o0_2.O0O0Ooo(new byte[]{}, 226), false);
                }
            }
        });

    }

    /**
     * Scans only the top level of the assets for an exact name match; subfolders are not searched,
     * and an IOException from listing is printed and treated as absent.
     */
    private static boolean checkIfBgmExists(Context context) {
        AssetManager assetManager = context.getAssets();
        try {
            String[] files = assetManager.list("");
            for (String name : files) {
                if (name.equals(OOo0O0oo.O0O0O0o0_2.O0O0Ooo(new byte[]{}, 200))) {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The asset check and playback both happen inside the delayed task, using SdkCore's context
     * rather than the current activity.
     */
    public static void initMusic() {
        boolean openM = openBgMusic();
        if (!openM) {
            return;
        }
        MainThreadHandler.postDelayed2(new Runnable() {
            @Override
            public void run() {
                Context context = SdkCore.getInstance().getContext();
                if (checkIfBgmExists(context)) {
                    MusicPlayer.getInstance(context)
                            .playBackgroundMusic(OOo0O0oo.OOoO_2.O0O0Ooo(new byte[]{}, 91), true);
                    // Written only when the asset was found and playback was started, so a missing
                    // asset leaves the stored value unchanged.
                    KeyValueStore.putBoolean(OOo0O0oo.OOoO_2.O0O0Ooo(new byte[]{}, 4), true);
                }
            }
        }, 2500);
    }

    /**
     * Receives the state openMusicSw switches to: true when music was resumed, false when it was
     * paused.
     */
    public interface MusicSwitchCallback {
        void onMusic(boolean isOpen);
    }
}
