package com.qq.e.comm.plugin.download;

/**
 * Declares no members; it only carries the ViewObserver type.
 */
public class EmptyRingSpecC implements GestureTree.BaseView.ViewObserver {
}
