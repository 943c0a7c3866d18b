package app.view;

import android.view.View;

import player.VideoPlayer;

/**
 * Holds the views of a video ad: the view it shows in and its video player.
 */
public interface AdViewHolder {
    View getView();

    VideoPlayer getVideoView();
}
