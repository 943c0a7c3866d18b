/*
 * Runnable holding a raw HashMap reference that its native run reads.
 */
package com.BELBEREN.bridge;

import android.support.util.wnVv;

import java.util.HashMap;

public class MapParamTask2 implements Runnable
{
  public final HashMap params;
  
  static {
wnVv.classes2Init0(54);}


  public native void run();

  /**
   * Keeps the passed map by reference; the field being final does not freeze its contents.
   */
  public MapParamTask2(HashMap params) {
    this.params = params;
  }
}
