// Stand-in for the template-view library's (com.vivo.advv, a renamed VirtualView) base of template nodes.
package com.vivo.advv.vaf.virtualview.core;

import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;

public class ViewBase {
    /** Node visibility: 0 invisible, 1 visible, 2 gone. */
    protected int mVisibility = 1;
    protected String mName;
    protected VafContext mContext;
    protected ViewCache mViewCache;
    protected View __mNative;
    protected int mClickArea;
    protected float mScaleFactor = 1f;
    protected int mGravity;
    protected int mBorderTopLeftRadius;
    protected int mBorderTopRightRadius;
    protected int mBorderBottomLeftRadius;
    protected int mBorderBottomRightRadius;
    protected Layout.Params mParams = new Layout.Params();
    protected Layout mParent;

    /** Builds one kind of template node. */
    public interface IBuilder {
        ViewBase build(VafContext context, ViewCache cache);
    }

    public ViewBase(VafContext context, ViewCache cache) {
        this.mContext = context;
        this.mViewCache = cache;
    }

    public View getNativeView() {
        return __mNative;
    }

    public ViewBase findViewBaseByName(String name) {
        return name != null && name.equals(mName) ? this : null;
    }

    public int getVisibility() {
        return mVisibility;
    }

    public void setVisibility(int visibility) {
        mVisibility = visibility;
        if (__mNative != null) {
            __mNative.setVisibility(visibility == 1 ? View.VISIBLE : visibility == 0 ? View.INVISIBLE : View.GONE);
        }
    }

    /**
     * Every setAttribute and setRPAttribute here ignores its key and value and returns false,
     * unlike the library's ViewBase, which applies common attributes such as visibility.
     */
    public boolean setAttribute(int key, int value) {
        return false;
    }

    public boolean setAttribute(int key, float value) {
        return false;
    }

    public boolean setAttribute(int key, String value) {
        return false;
    }

    public boolean setRPAttribute(int key, int value) {
        return false;
    }

    public boolean setRPAttribute(int key, float value) {
        return false;
    }

    /** Called once the node's attributes are parsed, with the template's scale. */
    public void onParseValueFinished(float scale) {
        mScaleFactor = scale;
    }

    public void reset() {
    }

    public boolean isRtl() {
        return __mNative != null && __mNative.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public int rp2px(double value) {
        return mContext.getViewManager().rp2px(value);
    }

    public ViewCache getViewCache() {
        return mViewCache;
    }

    public int getClickArea() {
        return mClickArea;
    }

    public Layout.Params getComLayoutParams() {
        return mParams;
    }

    public void setComLayoutParams(Layout.Params params) {
        mParams = params;
    }

    public Layout getParent() {
        return mParent;
    }

    public int getComMeasuredHeight() {
        return __mNative == null ? 0 : __mNative.getMeasuredHeight();
    }
}
