/*
 * Holds a String and a long, read and written through native accessors.
 */
package com.BELBEREN.bridge;

import android.support.util.wnVv;

public class TimedValue {
  /**
   * Both fields are public, so direct writes bypass the native setters below.
   */
  public String value;
  public long timestamp;
  
  static {
wnVv.classes2Init0(276);}


  public native String getValue();

  public native void setTimestamp(long timestamp);

  public native long getTimestamp();

  public native void setValue(String value);
}
