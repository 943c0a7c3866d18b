/*
 * Empty root interface that both SubCallback and AltCallback extend.
 */
package com.sdk.callback;

public interface BaseCallback {}
