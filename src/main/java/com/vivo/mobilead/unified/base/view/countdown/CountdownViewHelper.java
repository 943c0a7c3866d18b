/*
 * Drives the text and visibility of up to four virtual views in a countdown: a root, a text view,
 * a tip view and a line view. bindViews or bindSimpleViews must run first; they look up children
 * by name, set each one found to visibility 2 and keep it. The update and refresh methods then
 * switch those views between visibility 1 and 2, and they check each reference for null, so an
 * unbound view is simply skipped. The disabled flag makes the main update methods return early,
 * and simpleMode picks which branch they take.
 */
package com.vivo.mobilead.unified.base.view.countdown;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.view.line.NativeLine;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;

public class CountdownViewHelper {

    /**
     * When true, resetAndShowRoot, refresh, updateProgress and showAllIfEnabled return at once;
     * the hide methods, showText and setTipClickable do not check it.
     */
    private boolean disabled = false;

    /**
     * When non-null, the showing methods raise it to visibility 1 if it is not already there.
     */
    private ViewBase rootView;

    private NativeText textViewBase;

    private ViewBase tipViewBase;

    private NativeLine lineViewBase;

    /**
     * The tip is kept as any non-null ViewBase, but the line and text are kept only if the lookup
     * returns the expected type. If a lookup fails, that field keeps its earlier value.
     */
    public void bindViews(ViewBase rootViewBase) {
        ViewBase nativeView = rootViewBase.findViewBaseByName(StringDecoder.decode(new byte[]{}, 6));
        if (null != nativeView) {
            nativeView.setVisibility(2);
            this.tipViewBase = nativeView;
        }
        ViewBase nativeLine = rootViewBase.findViewBaseByName(StringDecoder2.decodeAndDecrypt(new byte[]{}, 157));
        if (nativeLine instanceof NativeLine) {
            nativeLine.setVisibility(2);
            this.lineViewBase = (NativeLine) nativeLine;
        }
        ViewBase viewBase = rootViewBase.findViewBaseByName(StringDecoder2.decodeAndDecrypt(new byte[]{}, 37));
        if (viewBase instanceof NativeText) {
            viewBase.setVisibility(2);
            this.textViewBase = (NativeText) viewBase;
        }
    }

    /**
     * Binds only the tip and text, under their own names, and leaves lineViewBase as it was, so
     * steps that need the line are skipped if it was never bound.
     */
    public void bindSimpleViews(ViewBase rootViewBase) {
        ViewBase nativeView = rootViewBase.findViewBaseByName(StringDecoder.decode(new byte[]{}, 21));
        if (nativeView != null){
            nativeView.setVisibility(2);
            this.tipViewBase = nativeView;
        }

        ViewBase textView = rootViewBase.findViewBaseByName(StringDecoder2.decodeAndDecrypt(new byte[]{}, 234));
        if (textView instanceof NativeText){
            textView.setVisibility(2);
            this.textViewBase = (NativeText) textView;
        }
    }

    public boolean isTipShowing() {
        return null != this.tipViewBase && tipViewBase.getVisibility() == 1;
    }

    public void resetAndShowRoot() {
        if (disabled) return;
        this.resetViews();
        // resetViews has already set the text and line to visibility 2 and the tip to 1; only the
        // root is handled here.
        if (null != this.rootView && rootView.getVisibility() != 1) {
            this.rootView.setVisibility(1);
        }
    }

    public void refresh() {
        if (disabled) return;
        // In simple mode the root is not touched here, unlike the normal branch.
        if (simpleMode) {
            showTipViews();
        } else {
            showAllViews();
            if (null != this.rootView && rootView.getVisibility() != 1) {
                this.rootView.setVisibility(1);
            }
        }
    }

    private boolean simpleMode = false;

    /***********************************************************************************************
     * 普通模式
     **********************************************************************************************/

    public void updateProgress(long progress, long total, String text) {
        // The root is raised afterwards even when the branch returned early because of negative
        // input.
        if (disabled) return;
        if (simpleMode) {
            showDifference(progress, total);
        } else {
            updateCountdown(progress, total, text);
        }
        if (null != this.rootView && this.rootView.getVisibility() != 1) {
            this.rootView.setVisibility(1);
        }
    }

    private void updateCountdown(long progress, long total, String text) {
        if (progress < 0 || total < 0) {
            return;
        }
        // For example, progress 5000 and total 3000 give ms = 2000, which is formatted into text,
        // so text needs a placeholder that takes a long, such as %d. Progress 2000 and total 3000
        // give -1000, so the views are reset instead.
        long ms = progress - total;
        if (ms < 0) {
            this.resetViews();
        } else {
            showText(String.format(text, ms));
            // The line is shown only when the tip is already at visibility 1.
            if (null != this.tipViewBase && lineViewBase != null && tipViewBase.getVisibility() == 1) {
                if (lineViewBase.getVisibility() != 1) {
                    lineViewBase.setVisibility(1);
                }
            }
        }
    }

    private void resetViews() {
        // Each view is checked before setting, so a view already in the target state gets no
        // redundant call.
        if (null != this.textViewBase && this.textViewBase.getVisibility() != 2) {
            this.textViewBase.setVisibility(2);
        }
        if (null != this.lineViewBase && this.lineViewBase.getVisibility() != 2) {
            this.lineViewBase.setVisibility(2);
        }
        if (null != this.tipViewBase && this.tipViewBase.getVisibility() != 1) {
            this.tipViewBase.setVisibility(1);
        }
    }

    private void showAllViews() {
        if (null != this.textViewBase && this.textViewBase.getVisibility() != 1) {
            this.textViewBase.setVisibility(1);
        }
        if (null != this.lineViewBase && this.lineViewBase.getVisibility() != 1) {
            this.lineViewBase.setVisibility(1);
        }
        if (null != this.tipViewBase && this.tipViewBase.getVisibility() != 1) {
            this.tipViewBase.setVisibility(1);
        }
    }

    public void setTipClickable(boolean clickable) {
        // Clickability is set on the tip's native view, so nothing happens until that view exists.
        if (null != this.tipViewBase && this.tipViewBase.getNativeView() != null) {
            this.tipViewBase.getNativeView().setClickable(clickable);
        }
    }

    public void showText(String text) {
        // A null text changes nothing, not even visibility. Otherwise the root is raised even when
        // no text view is bound.
        if (null == text) {
            return;
        }

        if (null != this.textViewBase) {
            if (textViewBase.getVisibility() != 1) {
                textViewBase.setVisibility(1);
            }
            this.textViewBase.setText(text);
        }
        if (null != this.rootView && this.rootView.getVisibility() != 1) {
            this.rootView.setVisibility(1);
        }
    }

    public void hideText() {
        // Has the same effect as hideTextView and ignores the disabled flag.
        if (textViewBase != null) {
            this.textViewBase.setVisibility(2);
        }
    }

    public void showAllIfEnabled() {
        if (disabled) return;
        this.showAllWithEmptyText();
    }

    public void hideAllViews() {
        // The root's visibility is left unchanged.
        if (this.tipViewBase != null) {
            this.tipViewBase.setVisibility(2);
        }
        if (this.textViewBase != null) {
            this.textViewBase.setVisibility(2);
        }
        if (this.lineViewBase != null) {
            this.lineViewBase.setVisibility(2);
        }

    }

    public void hideTextView() {
        if (this.textViewBase != null) {
            this.textViewBase.setVisibility(2);
        }
    }

    /***********************************************************************************************
     * 简单模式
     **********************************************************************************************/
    private void showDifference(long progress, long total) {
        // Shows the raw difference, negatives included: progress 2000 and total 3000 display
        // "-1000". Unlike updateCountdown, it never resets the views.
        if (progress < 0 || total < 0) {
            return;
        }
        this.showText(String.valueOf(progress - total));
        if (null != this.tipViewBase) {
            // The tip is set to visibility 1 without first checking its current state.
            this.tipViewBase.setVisibility(1);
            if (null != this.lineViewBase && this.lineViewBase.getVisibility() != 1) {
                this.lineViewBase.setVisibility(1);
            }
        }
    }

    private void showTipViews() {
        if (null != this.tipViewBase && this.tipViewBase.getVisibility() != 1) {
            this.tipViewBase.setVisibility(1);
        }
        // The line follows the text: it is raised only when the text view is already at visibility
        // 1.
        if (null != this.textViewBase && this.textViewBase.getVisibility() == 1) {
            if (null != this.lineViewBase && this.lineViewBase.getVisibility() != 1) {
                this.lineViewBase.setVisibility(1);
            }
        }
    }

    private void showAllWithEmptyText() {
        if (null != this.textViewBase) {
            // The text view is given the decoder's result and forced to visibility 1, and the line
            // and tip are forced to 1 with no prior check.
            this.textViewBase.setText(StringDecoder.decode(new byte[]{}, 11));
            this.textViewBase.setVisibility(1);
        }
        if (null != this.lineViewBase) {
            lineViewBase.setVisibility(1);
        }
        if (null != this.tipViewBase) {
            this.tipViewBase.setVisibility(1);
        }
        if (null != this.rootView && this.rootView.getVisibility() != 1) {
            this.rootView.setVisibility(1);
        }
    }
}
