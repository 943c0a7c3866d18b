// Stand-in for the ZK ad SDK's public facade com.wrapper.ZkViewSDK (outside code): only the ad
// attribute keys, the action callback that AdViewManager and AdView take from the host app, and
// the full-screen view calls of the reward video view, which hand on to the project's scene
// engine (com.zk.adengine.lk_sdkwrapper.AdView).
package com.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zk.adengine.lk_sdkwrapper.AdView;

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

    // The full-screen scene in the folder localPath (a full view has no ad type: 0), running at
    // once when autoPlay is set; null when the folder holds no scene.
    public View loadFullView(Activity activity, Context context, String localPath, boolean autoPlay,
                             HashMap<KEY, Object> attrs, int serviceId, Map extra, ActionCallBack callback) {
        AdView view = new AdView(activity, context, 0, localPath, attrs, serviceId, extra, callback);
        if (view.content == null) {
            view.release();
            return null;
        }
        if (autoPlay) {
            view.resume();
        }
        return view;
    }

    public void resume(View fullView) {
        if (fullView instanceof AdView) {
            ((AdView) fullView).resume();
        }
    }

    public void pause(View fullView) {
        if (fullView instanceof AdView) {
            ((AdView) fullView).engine.pause();
        }
    }

    public void setVideoMute(View fullView, boolean mute) {
        if (fullView instanceof AdView) {
            ((AdView) fullView).engine.setMuted(mute);
        }
    }

    public void release(View fullView) {
        if (fullView instanceof AdView) {
            ((AdView) fullView).release();
        }
    }
}
