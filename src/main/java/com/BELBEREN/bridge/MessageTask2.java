/*
 * Runnable carrying one String into its native run.
 */
package com.BELBEREN.bridge;

import android.support.util.wnVv;

public class MessageTask2 implements Runnable
{
  public final String text;
  
  static {
wnVv.classes2Init0(527);}


  public native void run();

  /**
   * The String is stored unchanged; null is accepted and kept.
   */
  public MessageTask2(String text) {
    this.text = text;
  }
}
