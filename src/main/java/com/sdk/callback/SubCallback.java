/*
 * Empty interface that extends BaseCallback; FinalCallback extends it in turn.
 */
package com.sdk.callback;

public interface SubCallback extends BaseCallback {}
