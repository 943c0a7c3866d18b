/*
 * Tip dialog content built in code: a vertical card with a title, a message and a row of two equal
 * buttons. Callers fill in the texts and attach click handlers through the getters, and place the
 * card with getDefaultLayoutParams.
 */
package com.vivo.sdkplugin.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The SDK's tip dialog, built in code: a title, a message and a row of two buttons
 * (only the right one in {@link Mode#TIP}).
 */
public class DialogLayout extends LinearLayout {
    /**
     * CONFIRM shows both buttons; TIP hides the left one and lets the right one fill the row.
     */
    public enum Mode {
        CONFIRM,
        TIP
    }

    private final TextView titleView;
    private final TextView contentView;
    private final TextView leftButton;
    private final TextView rightButton;

    public DialogLayout(Context context) {
        this(context, Mode.CONFIRM);
    }

    public DialogLayout(Context context, Mode mode) {
        super(context);
        setOrientation(VERTICAL);
        // One 16dp value serves as the card's padding and as the message's top and bottom margins.
        int pad = dp(16);
        setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(12));
        setBackground(background);

        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LayoutParams contentParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = pad;
        contentParams.bottomMargin = pad;
        addView(contentView, contentParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        // The left and right buttons differ only in fill and text colour.
        leftButton = button(context, Color.rgb(0xE0, 0xE0, 0xE0), Color.BLACK);
        rightButton = button(context, Color.rgb(0x41, 0x6E, 0xF6), Color.WHITE);
        // A width of 0 with weight 1 splits the row's width evenly between the visible buttons.
        LayoutParams buttonParams = new LayoutParams(0, dp(44), 1f);
        buttons.addView(leftButton, buttonParams);
        LayoutParams rightParams = new LayoutParams(0, dp(44), 1f);
        rightParams.leftMargin = dp(8);
        buttons.addView(rightButton, rightParams);
        // A GONE view takes no space, so the right button's weight claims the whole row; its
        // margin is cleared so it sits flush.
        if (mode == Mode.TIP) {
            leftButton.setVisibility(View.GONE);
            // Changing the params after addView still works, because the view holds this same
            // object and no layout has happened yet.
            rightParams.leftMargin = 0;
        }
        addView(buttons, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView button(Context context, int color, int textColor) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(textColor);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        // 22dp is half the 44dp button height, so the ends are fully round.
        shape.setCornerRadius(dp(22));
        button.setBackground(shape);
        button.setClickable(true);
        return button;
    }

    private int dp(float value) {
        // Truncates to whole pixels; for example, 16dp at density 2.75 is 44 px and 12dp at
        // density 1.5 is 18 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Gives a fixed 300dp width with the height wrapping the content; the layout does not apply
     * these params itself.
     */
    public ViewGroup.LayoutParams getDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(dp(300), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }
}
