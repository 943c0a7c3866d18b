/*
 * Empty class that only declares the BaseView.ViewObserver interface.
 */
package com.qq.e.dl.view.element;

import dynamic.view.BaseView;

public class ElementFactory implements BaseView.ViewObserver {

}
