/*
 * Runnable carrying a single String field for a native run.
 */
package com.BELBEREN.bridge;

import android.support.util.wnVv;

public class TextTask2 implements Runnable
{
  public final String text;
  
  static {
wnVv.classes2Init0(583);}


  public native void run();

  public TextTask2(String text) {
    this.text = text;
  }
}
