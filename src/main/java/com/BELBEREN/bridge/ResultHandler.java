/*
 * Implements ResultListener with a native onResult taking a success flag and an order id.
 */
package com.BELBEREN.bridge;

import android.support.util.wnVv;

public class ResultHandler implements ResultListener
{
  
  static {
wnVv.classes2Init0(252);}


  public native void onResult(boolean isSuccess, String orderId);
}
