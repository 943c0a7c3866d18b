/*
 * Applies playback commands to a video player and its view, and closes the video with a stored
 * reason. In a command, a null Boolean or a false rewind leaves that part of the player as it is,
 * and the parts are applied in the order mute, play or pause, rewind, then visibility.
 */
package com.qq.e.comm.plugin.download;

import android.view.View;

import player.VideoPlayer;
import player.VideoState;

/**
 * A video player with its view: OOOOooO carries out a playback command, OOO0 closes the video with
 * a reason.
 */
public class OOOO0o0_2 extends oO0o0_2 {
    private final VideoPlayer player;
    public String closeReason;

    public OOOO0o0_2(View view, VideoPlayer player) {
        super(view);
        this.player = player;
    }

    public void OOOOooO(OOo0oo0_2 command) {
        if (command.mute != null) {
            if (command.mute) {
                player.mute();
            } else {
                player.unmute();
            }
        }
        if (command.play != null) {
            if (command.play) {
                player.play();
            } else {
                player.pause();
            }
        }
        // The rewind seeks the underlying media player straight to zero, and only when the
        // player's state is neither UNINITIALIZED nor ERROR.
        if (command.rewind && player.getVideoState() != VideoState.UNINITIALIZED
                && player.getVideoState() != VideoState.ERROR) {
            player.mediaPlayer.seekTo(0);
        }
        if (command.hide != null) {
            OOo0O0oo().setVisibility(command.hide ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Keeps the reason in closeReason, pauses and sets the view GONE; a later command with hide
     * false can make it visible again.
     */
    public void OOO0(String reason) {
        closeReason = reason;
        player.pause();
        OOo0O0oo().setVisibility(View.GONE);
    }
}
