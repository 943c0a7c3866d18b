/*
 * Holds an SdkController and an Activity for a Runnable whose run body is native.
 */
package com.BELBEREN.bridge;

import android.app.Activity;
import android.support.util.wnVv;

public class ActivityTask3 implements Runnable
{
  public final Activity activity;
  public final SdkController sdk;
  
  static {
// Class initialization calls wnVv.classes2Init0 with this class's own argument, once, before any
// use.
wnVv.classes2Init0(434);}


  public native void run();

  public ActivityTask3(SdkController sdk, Activity activity) {
    this.sdk = sdk;
    this.activity = activity;
  }
}
