/*
 * Wraps an SdkController and an Activity in a Runnable whose native run method reads both final
 * fields when executed.
 */
package com.BELBEREN.bridge;

import android.app.Activity;
import android.support.util.wnVv;

public class ActivityLaunchTask implements Runnable
{
  public final Activity activity;
  public final SdkController sdk;
  
  static {
// Runs once, when the class is first initialized, before the constructor or run can execute.
wnVv.classes2Init0(99);}


  public native void run();

  public ActivityLaunchTask(SdkController sdk, Activity activity) {
    this.sdk = sdk;
    this.activity = activity;
  }
}
