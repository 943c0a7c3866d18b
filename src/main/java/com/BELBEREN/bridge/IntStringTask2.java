/*
 * Captures three ints and a String for a native run.
 */
package com.BELBEREN.bridge;

import android.support.util.wnVv;

public class IntStringTask2 implements Runnable
{
  public final String label;
  public final int level;
  public final int score;
  public final int type;
  
  static {
wnVv.classes2Init0(401);}


  public native void run();

  /**
   * The parameter order (type, level, score, label) must match callers, since all four are untyped
   * primitives except the last.
   */
  public IntStringTask2(int type, int level, int score, String label) {
    this.type = type;
    this.level = level;
    this.score = score;
    this.label = label;
  }
}
