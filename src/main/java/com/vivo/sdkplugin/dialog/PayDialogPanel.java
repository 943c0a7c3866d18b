/*
 * Shows a payment panel whose params choose between a link dialog and a pay-confirm dialog. Each
 * outcome is reported to the ServiceAuthenticator singleton, either as success or as a numeric
 * failure code. onShow builds the dialog and ties its cancel to closePanel, so every cancel()
 * inside the dialogs also closes the panel. PayConfirmDialog fetches pay info through
 * SdkController, pays through the SDK client, and treats a zero result as success; StatReporter
 * events mark button taps and back presses.
 */
package com.vivo.sdkplugin.dialog;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.vivo.sdkplugin.command.PayRequest;
import com.vivo.sdkplugin.pay.PayInfoCallback;
import com.vivo.unionsdk.client.loader.SdkClientManager;
import com.vivo.unionsdk.login.ServiceAuthenticator;
import com.vivo.unionsdk.login.SdkController;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.report.StatReporter;
import com.vivo.unionsdk.ui.BasePanel;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

/**
 * 支付相关的dialog面板
 */
public class PayDialogPanel extends BasePanel {
    /**
     * Holds the dialog from the latest onShow; it is null before the first show.
     */
    private BaseTipDialog dialog;


    public PayDialogPanel(Activity activity, Map<String, String> params) {
        super(activity, params);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        LOG.d(StringDecoder.decode(new byte[] {}, 47), StringDecoder2.decodeAndDecrypt(new byte[] {}, 211));
        // A dialog kept from an earlier show has its link-tap guard cleared, so the link works
        // again.
        if (dialog != null) {
            dialog.resetClicked();
        }
        // When this param matches the given value, the panel closes at once and failure 102 is
        // reported.
        if (TextUtils.equals(params.get(StringDecoder.decode(new byte[] {}, 75)), StringDecoder.decode(new byte[] {}, 95))) {
            closePanel();
            ServiceAuthenticator.getInstance().onVerifyFailed(102);
        }
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void onShow() {
        super.onShow();
        String payType = params.get(StringDecoder2.decodeAndDecrypt(new byte[] {}, 224));
        LOG.d(StringDecoder2.decodeAndDecrypt(new byte[] {}, 96), StringDecoder2.decodeAndDecrypt(new byte[] {}, 23) + payType);
        // String.valueOf turns a missing param into the text "null", so the equals checks cannot
        // throw and a missing type falls to the else branch.
        String type = String.valueOf(payType);
        if (type.equals(StringDecoder2.decodeAndDecrypt(new byte[] {}, 152))) {
            StatReporter.reportEvent(activity, StringDecoder2.decodeAndDecrypt(new byte[] {}, 191), new String[0]);
            dialog = new WebLinkDialog(activity);
        } else if (type.equals(StringDecoder.decode(new byte[] {}, 189))) {
            StatReporter.reportEvent(activity, StringDecoder2.decodeAndDecrypt(new byte[] {}, 191), new String[0]);
            dialog = new PayConfirmDialog(activity);
        } else {
            // Any other pay type closes the panel and reports 107 without building a dialog.
            closePanel();
            ServiceAuthenticator.getInstance().onVerifyFailed(107);
        }

        if (dialog != null) {
            // Ties every cancel() of the dialog, from buttons, back or the pay callback, to
            // closing this panel.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    closePanel();
                }
            });
            dialog.show();
        }
    }

    @Override
    public boolean onInterceptBack() {
        LOG.d(StringDecoder.decode(new byte[] {}, 109), StringDecoder2.decodeAndDecrypt(new byte[] {}, 75));
        // Back handling is left to BasePanel and is only logged here.
        return super.onInterceptBack();
    }

    /**
     * Wraps the single parameter into a one-element array for StatReporter.
     */
    public static void trackEvent(Context context, String eventId, String eventParam) {
        StatReporter.reportEvent(context, eventId, new String[] {eventParam});
    }

    public static class WebLinkDialog extends BaseTipDialog {
        public WebLinkDialog(Context context) {
            super(context);
            initLinkDialog();
        }

        public void initLinkDialog() {
            setTitleText(StringDecoder.decode(new byte[] {}, 49));
            setContentText(StringDecoder.decode(new byte[] {}, 25));
            View.OnClickListener linkListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated taps open the browser only once, because the flag stays set until
                    // resetClicked.
                    if (linkClicked) {
                        return;
                    }
                    linkClicked = true;
                    trackEvent(getContext(), StringDecoder2.decodeAndDecrypt(new byte[] {}, 3), StringDecoder.decode(new byte[] {}, 254));
                    // The host context is cast to Activity, so this dialog must be built with an
                    // Activity, as onShow does.
                    Helpers.openByBrowser((Activity) getHostContext(), StringDecoder2.decodeAndDecrypt(new byte[] {}, 202));
                }
            };
            setRightButtonText(StringDecoder.decode(new byte[] {}, 60)).setOnClickListener(linkListener);
            View.OnClickListener cancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackEvent(getContext(), StringDecoder.decode(new byte[] {}, 229), StringDecoder2.decodeAndDecrypt(new byte[] {}, 40));
                    // 点击取消按钮，取消支付认证
                    ServiceAuthenticator.getInstance().onVerifyFailed(101);
                    // cancel() fires the panel's cancel listener, which closes the panel after 101
                    // has been reported.
                    cancel();
                }
            };
            setLeftButtonText(StringDecoder.decode(new byte[] {}, 110)).setOnClickListener(cancelListener);
            LOG.d(StringDecoder2.decodeAndDecrypt(new byte[] {}, 87), StringDecoder2.decodeAndDecrypt(new byte[] {}, 253));
        }

        @Override
        public void onBackPressed() {
            // Dialog's default back handling cancels the dialog, so the panel closes before
            // failure 101 is reported.
            super.onBackPressed();
            trackEvent(getContext(), StringDecoder.decode(new byte[] {}, 196), StringDecoder.decode(new byte[] {}, 4));
            ServiceAuthenticator.getInstance().onVerifyFailed(101);
        }
    }

    public static class PayConfirmDialog extends BaseTipDialog {

        public PayConfirmDialog(Context context) {
            super(context);
            initPayDialog();
        }

        public void initPayDialog() {
            setTitleText(StringDecoder2.decodeAndDecrypt(new byte[] {}, 1));
            setContentText(StringDecoder.decode(new byte[] {}, 180));
            View.OnClickListener payListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackEvent(getContext(), StringDecoder.decode(new byte[] {}, 178), StringDecoder.decode(new byte[] {}, 234));
                    // dismiss rather than cancel, so the cancel listener does not fire and the
                    // panel stays open while pay info is requested.
                    dismiss();
                    final PayRequest request = new PayRequest();
                    // The request carries the params held by ServiceAuthenticator; the package
                    // name passed below goes along with the command.
                    request.setParams(ServiceAuthenticator.getInstance().getParams());
                    SdkController.getInstance().sendCommandWithPayListener(request, new PayInfoCallback() {
                        @Override
                        public void onPayInfo(VivoPayInfo payInfo) {
                            // No pay info means failure 105; cancel() still fires the cancel
                            // listener and closes the panel, even though the dialog was already
                            // dismissed.
                            if (payInfo == null) {
                                ServiceAuthenticator.getInstance().onVerifyFailed(105);
                                cancel();
                                return;
                            }
                            Activity activity = (Activity) getHostContext();
                            LOG.d(StringDecoder2.decodeAndDecrypt(new byte[] {}, 178), StringDecoder.decode(new byte[] {}, 117));
                            SdkClientManager.getInstance().getClient().payV2(activity, payInfo, new VivoPayCallback() {
                                @Override
                                public void onVivoPayResult(int resultCode, OrderResultInfo resultInfo) {
                                    // Zero is the single success code; any other code is passed to
                                    // onVerifyFailed unchanged, so a result of 3 reports failure
                                    // 3.
                                    if (resultCode == 0) {
                                        ServiceAuthenticator.getInstance().onVerifySuccess();
                                    } else {
                                        ServiceAuthenticator.getInstance().onVerifyFailed(resultCode);
                                    }
                                    // Whatever the result, cancel() closes the panel.
                                    cancel();
                                }
                            });
                        }
                    }, getContext().getPackageName());
                }
            };

            setRightButtonText(StringDecoder.decode(new byte[] {}, 53)).setOnClickListener(payListener);

            View.OnClickListener cancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackEvent(getContext(), StringDecoder.decode(new byte[] {}, 245), StringDecoder2.decodeAndDecrypt(new byte[] {}, 152));
                    // The panel closes first, then failure 106 is reported.
                    cancel();
                    ServiceAuthenticator.getInstance().onVerifyFailed(106);
                }
            };
            setLeftButtonText(StringDecoder2.decodeAndDecrypt(new byte[] {}, 161)).setOnClickListener(cancelListener);
            LOG.d(StringDecoder2.decodeAndDecrypt(new byte[] {}, 130), StringDecoder2.decodeAndDecrypt(new byte[] {}, 133));
        }

        @Override
        public void onBackPressed() {
            // As in WebLinkDialog, default back handling cancels the dialog and closes the panel,
            // followed here by failure 106.
            super.onBackPressed();
            trackEvent(getContext(), StringDecoder2.decodeAndDecrypt(new byte[] {}, 142), StringDecoder2.decodeAndDecrypt(new byte[] {}, 1));
            ServiceAuthenticator.getInstance().onVerifyFailed(106);
        }
    }
}
