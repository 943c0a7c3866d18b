/*
 * Pairs two Strings for a native run method.
 */
package com.BELBEREN.bridge;

import android.support.util.wnVv;

public class StringPairTask implements Runnable
{
  public final String first;
  public final String second;
  
  static {
wnVv.classes2Init0(61);}


  public native void run();

  /**
   * Both parameters are Strings, so argument order is not checked by the compiler.
   */
  public StringPairTask(String first, String second) {
    this.first = first;
    this.second = second;
  }
}
