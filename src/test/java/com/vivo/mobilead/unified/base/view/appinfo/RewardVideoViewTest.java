package com.vivo.mobilead.unified.base.view.appinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.VideoInfo;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.VideoStateListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.zk.adengine.lk_sdkwrapper.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Job: when a reward video ends, the reward is given once and the full-screen view is asked for:
 * the ZK scene at the video's cached path, or without one a video error to the media listener.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoViewTest {

    /** Job: a video the SDK cached before is found once the SDK is set up, so it plays at once. */
    @Test
    public void cachedVideoIsFoundAfterTheSdkIsSetUp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final VideoInfo video = new VideoInfo() {
            @Override
            public String getUrl() {
                return "http://cdn.test/v.zip";
            }
        };
        // The cache folder's name is hidden, so the file cache reads the app's cache folder.
        String key = FileCache.getInstance().toKey(video.getUrl());
        assertTrue(new File(activity.getCacheDir(), key).mkdirs());
        AdManager.getInstance().init(activity, "1");

        RewardVideoView view = new RewardVideoView(activity);
        view.bindAd(new AdItem2() {
            @Override
            public VideoInfo getVideo() {
                return video;
            }
        }, null, "trace", 0, 1, false);
        assertTrue(view.readyToPlay);
    }

    private static RewardVideoView rewardView(Activity activity, final List<String> events, int playMode) {
        AdManager.getInstance().init(activity, "1");
        RewardVideoView view = new RewardVideoView(activity);
        final VideoInfo video = new VideoInfo();
        view.bindAd(new AdItem2() {
            @Override
            public VideoInfo getVideo() {
                return video;
            }
        }, null, "trace", playMode, 1, true);
        view.setMediaListener(new VideoStateListener() {
            @Override
            public void onVideoCompletion() {
                events.add("completion");
            }

            @Override
            public void onVideoError(VivoAdError error) {
                events.add("error");
            }
        });
        view.setRewardVideoAdListener(new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdClick() {
                events.add("click");
            }

            @Override
            public void onAdClose() {
                events.add("close");
            }

            @Override
            public void onRewardVerify() {
                events.add("reward");
            }
        });
        return view;
    }

    @Test
    public void playEndGivesRewardThenReportsMissingFullView() {
        List<String> events = new ArrayList<>();
        RewardVideoView view = rewardView(Robolectric.buildActivity(Activity.class).setup().get(), events, 0);
        view.onPlayEnd();
        view.onPlayEnd();

        List<String> expected = new ArrayList<>();
        expected.add("completion");
        expected.add("reward");
        expected.add("error");
        expected.add("completion");
        expected.add("error");
        assertEquals(expected, events);
    }

    @Test
    public void closingBeforeTheRewardInPlayModeOneOnlyAsks() {
        List<String> events = new ArrayList<>();
        RewardVideoView view = rewardView(Robolectric.buildActivity(Activity.class).setup().get(), events, 1);
        view.onPlayEnd();
        view.onClose();
        assertFalse(events.contains("close"));
    }

    @Test
    public void aSceneAtTheCachedPathShowsAsTheFullView() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        RewardVideoView view = rewardView(activity, events, 0);
        // The video has no url, so its cached path is the cache folder (its hidden name reads "").
        // The scene is put there once the SDK is set up, as its download would be.
        FileWriter out = new FileWriter(new File(activity.getCacheDir(), "manifest.xml"));
        out.write("<Group><Frame name=\"f\" w=\"10\" h=\"10\"/></Group>");
        out.close();
        view.onPlayEnd();
        assertFalse(events.contains("error"));
        ViewGroup container = (ViewGroup) view.getChildAt(0);
        assertTrue(container.getChildAt(container.getChildCount() - 1) instanceof AdView);
    }
}
