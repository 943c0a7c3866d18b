// Stand-in for the ZK ad SDK's public facade com.wrapper.ZkViewSDK (outside code): only the ad
// attribute keys, the action callback that AdViewManager and AdView take from the host app, and
// the full-screen view calls of the reward video view. Its renderer is not here: loadFullView
// makes no view, so callers take their "no view" path.
package com.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class ZkViewSDK {
    private static final ZkViewSDK INSTANCE = new ZkViewSDK();

    // Keys of the attributes the host passes for an ad; the host defines them.
    public enum KEY {
    }

    // Where a touch on an ad scene went down.
    public static class Event {
        public int downX;
        public int downY;
    }

    // Receives the actions of an ad scene (its messages, clicks and the end of a reveal), the
    // loading of a full view and the progress of its video.
    public interface ActionCallBack {
        default void onAction(String action, Map params) {
            doAction(params, null, null, action, 0, null);
        }

        void onLoadSuccess(Map params, String key, int type, Map extra);

        void onLoadFailed(Map params, String key, Map extra);

        void onSceneExpose(Map params, String key, String scene, int type, Map extra);

        void doAction(Map params, String key, Event event, String action, int type, Map extra);

        void doAdClick(Map params, String key, Event event, int type, String action, int area, Map extra);

        void onVideoStart(Map params, String key, int position, int duration, Map extra);

        void onVideoPause(Map params, String key, int position, int duration, int state, Map extra);

        void onVideoProgress(Map params, String key, int position, int duration, int state, Map extra);

        void onVideoPlayEnd(Map params, String key, int position, int duration, int state, Map extra);

        void preLoadInfo(Map params, Map extra);

        void doOtherAction(Map params, String key, Event event, int type, Map extra);
    }

    public static ZkViewSDK getInstance() {
        return INSTANCE;
    }

    // A full-screen scene for the file at localPath; null, as this stand-in has no renderer.
    public View loadFullView(Activity activity, Context context, String localPath, boolean autoPlay,
                             HashMap<KEY, Object> attrs, int serviceId, Map extra, ActionCallBack callback) {
        return null;
    }

    public void resume(View fullView) {
    }

    public void pause(View fullView) {
    }

    public void setVideoMute(View fullView, boolean mute) {
    }

    public void release(View fullView) {
    }
}
