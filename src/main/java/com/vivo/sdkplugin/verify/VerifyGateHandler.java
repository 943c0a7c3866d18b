/*
 * A gate step that asks the service authenticator whether the client has a given ability. If it
 * does, the chain continues through proceed(). If not, jumpToClient opens a client page and this
 * step never proceeds. The jump is built like RealNameVerifier's -500 branch, with callback id
 * 1002 in its extra params.
 */
package com.vivo.sdkplugin.verify;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.app.Activity;

import com.vivo.sdkplugin.PayContext;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.login.ServiceAuthenticator;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

/**
 * 客户端能力检查通过则继续，否则跳转至客户端
 *
 */
public class VerifyGateHandler implements VerifyStep {
  //跳转至客户端页面
  private void jumpToClient(Request request) {
    // A request that is not a PayContext throws ClassCastException here.
    PayContext payHolder = (PayContext) request;
    Activity activity = payHolder.getActivity();
    HashMap<String, String> extParams = new HashMap<>();
    String realMsgCallbackId = String.valueOf(1002);
    extParams.put(ResourceUtils.sd(new byte[] {}, 113), realMsgCallbackId);
    extParams.put(ResourceUtils.sd(new byte[] {}, 154),
      ResourceUtils.sd(new byte[] {}, 156));
    // 获取activity的包名
    String jumpPkgName = activity.getPackageName();
    // The extra params are appended to the base URL, and the same map also goes to
    // jumpToClientActivity with the activity's own package name.
    JumpUtils.jumpToClientActivity(activity, UrlHelpers.appendParams(
        ResourceStringDecoder.sd(new byte[] {}, 76), extParams),
        jumpPkgName, extParams);
  }

  @Override
  public void handle(Request request) {
    LOG.d(ResourceUtils.sd(new byte[] {}, 27), ResourceUtils.sd(new byte[] {}, 213));

    if(ServiceAuthenticator.getInstance().checkApkAbility2(
      ResourceStringDecoder.sd(new byte[] {}, 167))) {
      LOG.d(ResourceStringDecoder.sd(new byte[] {}, 202), ResourceStringDecoder.sd(new byte[] {}, 115));
      request.proceed();
      return;
    } else {
      LOG.d(ResourceStringDecoder.sd(new byte[] {}, 165), ResourceStringDecoder.sd(new byte[] {}, 100));
      // On this path no callback receives a failure, so the request is simply left without a
      // proceed() call.
      jumpToClient(request);
      return;
    }
  }
}
