package com.vivo.unionsdk.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;

import com.vivo.unionsdk.open.VivoConfigInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Requests made before the service app is connected wait behind one loading dialog. */
@RunWith(RobolectricTestRunner.class)
public class SdkControllerTest {

    @Test
    public void twoEarlyRequestsLeaveOneLoadingDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkController controller = SdkController.getInstance();
        controller.init(activity.getApplication(), "app-1", false, new VivoConfigInfo());
        controller.registerLogin(activity, "open-1", "name", "", "");
        controller.registerLogin(activity, "open-1", "name", "", "");
        int showing = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            showing += dialog.isShowing() ? 1 : 0;
        }
        assertEquals(1, showing);
    }
}
