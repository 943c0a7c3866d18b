/*
 * Captures a String and four ints for a native run method.
 */
package com.BELBEREN.bridge;

import android.support.util.wnVv;

public class LevelReportTask implements Runnable
{
  public final String category;
  public final int end;
  public final int count;
  public final int level;
  public final int start;
  
  static {
wnVv.classes2Init0(834);}


  public native void run();

  /**
   * The parameter order (category, level, count, start, end) differs from field declaration order,
   * so callers must follow this signature, not the field list; all four ints swap silently.
   */
  public LevelReportTask(String category, int level, int count, int start, int end) {
    this.category = category;
    this.level = level;
    this.count = count;
    this.start = start;
    this.end = end;
  }
}
