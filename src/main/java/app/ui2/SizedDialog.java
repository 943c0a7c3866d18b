package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.libExtention.ActivityHelper;

public class SizedDialog extends Dialog {

    public SizedDialog(Context context, float width, float height, int layoutId, int themeId) {
        super(context, themeId);
        setContentView(layoutId);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = ActivityHelper.dpToPx(context, width);
        // Negative heights are layout constants such as WRAP_CONTENT and are used as they are
        if (height < 0.0f) {
            lp.height = (int) height;
        } else {
            lp.height = ActivityHelper.dpToPx(context, height);
        }
        lp.gravity = Gravity.CENTER;

        window.setAttributes(lp);

    }
}
