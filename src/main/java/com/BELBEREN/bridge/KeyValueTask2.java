/*
 * Runnable carrying two Strings, first and second, into a native run.
 */
package com.BELBEREN.bridge;

import android.support.util.wnVv;

public class KeyValueTask2 implements Runnable
{
  public final String first;
  public final String second;
  
  static {
wnVv.classes2Init0(141);}


  public native void run();

  /**
   * Both arguments are Strings, so swapping them at a call site still compiles silently.
   */
  public KeyValueTask2(String first, String second) {
    this.first = first;
    this.second = second;
  }
}
