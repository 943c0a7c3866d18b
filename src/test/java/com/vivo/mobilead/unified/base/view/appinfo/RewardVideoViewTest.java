package com.vivo.mobilead.unified.base.view.appinfo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.VideoInfo;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.VideoStateListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Job: when a reward video ends, the reward is given once and the full-screen view is asked for;
 * without one (the ZK engine is a stand-in that makes none) the media listener gets a video error.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoViewTest {

    @Test
    public void playEndGivesRewardThenReportsMissingFullView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FileCache.getInstance().init(activity);
        RewardVideoView view = new RewardVideoView(activity);
        final VideoInfo video = new VideoInfo();
        view.bindAd(new AdItem2() {
            @Override
            public VideoInfo getVideo() {
                return video;
            }
        }, null, "trace", 0, 1, true);
        final List<String> events = new ArrayList<>();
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
}
