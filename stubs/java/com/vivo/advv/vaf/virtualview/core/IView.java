// Stand-in for the template-view library's (com.vivo.advv, a renamed VirtualView) interface of views laid out by a template.
package com.vivo.advv.vaf.virtualview.core;

public interface IView {
    void measureComponent(int widthMeasureSpec, int heightMeasureSpec);

    void comLayout(int left, int top, int right, int bottom);

    void onComMeasure(int widthMeasureSpec, int heightMeasureSpec);

    void onComLayout(boolean changed, int left, int top, int right, int bottom);

    int getComMeasuredWidth();

    int getComMeasuredHeight();
}
