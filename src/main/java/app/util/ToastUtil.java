/*
 * Shows short, centered toasts that use a custom rounded black label instead of the platform's
 * default look. showToast and showShortToast build the toast with createToast and display it at
 * once. showToastAsync wraps the same call in a Runnable for MainThreadHandler and ignores any
 * Throwable it throws.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import app.core.AppContextHolder;

public class ToastUtil {

    /**
     * 显示提示信息
     *
     * @param message 提示信息
     */
    public static void showToast(final String message) {
        showShortToast(message);
    }

    public static void showToastAsync(final String message) {
        MainThreadHandler.runIfMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ToastUtil.showToast(message);
                } catch (Throwable th) {
                }
            }
        });
    }

    public static Toast createToast(String msg) {
        // Uses the context held by AppContextHolder, so the holder must have a context before any
        // toast is created.
        Context context = AppContextHolder.getInstance().getContext();
        TextView textView = new TextView(context);
        textView.setText(msg);
        // Horizontal padding is 20 dp and vertical padding is 12 dp, converted per density by
        // DensityUtils2.
        textView.setPadding(DensityUtils2.dp2px(context, 20), DensityUtils2.dp2px(context, 12), DensityUtils2.dp2px(context, 20), DensityUtils2.dp2px(context, 12));
        // -1 is 0xFFFFFFFF, which is opaque white text on the black background set below.
        textView.setTextColor(-1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        Drawable backgroundDrawable = RoundRectDrawables.createUniformRoundRectDrawable(60.0F, 0xFF000000, 100);
        textView.setBackgroundDrawable(backgroundDrawable);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(textView);
        return toast;
    }

    public static void showShortToast(String msg) {
        Toast toast = createToast(msg);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

}
