/*
 * Field-less Runnable; everything it does lives in the native run.
 */
package com.BELBEREN.bridge;

import android.support.util.wnVv;

public class SimpleTask implements Runnable
{
  
  static {
wnVv.classes2Init0(111);}


  public native void run();
}
