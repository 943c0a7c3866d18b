/*
 * Empty interface that extends SubCallback, two levels below BaseCallback.
 */
package com.sdk.callback;

public interface FinalCallback extends SubCallback {}
