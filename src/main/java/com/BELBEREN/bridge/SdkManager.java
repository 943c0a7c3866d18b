/*
 * Singleton-style holder whose instance field and getInstance are static, with native setters;
 * each construction also decodes a byte array into decodedString.
 */
package com.BELBEREN.bridge;

import app.crypto.StringDecoder;

import android.support.util.wnVv;

public class SdkManager
{
  public static SdkManager instance;
  /**
   * Initialized on every construction by StringDecoder.decode with this array and 90.
   */
  public final String decodedString = StringDecoder.decode(new byte[] { 9, 124, 14, 120, 29, 100, 41, 72, 38, 71, 32, 69, 55 }, 90);
  /**
   * Starts null and stays so until assigned.
   */
  public ResponseListener account = null;
  
  static {
wnVv.classes2Init0(702);}


  public static native SdkManager getInstance();

  public native void setEnabled(boolean enabled);

  public native void setAccount(ResponseListener account);
}
