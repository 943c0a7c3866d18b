/*
 * Keeps one process-wide MediaPlayer for a single asset track that either loops or plays once. The
 * player is built on the application context, so the singleton never holds on to an activity.
 * playBackgroundMusic releases any current player before it opens a new one. Pause and resume
 * share the mIsPaused flag, so resume restarts the player only after a pause call.
 */
package com.galdavik.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one background music file from the assets, and pauses and resumes it.
 */
public class MusicPlayer {

    private static MusicPlayer instance;
    private final Context context;
    private MediaPlayer mediaPlayer;
    private boolean mIsPaused;

    private MusicPlayer(Context context) {
        this.context = context;
    }

    public static synchronized MusicPlayer getInstance(Context context) {
        if (instance == null) {
            // The application context is stored instead of the caller's, so a singleton created
            // from an activity does not keep that activity alive.
            instance = new MusicPlayer(context.getApplicationContext());
        }
        return instance;
    }

    public void playBackgroundMusic(String assetName, boolean loop) {
        // The earlier track is released before the new asset is opened, so if the open fails, no
        // music is left playing.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        MediaPlayer player = null;
        try {
            AssetFileDescriptor fd = context.getAssets().openFd(assetName);
            player = new MediaPlayer();
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // The descriptor can be closed as soon as setDataSource returns, because MediaPlayer
            // keeps its own reference to the file.
            fd.close();
            player.setLooping(loop);
            player.prepare();
            player.start();
            // The field is assigned only after start succeeds, so mediaPlayer stays null whenever
            // loading or preparing throws.
            mediaPlayer = player;
            mIsPaused = false;
        } catch (IOException e) {
            // A player created before the failure is released here, so its native resources are
            // freed even though it is never stored.
            if (player != null) {
                player.release();
            }
            e.printStackTrace();
        }
    }

    public void pauseBackgroundMusic() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // The flag is set even when nothing was playing, so a later resume starts the current
        // player, for example a one-shot track that has already finished.
        mIsPaused = true;
    }

    public void resumeBackgroundMusic() {
        if (mediaPlayer != null && mIsPaused) {
            mediaPlayer.start();
        }
        // The flag is cleared on every call, so a second resume in a row does nothing.
        mIsPaused = false;
    }

    public boolean ismIsPaused() {
        return mIsPaused;
    }
}
