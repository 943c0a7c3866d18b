/*
 * Single-method callback that receives one String through startUseCDKey.
 */
package com.BELBEREN.bridge;

public abstract interface CdKeyCallback {
  public abstract void startUseCDKey(String paramString);
}
