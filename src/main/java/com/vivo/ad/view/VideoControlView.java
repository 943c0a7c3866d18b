package com.vivo.ad.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.unified.base.view.appinfo.CloseView;
import com.vivo.mobilead.unified.base.view.interaction.AdInteractionListener;
import com.vivo.mobilead.video.VideoPlayListener;

/**
 * The controls over an ad video: its loading spinner, a tap on the video as a click on the ad and,
 * for a reward video, its close and mute buttons, hidden until showControls().
 */
public class VideoControlView extends FrameLayout {
    private final AdMaterialInfo material;
    private final AdVideoView player;
    private final LoadingView loadingView;
    private final AdInteractionListener interactionListener;
    private final VideoPlayListener playListener;
    private final boolean showControls;
    private CloseView closeView;
    private TextView muteView;

    public VideoControlView(Context context, AdMaterialInfo material, AdVideoView player, LoadingView loadingView,
                            AdInteractionListener interactionListener, VideoPlayListener playListener,
                            boolean showControls) {
        super(context);
        this.material = material;
        this.player = player;
        this.loadingView = loadingView;
        this.interactionListener = interactionListener;
        this.playListener = playListener;
        this.showControls = showControls;
        if (loadingView != null) {
            addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (playListener != null) {
                    playListener.onVideoClick();
                }
                if (VideoControlView.this.interactionListener != null) {
                    VideoControlView.this.interactionListener.onAdClick(new ClickInfo().setView(view));
                }
            }
        });
    }

    /** The controls of a reward video: the close and mute buttons call the given listeners. */
    public VideoControlView(Context context, LoadingView loadingView, View.OnClickListener closeListener,
                            View.OnClickListener muteListener) {
        this(context, null, null, loadingView, null, null, true);
        // Touches outside the buttons go to the views under the controls.
        setOnClickListener(null);
        setClickable(false);
        closeView = new CloseView(context);
        closeView.setOnClickListener(closeListener);
        closeView.setVisibility(GONE);
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT));
        muteView = new TextView(context);
        muteView.setOnClickListener(muteListener);
        muteView.setVisibility(GONE);
        setMuteUi(false);
        addView(muteView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.LEFT));
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    /** Shows the close and mute buttons of a view made with them. */
    public void showControls() {
        if (!showControls) {
            return;
        }
        showCloseView();
        setMute(VISIBLE);
    }

    public void showCloseView() {
        if (closeView != null) {
            closeView.setVisibility(VISIBLE);
        }
    }

    public void setCloseClickable(boolean clickable) {
        if (closeView != null) {
            closeView.setClickable(clickable);
        }
    }

    public void setMuteClickable(boolean clickable) {
        if (muteView != null) {
            muteView.setClickable(clickable);
        }
    }

    /** The mute button shows whether the sound is off. */
    public void setMuteUi(boolean muted) {
        if (muteView != null) {
            muteView.setSelected(muted);
            muteView.setText(muted ? "Sound off" : "Sound on");
        }
    }

    /** Shows (VISIBLE) or hides the mute button. */
    public void setMute(int visibility) {
        if (muteView != null) {
            muteView.setVisibility(visibility);
        }
    }

    /** The close button carries the ad position, given when the video may be skipped. */
    public void bindPositionId(String positionId) {
        if (closeView != null) {
            closeView.setTag(positionId);
        }
    }
}
