package com.qq.e.comm.plugin.download;

/**
 * A playback command for a video player, built by chained calls: OOOOooO rewinds to the start,
 * OOoO plays or pauses, OOO0 hides the player's view, OOoOo mutes or unmutes. What is not set is
 * left as it is. OOo0O0oo finishes the command.
 */
public class OOo0oo0_2 {
    public boolean rewind;
    public Boolean play;
    public Boolean hide;
    public Boolean mute;

    public OOo0oo0_2 OOOOooO() {
        rewind = true;
        return this;
    }

    public OOo0oo0_2 OOoO(boolean play) {
        this.play = play;
        return this;
    }

    public OOo0oo0_2 OOO0(boolean hide) {
        this.hide = hide;
        return this;
    }

    public OOo0oo0_2 OOoOo(boolean mute) {
        this.mute = mute;
        return this;
    }

    public OOo0oo0_2 OOo0O0oo() {
        return this;
    }
}
