// Stand-in for the template-view library's (com.vivo.advv, a renamed VirtualView) text node backed by a TextView.
package com.vivo.advv.vaf.virtualview.view.text;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

public class NativeText extends ViewBase {

    /** Text with a fixed line height. */
    public static class VVLineHeightSpannableStringBuilder extends SpannableStringBuilder {
        private float lineHeight;

        public void setContent(CharSequence content, float lineHeight) {
            clear();
            append(content);
            this.lineHeight = lineHeight;
        }
    }

    public NativeText(VafContext context, ViewCache cache) {
        super(context, cache);
        __mNative = new TextView(context.forViewConstruction());
    }

    public void setText(String text) {
        ((TextView) __mNative).setText(text);
    }
}
