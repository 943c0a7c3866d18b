/*
 * Offers a static showFloatViews entry point that takes an activity and a flag; it and the three
 * private helpers have empty bodies, so calling it changes nothing on screen.
 */
package com.galdavik.utils;

import android.app.Activity;

public class FloatViewManager {

    private static final String KEY_EMAIL = OOo0O0oo.O0O0O0o0_2.O0O0Ooo(new byte[]{}, 9);
    private static final String KEY_QQ = OOo0O0oo.OOoO_2.O0O0Ooo(new byte[]{}, 169);
    private static final String KEY_SHOW_PRIVACY = OOo0O0oo.OOoO_2.O0O0Ooo(new byte[]{}, 116);
    private static final String KEY_SHOW_MORE = OOo0O0oo.OOoO_2.O0O0Ooo(new byte[]{}, 50);
    private static final Long SHOW_DELAY = 2500L;


    /**
     * 展示悬浮按钮，目前不做任何操作
     */
    public static void showFloatViews(Activity activity, boolean closeToutiao) {
    }

    private static void showMoreGameFloatIcon(final Activity activity) {
    }

    private static void showPrivacyIcon(final Activity activity) {
    }

    private static void showFeedbackFloatIcon(final Activity activity) {
    }
}
