/*
 * Runnable with no fields whose entire behavior is its native run.
 */
package com.BELBEREN.bridge;

import android.support.util.wnVv;

public class PlainTask implements Runnable
{
  
  static {
wnVv.classes2Init0(46);}


  public native void run();
}
