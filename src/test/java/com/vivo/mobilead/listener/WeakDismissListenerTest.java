/*
 * Checks that WeakDismissListener passes a dialog's dismissal on to the listener it wraps, exactly
 * once per dismissal.
 */
package com.vivo.mobilead.listener;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the weak dismiss listener hands a dialog's dismissal on to the listener it wraps.
 */
@RunWith(RobolectricTestRunner.class)
public class WeakDismissListenerTest {

    @Test
    public void dismissReachesTheWrappedListener() {
        final int[] calls = new int[1];
        DialogInterface.OnDismissListener inner = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                calls[0]++;
            }
        };
        Dialog dialog = new Dialog(RuntimeEnvironment.getApplication());
        // The wrapper is registered in place of the inner listener, so the only path to the
        // counter goes through the wrapper.
        dialog.setOnDismissListener(new WeakDismissListener<>(inner));
        dialog.show();
        dialog.dismiss();
        // Dialog delivers its dismiss callback through a message on the main looper, so the looper
        // is idled before the count is checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Exactly one call shows the dismissal is passed on once, neither dropped nor doubled.
        assertEquals(1, calls[0]);
    }
}
