package com.zk.adengine.lk_sdkwrapper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job: the circular reveal of an ad view, from its "cx,cy,r1,r2,ms" spec. */
@RunWith(RobolectricTestRunner.class)
public class CircularRevealHelperTest {

    @Test
    public void revealShowsTheViewThenHidesItAndRunsTheEndAction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        view.setVisibility(View.INVISIBLE);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        final int[] ends = new int[1];
        CircularRevealHelper.getInstance().playCircularReveal(view, "100,200,300,0,500", 1f, new Runnable() {
            @Override
            public void run() {
                ends[0]++;
            }
        });
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(0, ends[0]);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, view.getVisibility());
        assertEquals(1, ends[0]);
    }
}
