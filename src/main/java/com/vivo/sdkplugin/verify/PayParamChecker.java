/*
 * One step of a verification chain. It casts the request to PayContext and checks the required
 * payment fields in a fixed order. It then either passes control on with proceed() or reports
 * failure code 100 to the service authenticator.
 */
package com.vivo.sdkplugin.verify;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.text.TextUtils;

import com.vivo.sdkplugin.PayContext;
import com.vivo.unionsdk.login.ServiceAuthenticator;
import com.vivo.unionsdk.utils.LOG;

/**
 * 支付参数的合法性检查
 *
 */
public class PayParamChecker implements VerifyStep {
  @Override
  public void handle(Request request) {
    LOG.d(
      ResourceStringDecoder.sd(new byte[] {}, 18),
      ResourceUtils.sd(new byte[] {}, 114));

    // A request that is not a PayContext throws ClassCastException here.
    PayContext payContext = (PayContext) request;
    // Because the code starts empty, the later isEmpty test treats an unchanged value as meaning
    // every check passed.
    String errorCode = "";

    // The else-if order is app id, activity, callback, sign, order number, token, and only the
    // first missing field is recorded. For example, a context missing both sign and token reports
    // only the sign error.
    if (TextUtils.isEmpty(payContext.getAppId())) {
      errorCode =
        ResourceStringDecoder.sd(new byte[] {}, 223);
    } else if (payContext.getActivity() == null) {
      errorCode =
        ResourceUtils.sd(new byte[] {}, 137);
    } else if (payContext.getCallback() == null) {
      errorCode =
        ResourceUtils.sd(new byte[] {}, 93);
    } else if (TextUtils.isEmpty(payContext.getSign())) {
      errorCode =
        ResourceStringDecoder.sd(new byte[] {}, 49);
    } else if (TextUtils.isEmpty(payContext.getOrderNo())) {
      errorCode =
        ResourceUtils.sd(new byte[] {}, 45);
    } else if (TextUtils.isEmpty(payContext.getToken())) {
      errorCode =
        ResourceUtils.sd(new byte[] {}, 181);
    }

    if (TextUtils.isEmpty(errorCode)) {
      LOG.i(
        ResourceUtils.sd(new byte[] {}, 237),
        ResourceStringDecoder.sd(new byte[] {}, 248));
      request.proceed();
    } else {
      // The prefixed message only goes to the log. The authenticator always receives the fixed
      // code 100, whichever field failed.
      errorCode =
        ResourceUtils.sd(new byte[] {}, 13) + errorCode;
      LOG.i(
        ResourceUtils.sd(new byte[] {}, 91),
        errorCode);
      ServiceAuthenticator.getInstance().onVerifyFailed(100);
    }
  }
}
