/*
 * A verification step that sends the pay context's app id, sign, order number and token to the SDK
 * as a command and acts on the result code it receives later. Code 0 continues the chain through
 * the context's proceed(), and -500 opens a client page carrying callback id 1002. Any other code
 * goes to the pay callback's verifyFailed. The command is sent with the calling activity's package
 * name.
 */
package com.vivo.sdkplugin.verify;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.app.Activity;

import com.vivo.sdkplugin.PayContext;
import com.vivo.sdkplugin.command.VerifyCommand;
import com.vivo.sdkplugin.pay.ResultListener;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.login.SdkController;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

public class RealNameVerifier implements VerifyStep {
  @Override
  public void handle(Request request) {
    LOG.d(
        ResourceUtils.sd(new byte[] {}, 38),
        ResourceStringDecoder.sd(new byte[] {}, 147));
    final PayContext payContext = (PayContext) request;
    // A null activity would throw NullPointerException at this point.
    final String packageName = payContext.getActivity().getPackageName();

    VerifyCommand command = new VerifyCommand();
    HashMap<String, String> verifyParams = new HashMap<>();
    String appId = payContext.getAppId();
    verifyParams.put(ResourceStringDecoder.sd(new byte[] {}, 88), appId);
    String sign = payContext.getSign();
    verifyParams.put(ResourceStringDecoder.sd(new byte[] {}, 207), sign);
    String orderNo = payContext.getOrderNo();
    verifyParams.put(ResourceUtils.sd(new byte[] {}, 108), orderNo);
    String token = payContext.getToken();
    verifyParams.put(ResourceStringDecoder.sd(new byte[] {}, 92), token);
    command.setParams(verifyParams);
    // The context is final so that the anonymous ResultListener can still use it when the result
    // arrives.
    SdkController.getInstance().sendCommandWithListener(command,
        new ResultListener() {
          @Override
          public void onResult(int resultCode) {
            if (resultCode == 0) {
              payContext.proceed();
            } else if (resultCode == -500) {
              // 跳转至客户端页面
              Activity activity = payContext.getActivity();
              HashMap<String, String> extParams = new HashMap<>();
              // The id 1002 travels as a string in the extra params, the same value
              // VerifyGateHandler puts in its jump.
              String realMsgCallbackId = String.valueOf(1002);
              extParams.put(ResourceUtils.sd(new byte[] {}, 255), realMsgCallbackId);
              extParams.put(ResourceUtils.sd(new byte[] {}, 229),
                  ResourceUtils.sd(new byte[] {}, 26));
              // The extra params are appended to the base URL and also passed separately, together
              // with the activity's package name.
              JumpUtils.jumpToClientActivity(activity, UrlHelpers
                  .appendParams(ResourceStringDecoder.sd(new byte[] {}, 157), extParams),
                  activity.getPackageName(),
                  extParams);
            } else {
              // Any code other than 0 or -500, for example -1 or 1, ends the flow here without
              // calling proceed().
              payContext.getCallback().verifyFailed(resultCode);
            }
          }
        }, packageName);
  }
}
