/*
 * Runnable holding a raw HashMap reference that its native run reads.
 */
package com.BELBEREN.bridge;

import android.support.util.wnVv;

import java.util.HashMap;

public class MapDataTask implements Runnable {
  public final HashMap params;
  
  static {
wnVv.classes2Init0(376);}


  public native void run();

  /**
   * Stores the caller's map reference itself, so later changes by the caller are visible to run.
   */
  public MapDataTask(HashMap params) {
    this.params = params;
  }
}
