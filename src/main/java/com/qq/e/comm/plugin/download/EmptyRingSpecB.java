/*
 * Declares a view observer type that has no members of its own.
 */
package com.qq.e.comm.plugin.download;

import dynamic.view.BaseView;

public class EmptyRingSpecB implements BaseView.ViewObserver {
}
