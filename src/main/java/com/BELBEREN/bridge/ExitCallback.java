/*
 * Single-method callback with a no-argument exit notification, exit.
 */
package com.BELBEREN.bridge;

public abstract interface ExitCallback {
  public abstract void exit();
}
