/*
 * Shows a notice whose message comes from the panel params and whose single button ends the
 * current process. The panel consumes back presses, the dialog ignores back, and outside touches
 * are disabled in BaseTipDialog, so the button is the shown way out. ProcessKillDialog swaps in
 * the TIP layout mode through its initLayout override, then fills in the text after its
 * constructor has stored the message.
 */
package com.vivo.sdkplugin.dialog;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.vivo.unionsdk.ui.BasePanel;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

public class ProcessKillPanel extends BasePanel {

    @Override
    public void onCreate() {
        super.onCreate();
        LOG.d(StringDecoder2.decodeAndDecrypt(new byte[] {}, 58), StringDecoder.decode(new byte[] {}, 245));
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void onShow() {
        super.onShow();
        // A missing message param arrives as null and is replaced by a default text inside the
        // dialog.
        String message = params.get(StringDecoder.decode(new byte[] {}, 45));
        new ProcessKillDialog(activity, message).show();
    }

    @Override
    public boolean onInterceptBack() {
        // 拦截返回,无处理
        LOG.d(StringDecoder2.decodeAndDecrypt(new byte[] {}, 252), StringDecoder2.decodeAndDecrypt(new byte[] {}, 61));
        // Returning true consumes back, so the panel stays shown.
        return true;
    }

    public ProcessKillPanel(Activity activity, Map<String, String> params) {
        super(activity, params);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    public static class ProcessKillDialog extends BaseTipDialog {
        public String message;

        public ProcessKillDialog(Context context, String message) {
            super(context);
            this.message = message;
            setupDialog();
        }

        @Override
        public void initLayout() {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            DialogLayout contentLayout = new DialogLayout(hostContext, DialogLayout.Mode.TIP);
            setContentView(contentLayout, contentLayout.getDefaultLayoutParams());
            this.layout = contentLayout;
        }


        public void setupDialog() {
            setTitleText(StringDecoder2.decodeAndDecrypt(new byte[] {}, 66));
            // A null or empty message falls back to a default text.
            if (TextUtils.isEmpty(this.message)) {
                this.message = StringDecoder.decode(new byte[] {}, 232);
            }
            setContentText(this.message);
            View contentView = getContentView();
            // The check is false when the layout supplied no content view, and the padding step is
            // then skipped.
            if (contentView instanceof TextView) {
                TextView messageView = (TextView) contentView;

                // 16 dp is converted to pixels for the current density; for example, it gives 32
                // px at density 2.0.
                int leftPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, hostContext.getResources().getDisplayMetrics());
                messageView.setPadding(leftPadding, 0, 0, 0);
            }

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Helpers.killCurrentProcess();
                }
            };
            // Only the right button is set up; the left one keeps whatever the layout gave it.
            setRightButtonText(StringDecoder2.decodeAndDecrypt(new byte[] {}, 52)).setOnClickListener(listener);
        }

        /**
         * Not calling super keeps back from cancelling the dialog.
         */
        @Override
        public void onBackPressed() {
            //need to do nothing when onBackPressed
        }
    }
}
