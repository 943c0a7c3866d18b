package com.vivo.unionsdk.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.VivoExitCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Exit (H5 client): the exit dialog's buttons reach the game's exit callback. */
@RunWith(RobolectricTestRunner.class)
public class VivoSdkImplTest {

    private List<String> exit(int button) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<String>();
        VivoSdkImpl sdk = new VivoSdkImpl();
        sdk.initSdk(activity.getApplication(), "app-1", new HashMap<String, String>(), new SdkInitCallback() {
            @Override
            public void onInitFinished() {
            }
        }, null);
        sdk.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                events.add("confirm");
            }

            @Override
            public void onExitCancel() {
                events.add("cancel");
            }
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return events;
    }

    @Test
    public void confirmAndCancelReachTheCallback() {
        assertEquals("[confirm]", exit(DialogInterface.BUTTON_POSITIVE).toString());
        assertEquals("[cancel]", exit(DialogInterface.BUTTON_NEGATIVE).toString());
    }
}
