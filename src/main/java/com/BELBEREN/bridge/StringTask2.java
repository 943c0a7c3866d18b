/*
 * Runnable carrying one String, stored unchanged, into its native run.
 */
package com.BELBEREN.bridge;

import android.support.util.wnVv;

public class StringTask2 implements Runnable
{
  public final String text;
  
  static {
wnVv.classes2Init0(204);}


  public native void run();

  public StringTask2(String text) {
    this.text = text;
  }
}
