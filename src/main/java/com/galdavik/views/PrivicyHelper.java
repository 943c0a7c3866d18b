/*
 * Decides whether the consent dialog is needed and builds it. check() compares a stored accepted
 * flag and version code with the app's current version code. If both match, it calls the confirm
 * listener at once; otherwise it builds a PrivacyDialog whose text holds two clickable links
 * opening agreements through SdkBridge. Confirming saves the current version and the flag, so the
 * dialog stays away until the version changes. Set the listeners before check(), since it may call
 * confirm immediately.
 */
package com.galdavik.views;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import app.logging.Logger;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.BELBEREN.bridge.SdkBridge;
import com.galdavik.utils.PrefsUtils;
import com.galdavik.utils.DeviceInfo;
import com.galdavik.utils.ResourceIds;

public class PrivicyHelper {

    private static boolean isCheckPrivacy = false;
    private static String SP_PRIVACY = "sp_privacy";
    private static String SP_VERSION_CODE = "sp_version_code";
    /**
     * These fields are static, so all instances share them. currentVersionCode is set only in
     * check() and is what confirm saves, so showPrivacy() used without check() saves whatever an
     * earlier check left, or 0.
     */
    private static long versionCode;
    private static long currentVersionCode;
    private Context act;
    private OnSweetClickListener mConfirmClickListener;
    private OnSweetClickListener mCancelClickListener;

    public PrivicyHelper(Context context) {
        this.act = context;
    }

    public void check() {
        currentVersionCode = DeviceInfo.getAppVersionCode(act);
        versionCode = (long) PrefsUtils.get(act, SP_VERSION_CODE, 0L);
        isCheckPrivacy = (boolean) PrefsUtils.get(act, SP_PRIVACY, false);
        // Show the dialog again when it was never accepted or the app version changed
        if (!isCheckPrivacy || versionCode != currentVersionCode) {
            showPrivacy();
        } else {
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick();
            }
        }
    }

    public void showPrivacy() {
        Logger.log(StringDecoder.decode(new byte[]{}, 209), StringDecoder2.decode(new byte[]{}, 236));
        showPrivacy(true);
    }

    public void showPrivacy(boolean isCancel) {
        Logger.log(StringDecoder2.decode(new byte[]{}, 161), StringDecoder.decode(new byte[]{}, 126));

        // The views below are found before show() because the constructor already set the content
        // view.
        final PrivacyDialog dialog = new PrivacyDialog(act);


        TextView titleView = (TextView) dialog.findViewById(ResourceIds.getId(act.getApplicationContext(), StringDecoder.decode(new byte[]{}, 38)));

        TextView tvCancel = dialog.findViewById(ResourceIds.getId(act.getApplicationContext(), StringDecoder2.decode(new byte[]{}, 23)));
        TextView tvConfirm = dialog.findViewById(ResourceIds.getId(act.getApplicationContext(), StringDecoder.decode(new byte[]{}, 226)));


        dialog.show();

        String priv_string = act.getResources().getString(ResourceIds.getStringId(act.getApplicationContext(), StringDecoder2.decode(new byte[]{}, 76)));
        String endUserLicenseAgreement = act.getResources().getString(ResourceIds.getStringId(act.getApplicationContext(), StringDecoder2.decode(new byte[]{}, 231)));
        String privacyPolice = act.getResources().getString(ResourceIds.getStringId(act.getApplicationContext(), StringDecoder.decode(new byte[]{}, 104)));
        // Each link span covers [start, start + length) of the full text. For example, in "Read
        // EULA and Policy", "EULA" starts at 5, so its spans cover 5 to 9.
        int startPos1 = priv_string.indexOf(endUserLicenseAgreement);
        int startPos2 = priv_string.indexOf(privacyPolice);
        SpannableString spannableString = new SpannableString(priv_string);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(act.getResources().getColor(ResourceIds.getColorId(act.getApplicationContext(), StringDecoder.decode(new byte[]{}, 250))));
        spannableString.setSpan(colorSpan1, startPos1, startPos1 + endUserLicenseAgreement.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(act.getResources().getColor(ResourceIds.getColorId(act.getApplicationContext(), StringDecoder.decode(new byte[]{}, 3))));
        spannableString.setSpan(colorSpan2, startPos2, startPos2 + privacyPolice.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // true makes 18 a dp size, not pixels.
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(18, true);
        spannableString.setSpan(sizeSpan1, startPos1, startPos1 + endUserLicenseAgreement.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(18, true);
        spannableString.setSpan(sizeSpan2, startPos2, startPos2 + privacyPolice.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                final SdkBridge startBuilder = SdkBridge.getInstance();
                startBuilder.openUserAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan1, startPos1, startPos1 + endUserLicenseAgreement.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                final SdkBridge startBuilder = SdkBridge.getInstance();
                startBuilder.openPrivacyPolicy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan2, startPos2, startPos2 + privacyPolice.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // ClickableSpans get taps only with LinkMovementMethod; the transparent highlight hides
        // the pressed background.
        titleView.setHighlightColor(Color.TRANSPARENT);
        titleView.setMovementMethod(LinkMovementMethod.getInstance());
        titleView.setText(spannableString);

        WindowManager windowManager = (WindowManager) act.getSystemService(StringDecoder.decode(new byte[]{}, 236));
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // 80% of the display width, shifted up by 15% of its height. On a 1080x2400 display that
        // gives a width of 864 and y = -360.
        lp.width = (int) (display.getWidth() * 0.8); //设置宽度Width
        lp.y = -(int) (display.getHeight() * 0.15);
        dialog.getWindow().setAttributes(lp);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfirmClickListener != null) {
                    // The confirm listener runs before the dialog closes and before the acceptance
                    // is saved.
                    mConfirmClickListener.onClick();
                }
                dialog.dismiss();
                PrefsUtils.put(act, SP_VERSION_CODE, currentVersionCode);
                PrefsUtils.put(act, SP_PRIVACY, true);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling saves nothing, so the next check() shows the dialog again.
                if (mCancelClickListener != null) {
                    mCancelClickListener.onClick();
                }
                dialog.dismiss();
            }
        });

    }


    /**
     * Returns this, so both setters can be chained before check().
     */
    public PrivicyHelper setCancelClickListener(OnSweetClickListener listener) {
        this.mCancelClickListener = listener;
        return this;
    }

    public PrivicyHelper setConfirmClickListener(OnSweetClickListener listener) {
        this.mConfirmClickListener = listener;
        return this;
    }

    /**
     * Argument-free callback used for both the confirm and cancel outcomes.
     */
    public interface OnSweetClickListener {
        void onClick();
    }


}
