/*
 * Builds an HTTP request for the click-config endpoint, with the given URL and a current timestamp
 * as header values, and runs it when called. On success it hands the parsed Response2 to the
 * optional callback and returns it. On ApiException it reports the code and message to the
 * callback and returns null.
 */
package com.vivo.mobilead.net;

import crypto.ResourceStringDecoder;

import com.vivo.mobilead.model.HttpMethods;
import com.vivo.mobilead.model.Response2;
import com.vivo.mobilead.parser.SingleAdParser;
import com.vivo.mobilead.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class FetchTask implements Callable<Response2> {

  private ParsedRequest request;

  private ResponseCallback callback;

  public FetchTask(String url, ResponseCallback callback) {
    this.callback = callback;
    HashMap<String, String> headers = new HashMap<>();
    headers.put(ResourceStringDecoder.decode(new byte[]{},213), url);
    String timestamp = String.valueOf(JsonUtils.getTimestamp());
    headers.put(ResourceStringDecoder.decode(new byte[]{},138), timestamp);
    // The Response2 cast in call() relies on this SingleAdParser producing the response.
    request = new ParsedRequest(2, HttpMethods.CLICK_CONFIG_URL, headers, null, new SingleAdParser());
  }

  @Override
  public Response2 call() throws Exception {
    HttpRequestTask requestTask = new HttpRequestTask(request);
    // Only ApiException is caught here; any other exception thrown by execute() propagates out of
    // call() and skips the callback.
    try {
      Response2 sigleAd = (Response2) requestTask.execute();
      if (callback != null){
        callback.onResponse(sigleAd);
      }
      return sigleAd;
    } catch (ApiException e) {
      if (callback != null){
        callback.onError(e.getErrorCode(),e.getErrorMsg());
      }
    }
    return null;
  }
}
