/*
 * Runnable that carries one int into its native run.
 */
package com.BELBEREN.bridge;

import android.support.util.wnVv;

public class IntTask implements Runnable
{
  public final int value;
  
  static {
// Executes once at class initialization, before the constructor.
wnVv.classes2Init0(304);}


  public native void run();

  public IntTask(int value) {
    this.value = value;
  }
}
