/*
 * Empty interface that extends BaseCallback and adds no methods.
 */
package com.sdk.callback;

public interface AltCallback extends BaseCallback {}
