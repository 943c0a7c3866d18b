/*
 * Checks that AdViewController, given a template view and its container, leaves both visibilities
 * at 0 after binding an empty AdMaterialInfo, and leaves the ad view at 0 after show(). The
 * controller receives its VafContext through a setter before any bind or show call.
 */
package com.vivo.mobilead.unified.base.widget;

import static org.junit.Assert.assertEquals;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.unified.base.widget.view.AdTemplateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the template click-area controller shows an ad only once its material is cached. */
@RunWith(RobolectricTestRunner.class)
public class AdViewControllerTest {

    @Test
    public void materialThatIsNotCachedKeepsTheAdHidden() {
        VafContext vafContext = new VafContext(RuntimeEnvironment.getApplication());
        AdTemplateView adView = new AdTemplateView(vafContext, new ViewCache());
        ViewBase container = new ViewBase(vafContext, new ViewCache());
        // A bare AdItem2 and a new, empty AdMaterialInfo give the controller no cached material to
        // show.
        AdViewController controller = new AdViewController(RuntimeEnvironment.getApplication(), new AdItem2(),
                adView, container);
        controller.setVafContext(vafContext);

        controller.bindAd(1f, new AdMaterialInfo());
        assertEquals(0, adView.getVisibility());
        assertEquals(0, container.getVisibility());

        // show() does not move the ad view's visibility away from 0 either.
        controller.show();
        assertEquals(0, adView.getVisibility());
    }
}
