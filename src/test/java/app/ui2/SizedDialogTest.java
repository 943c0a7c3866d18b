/*
 * Builds a SizedDialog on a Robolectric activity at xhdpi, where one dp is two pixels, and checks
 * the window's size and gravity and that the layout was inflated. Also shows a toast through
 * ToastUtil and reads it back with ShadowToast.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.util.ToastUtil;

/** UI helpers: a dialog sized in dp, and the SDK's toast. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class SizedDialogTest {

    @Test
    public void dialogTakesItsSizeInDpAndLayoutConstantsAsTheyAre() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SizedDialog dialog = new SizedDialog(activity, 100, ViewGroup.LayoutParams.WRAP_CONTENT,
                android.R.layout.simple_list_item_1, android.R.style.Theme_Dialog);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // A width of 100 dp becomes 200 px at this density.
        assertEquals(200, lp.width);
        // The WRAP_CONTENT constant is kept as it is, not scaled like a dp value.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, lp.height);
        assertEquals(Gravity.CENTER, lp.gravity);
        // The layout resource is the dialog's content, so its text1 view can be found.
        assertNotNull(dialog.findViewById(android.R.id.text1));

        SizedDialog tall = new SizedDialog(activity, 10, 50, android.R.layout.simple_list_item_1,
                android.R.style.Theme_Dialog);
        // A height of 50 dp becomes 100 px.
        assertEquals(100, tall.getWindow().getAttributes().height);
    }

    @Test
    public void toastShowsTheMessageCentred() {
        ToastUtil.showToast("saved");
        assertEquals(1, ShadowToast.shownToastCount());
        TextView text = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals("saved", text.getText().toString());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        assertEquals(40, text.getPaddingLeft());
    }
}
