package com.vivo.sdkplugin;

import android.app.Activity;

import com.vivo.sdkplugin.verify.PayParamChecker;
import com.vivo.sdkplugin.verify.RealNameVerifier;
import com.vivo.sdkplugin.verify.Request;
import com.vivo.sdkplugin.verify.VerifyGateHandler;
import com.vivo.sdkplugin.verify.VerifyStep;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.utils.LOG;

/**
 * One purchase verification: its parameters and the chain of steps it runs, in order
 * (parameters, service-app ability, real-name and purchase check). Once the last step passes,
 * the service app takes over and shows its pay panel.
 */
public class PayContext implements Request {
    private final AuthenticCallback callback;
    private final Activity activity;
    private final String appId;
    private final String sign;
    private final String orderNo;
    private final String token;
    private final VerifyStep[] steps = {new PayParamChecker(), new VerifyGateHandler(), new RealNameVerifier()};
    private int next;

    private PayContext(AuthenticCallback callback, Activity activity, String appId, String sign, String orderNo, String token) {
        this.callback = callback;
        this.activity = activity;
        this.appId = appId;
        this.sign = sign;
        this.orderNo = orderNo;
        this.token = token;
    }

    public static PayContext create(AuthenticCallback callback, Activity activity, String appId, String sign, String orderNo, String token) {
        return new PayContext(callback, activity, appId, sign, orderNo, token);
    }

    /** Starts the chain at its first step. */
    public void execute() {
        next = 0;
        proceed();
    }

    @Override
    public void proceed() {
        if (next < steps.length) {
            steps[next++].handle(this);
        } else {
            LOG.d("PayContext", "all checks passed, waiting for the service app");
        }
    }

    public AuthenticCallback getCallback() {
        return callback;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAppId() {
        return appId;
    }

    public String getSign() {
        return sign;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getToken() {
        return token;
    }
}
