/*
 * Bundles two ints, a String, a long and a raw HashMap for a native run.
 */
package com.BELBEREN.bridge;

import android.support.util.wnVv;

import java.util.HashMap;

public class ReportTask implements Runnable
{
  public final int code;
  public final int level;
  public final String message;
  public final HashMap extras;
  public final long timestamp;
  
  static {
wnVv.classes2Init0(519);}


  public native void run();

  /**
   * Constructor order (code, message, timestamp, level, extras) differs from field declaration
   * order; code and level are both ints and swap silently, and extras is held by reference, not
   * copied.
   */
  public ReportTask(int code, String message, long timestamp, int level, HashMap extras) {
    this.code = code;
    this.message = message;
    this.timestamp = timestamp;
    this.level = level;
    this.extras = extras;
  }
}
