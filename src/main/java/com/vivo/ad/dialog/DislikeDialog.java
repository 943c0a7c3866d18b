/*
 * Shows a rounded dialog that lists reasons for disliking an ad, with a second level for reasons
 * that have children. The constructor builds the window and a container with a ListView backed by
 * DislikeAdapter. setAdData must come before show, which returns early when the context is
 * finishing or there are no reasons, shows only a toast if the ad is already marked disliked, and
 * otherwise resets to the top-level list. Tapping a reason with children puts a header with a back
 * button above the list and swaps in the children. Tapping a leaf dismisses the dialog, notifies
 * the listener, reports the choice and marks the ad disliked.
 */
package com.vivo.ad.dialog;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.listener.WeakDismissListener;
import com.vivo.mobilead.listener.WeakShowListener;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.ActivityUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ReportUtils2;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.ShowCallback;
import com.vivo.mobilead.util.ViewUtils;

import java.util.ArrayList;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class DislikeDialog extends Dialog {

    private Context context;
    private AdItem2 adModel;
    private String adId;
    private DislikeListener listener;

    private DislikeContainer container;
    private ListView listView;
    private DislikeAdapter adapter;
    /**
     * Created on the first drill-down and then reused; it sits inside container only while a
     * sublist is shown.
     */
    private View headerView;
    /**
     * Set by createHeaderView and given the parent's title on each drill-down.
     */
    private TextView titleView;

    public DislikeDialog(@NonNull Context context, int gravity, float dy) {
        super(context);
        this.context = context;
        // The whole layout is built here, before any data arrives; backToList relies on adapter
        // existing from construction on.
        setupWindow(gravity, dy);
    }

    @Override
    public void show() {
        // A finishing context, or an ad with no reasons, makes show do nothing, with no callback.
        if (context == null || ActivityUtils.isFinishing(context)) {
            return;
        }

        if (adModel == null || adModel.getDislikeItems() == null || adModel.getDislikeItems().size() == 0) {
            return;
        }

        // Already disliked: only show the feedback toast
        if (adModel.getStatus() != null) {
            if (adModel.getStatus().isDisliked()) {
                showToast();
                return;
            }
        }
        // Resetting first means a dialog shown again starts at the top level, even if it was
        // dismissed while a sublist was open.
        backToList();
        ActivityUtils.runOnUiThread(new ShowCallback() {
            @Override
            public void show() {
                // Calls Dialog.show directly, skipping this override's checks, and runs through
                // ActivityUtils.runOnUiThread with the context.
                DislikeDialog.super.show();
            }
        }, context);
    }

    private void backToList() {
        // A child count of 2 means the header plus the list; with only the list present there is
        // nothing to remove.
        if (headerView != null && container.getChildCount() == 2) {
            container.removeView(headerView);
        }
        // setItems also clears header mode, so the rows get their full layouts back.
        adapter.setItems(adModel.getDislikeItems());
    }

    private void showToast() {
        ActivityUtils.runOnUiThread(new ShowCallback() {
            @Override
            public void show() {
                Toast toast = Toast.makeText(
                        context,
                        StringDecoder.decode(new byte[]{}, 248),
                        Toast.LENGTH_SHORT
                );
                // Toast text is a decoded string, shown in the middle of the screen.
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            }
        }, context);
    }

    private void setupWindow(int gravity, float dy) {
        this.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
        // requestWindowFeature must run before setContentView at the end of this method, or
        // Android throws; this fixes the order of steps here.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(true);

        Window window = this.getWindow();
        if (window != null) {
            // dy is given in dp and converted. The y offset counts from the gravity edge, so dy 20
            // with Gravity.BOTTOM lifts the dialog 20dp above the bottom.
            window.getAttributes().y = DensityUtils.dp2px(context, dy);
            window.setGravity(gravity);
            // A transparent window background leaves only the rounded white GradientDrawable
            // visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        if (context instanceof Activity) {
            this.setOwnerActivity((Activity) context);
        }

        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtils.dp2px(context, 10));

        container = new DislikeContainer(context, DensityUtils.dp2px(context, 249));
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackground(background);

        adapter = new DislikeAdapter(context);
        listView = new ListView(context);
        listView.setBackground(background);
        // Zero divider height because each row draws its own half-dp line.
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                AdItem item = adapter.getItem(i);
                if (item != null) {
                    // Items with children open a sublist; items without children finish the flow.
                    if (item.getChildren() != null && item.getChildren().size() != 0) {
                        addHeaderView(item.getTitle(), item.getChildren());
                    } else {
                        selectItem(item);
                    }
                }
            }
        });

        container.addView(listView, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        // The dialog is 320dp wide, and its height follows the content.
        setContentView(
                container,
                new ViewGroup.LayoutParams(DensityUtils.dp2px(context, 320), WRAP_CONTENT)
        );
    }

    /**
     * Must be called before show, which returns early while adModel is null.
     */
    public void setAdData(AdItem2 ad2, String adId) {
        this.adModel = ad2;
        this.adId = adId;
    }

    public void setDislikeListener(DislikeListener listener) {
        this.listener = listener;
    }

    private void selectItem(AdItem item) {
        // Dismissing first means the dialog is already gone before any listener or report code
        // runs.
        this.dismiss();
        showToast();
        if (listener != null) {
            listener.onDislike(item.getId());
        }
        // adModel is not null here because show does not open the dialog without it.
        ReportUtils2.reportDislike(adModel, item.getId(), adId);
        if (adModel.getStatus() != null) {
            // With the flag set, the next show only displays the toast.
            adModel.getStatus().setDisliked(true);
        }
    }

    private void addHeaderView(String title, ArrayList<AdItem> items) {
        // A missing title or an empty child list leaves the list as it is.
        if (items == null || items.size() == 0 || TextUtils.isEmpty(title)) {
            return;
        }
        if (headerView == null) {
            headerView = createHeaderView();
        }

        titleView.setText(title);
        // Index 0 puts the header above the list; this is the child count of 2 that backToList
        // checks.
        container.addView(headerView, 0, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        adapter.setHeaderItems(items);
    }

    private View createHeaderView() {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setPadding(0, 0, DensityUtils.dp2px(context, 20.33f), 0);

        int padding = DensityUtils.dip2px(context, 10);
        RelativeLayout back = new RelativeLayout(context);
        back.setId(ViewUtils.generateViewId());
        back.setPadding(DensityUtils.dp2px(context, 20.33f), padding, padding, padding);
        ImageView backIcon = new ImageView(context);
        backIcon.setImageDrawable(ResourceUtils.getDrawable(context, StringDecoder.decode(
                new byte[]{},
                37
        )));
        back.addView(
                backIcon,
                new RelativeLayout.LayoutParams(
                        DensityUtils.dp2px(context, 7.67f),
                        DensityUtils.dp2px(context, 13.27f)
                )
        );
        RelativeLayout.LayoutParams backParam = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        backParam.addRule(RelativeLayout.ALIGN_LEFT);
        backParam.addRule(RelativeLayout.CENTER_VERTICAL);
        layout.addView(back, backParam);
        // Back returns to the parent list through backToList, which removes this header again.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToList();
            }
        });

        titleView = new TextView(context);
        titleView.setId(ViewUtils.generateViewId());
        titleView.setTextColor(Color.parseColor(StringDecoder2.decode(
                new byte[]{},
                82
        )));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(
                DensityUtils.dp2px(context, 5), 
                DensityUtils.dp2px(context, 15.33f), 
                DensityUtils.dp2px(context, 5), 
                DensityUtils.dp2px(context, 16.67f)
        );
        RelativeLayout.LayoutParams titleParam = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        titleParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The title fills the space right of the back button and is centered there.
        titleParam.addRule(RelativeLayout.RIGHT_OF, back.getId());
        titleParam.rightMargin = DensityUtils.dip2px(context, 17.67f);
        layout.addView(titleView, titleParam);

        ImageView splitLine = new ImageView(context);
        splitLine.setImageDrawable(new ColorDrawable(Color.parseColor(StringDecoder2.decode(
                new byte[]{},
                211
        ))));
        RelativeLayout.LayoutParams lineParam =
                new RelativeLayout.LayoutParams(MATCH_PARENT, DensityUtils.dp2px(context, 0.5f));
        // The split line sits below the title, indented 20.33dp to line up with row text.
        lineParam.addRule(RelativeLayout.BELOW, titleView.getId());
        lineParam.leftMargin = DensityUtils.dp2px(context, 20.33f);
        layout.addView(splitLine, lineParam);

        return layout;
    }

    public interface DislikeListener {

        /**
         * Receives the id of the chosen leaf item, not its title.
         */
        void onDislike(String reason);
    }

    /**
     * Gathers the ad data and listeners, then builds and shows a new dialog in one call.
     */
    public static class Builder {
        private Context context;
        private AdItem2 adModel;
        private String adId;
        private OnDismissListener dismissListener;
        private OnShowListener showListener;
        private DislikeListener dislikeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAdData(AdItem2 ad2) {
            this.adModel = ad2;
            return this;
        }

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setOnShowListener(OnShowListener showListener) {
            this.showListener = showListener;
            return this;
        }

        public Builder setDislikeListener(DislikeListener listener) {
            this.dislikeListener = listener;
            return this;
        }

        public void show() {
            // Centered, with no vertical offset.
            showAt(Gravity.CENTER, 0);
        }

        public void showAt(int gravity, float dy) {
            // Each call makes a new dialog, so one builder can show several times with the same
            // settings.
            DislikeDialog dialog = new DislikeDialog(context, gravity, dy);
            dialog.setAdData(adModel, adId);
            dialog.setOnDismissListener(new WeakDismissListener<>(dismissListener));
            dialog.setOnShowListener(new WeakShowListener<>(showListener));
            dialog.setDislikeListener(dislikeListener);
            dialog.show();
        }
    }
}
