/*
 * Supplies the rows of a dislike-reason list and builds each row's views in code. setItems and
 * setHeaderItems replace the whole backing list and set headerMode, which getItemViewType checks
 * first to pick one of four row types. getView sends each type to one of three builder methods. A
 * builder creates a layout only when no recycled view is passed in, keeps its child views in a
 * ViewHolder tag, and rebinds the text on every call. getView then hides the divider of the final
 * row.
 */
package com.vivo.ad.dialog;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.ViewUtils;

import java.util.ArrayList;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class DislikeAdapter extends BaseAdapter {

    private Context context;
    /**
     * Owned by the adapter: both setters copy the caller's elements into this list, so later
     * changes to the caller's list do not reach the rows until a setter runs again.
     */
    private ArrayList<AdItem> items = new ArrayList<>();
    /**
     * True after setHeaderItems and false after setItems; it forces every row to type 1 and gives
     * title-only rows their shorter padding.
     */
    private boolean headerMode = false;

    public DislikeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AdItem getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is the id, so ids change whenever the list is replaced.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Order matters: headerMode wins, then children, then a subtitle. For example, an item
        // with two children and a subtitle is type 3 in normal mode but type 1 in header mode, and
        // an item with no children and a non-empty subtitle is type 2.
        AdItem item = getItem(position);
        if (headerMode) {
            return 1;
        }
        if (item.getChildren() != null && item.getChildren().size() > 0) {
            return 3;
        }
        if (!TextUtils.isEmpty(item.getSubtitle())) {
            return 2;
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns (0 to 3) so the ListView keeps one
        // recycle pool per type and each builder only gets back a convertView it built itself.
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        // Types 0 and 1 both go to the title-only builder; they stay separate types, so normal and
        // header rows do not share recycled views.
        if (getItemViewType(position) == 3) {
            view = getIconItemView(position, convertView);
        } else if (getItemViewType(position) == 2) {
            view = getTitleSubtitleView(position, convertView);
        } else {
            view = getTitleOnlyView(position, convertView);
        }

        // Every builder sets a ViewHolder tag, so this cast holds. With five items, only position
        // 4 hides its divider; INVISIBLE rather than GONE keeps the line's half-dp height in the
        // layout.
        ViewHolder holder = (ViewHolder) view.getTag();
        if (position == getCount() - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    public void setItems(ArrayList<AdItem> items) {
        // A null or empty list is ignored: the old rows and the current mode stay and no refresh
        // happens.
        if (items == null || items.size() <= 0) {
            return;
        }
        // Clearing header mode is what lets the dialog's backToList bring back the full reason
        // layouts.
        headerMode = false;
        this.items.clear();
        this.items.addAll(items);
        // Makes the ListView ask again for count and types and rebind the visible rows.
        notifyDataSetChanged();
    }


    public void setHeaderItems(ArrayList<AdItem> items) {
        if (items == null || items.size() <= 0) {
            return;
        }
        // Header mode makes every row type 1, so sub-reasons show as plain title rows whatever
        // their own children or subtitles.
        headerMode = true;
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    private View getTitleSubtitleView(int position, View convertView) {
        ViewHolder holder;
        // Build only once; a recycled convertView already has this layout and its holder in the
        // tag.
        if (convertView == null) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // The 20.33dp side padding matches the other row builders so text lines up across row
            // types.
            linearLayout.setPadding(DensityUtils.dp2px(context, 20.33f), 0, DensityUtils.dp2px(context, 20.33f), 0);

            TextView titleView = new TextView(context);
            // Colors come from decoded strings given to Color.parseColor, which throws
            // IllegalArgumentException if the string is not a valid color.
            titleView.setTextColor(Color.parseColor(StringDecoder2.decode(
                    new byte[]{},
                    5
            )));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setSingleLine();
            titleView.setPadding(0, DensityUtils.dp2px(context, 10.33f), 0, 0);
            linearLayout.addView(titleView, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));

            TextView subtitleView = new TextView(context);
            subtitleView.setTextColor(Color.parseColor(StringDecoder2.decode(
                    new byte[]{},
                    13
            )));
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.33f);
            subtitleView.setSingleLine();
            subtitleView.setEllipsize(TextUtils.TruncateAt.END);
            subtitleView.setPadding(0, DensityUtils.dp2px(context, 2.33f), 0, DensityUtils.dp2px(context, 9.33f));
            linearLayout.addView(subtitleView, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));

            ImageView lineView = new ImageView(context);
            lineView.setBackgroundColor(Color.parseColor(StringDecoder2.decode(
                    new byte[]{},
                    125
            )));
            // The divider is 0.5dp tall; getView toggles its visibility by position.
            linearLayout.addView(lineView, new LinearLayout.LayoutParams(MATCH_PARENT, DensityUtils.dp2px(context, 0.5f)));

            holder = new ViewHolder();
            holder.titleView = titleView;
            holder.subtitleView = subtitleView;
            holder.dividerView = lineView;

            linearLayout.setTag(holder);
            convertView = linearLayout;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Binding runs for new and recycled rows alike, so every shown field is set here to avoid
        // text left over from an earlier item.
        AdItem item = getItem(position);
        holder.titleView.setText(item.getTitle());
        holder.subtitleView.setText(item.getSubtitle());

        return convertView;
    }

    private View getTitleOnlyView(int position, View convertView) {
        ViewHolder holder;
        if (convertView == null) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setPadding(DensityUtils.dp2px(context, 20.33f), 0, DensityUtils.dp2px(context, 20.33f), 0);

            TextView titleView = new TextView(context);
            titleView.setTextColor(Color.parseColor(StringDecoder.decode(
                    new byte[]{},
                    168
            )));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
            titleView.setSingleLine();
            titleView.setGravity(Gravity.LEFT);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            linearLayout.addView(titleView, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));

            ImageView lineView = new ImageView(context);
            lineView.setBackgroundColor(Color.parseColor(StringDecoder.decode(
                    new byte[]{},
                    118
            )));
            linearLayout.addView(lineView, new LinearLayout.LayoutParams(MATCH_PARENT, DensityUtils.dp2px(context, 0.5f)));

            holder = new ViewHolder();
            holder.titleView = titleView;
            // subtitleView stays null in this holder; nothing binds it for title-only rows.
            holder.dividerView = lineView;
            linearLayout.setTag(holder);
            convertView = linearLayout;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AdItem item = getItem(position);
        holder.titleView.setText(item.getTitle());

        // Padding is set on each bind rather than at build time because headerMode can change
        // while recycled views survive: header rows get 14.33dp top and bottom, normal rows get
        // 19.33dp top and 20.33dp bottom.
        if (headerMode) {
            holder.titleView.setPadding(0, DensityUtils.dp2px(context, 14.33f), 0, DensityUtils.dp2px(context, 14.33f));
        } else {
            holder.titleView.setPadding(0, DensityUtils.dp2px(context, 19.33f), 0, DensityUtils.dp2px(context, 20.33f));
        }

        return convertView;
    }

    private View getIconItemView(int position, View convertView) {
        ViewHolder holder;
        if (convertView == null) {
            // A RelativeLayout lets the title and subtitle sit left of a fixed-size icon pinned to
            // the right edge.
            RelativeLayout relativeLayout = new RelativeLayout(context);
            relativeLayout.setPadding(DensityUtils.dp2px(context, 20.33f), 0, DensityUtils.dp2px(context, 20.33f), 0);

            ImageView iconView = new ImageView(context);
            // Generated ids let the LEFT_OF and BELOW rules below refer to this icon.
            iconView.setId(ViewUtils.generateViewId());
            iconView.setImageDrawable(ResourceUtils.getDrawable(context, StringDecoder2.decode(
                    new byte[]{},
                    1
            )));

            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                    DensityUtils.dp2px(context, 7.67f),
                    DensityUtils.dp2px(context, 13.27f)
            );
            layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // The icon's 25.67dp top and 29.73dp bottom margins give the row its minimum height,
            // since the divider is anchored below the icon.
            layoutParam.topMargin = DensityUtils.dp2px(context, 25.67f);
            layoutParam.bottomMargin = DensityUtils.dp2px(context, 29.73f);
            layoutParam.leftMargin = DensityUtils.dp2px(context, 20.53f);
            relativeLayout.addView(iconView, layoutParam);

            TextView titleView = new TextView(context);
            titleView.setId(ViewUtils.generateViewId());
            titleView.setTextColor(Color.parseColor(StringDecoder2.decode(
                    new byte[]{},
                    129
            )));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setSingleLine();
            titleView.setPadding(0, DensityUtils.dp2px(context, 14.0f), 0, 0);
            RelativeLayout.LayoutParams titleParam = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            titleParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            titleParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // LEFT_OF the icon makes long titles ellipsize before they reach the icon.
            titleParam.addRule(RelativeLayout.LEFT_OF, iconView.getId());
            relativeLayout.addView(titleView, titleParam);

            TextView subtitleView = new TextView(context);
            subtitleView.setTextColor(Color.parseColor(StringDecoder2.decode(
                    new byte[]{},
                    135
            )));
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.33f);
            subtitleView.setSingleLine();
            subtitleView.setEllipsize(TextUtils.TruncateAt.END);
            subtitleView.setPadding(0, DensityUtils.dp2px(context, 2.33f), 0, DensityUtils.dp2px(context, 14.67f));
            RelativeLayout.LayoutParams subtitleParam = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            subtitleParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            subtitleParam.addRule(RelativeLayout.LEFT_OF, iconView.getId());
            subtitleParam.addRule(RelativeLayout.BELOW, titleView.getId());
            relativeLayout.addView(subtitleView, subtitleParam);

            ImageView lineView = new ImageView(context);
            lineView.setBackgroundColor(Color.parseColor(StringDecoder2.decode(
                    new byte[]{},
                    214
            )));
            RelativeLayout.LayoutParams lineParam = new RelativeLayout.LayoutParams(
                    MATCH_PARENT,
                    DensityUtils.dp2px(context, 0.5f)
            );
            lineParam.addRule(RelativeLayout.BELOW, iconView.getId());
            relativeLayout.addView(lineView, lineParam);

            holder = new ViewHolder();
            holder.titleView = titleView;
            holder.subtitleView = subtitleView;
            holder.dividerView = lineView;
            relativeLayout.setTag(holder);
            convertView = relativeLayout;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only title and subtitle are bound; the item's children are not shown here and are used
        // only by the dialog's click handler.
        AdItem item = getItem(position);
        holder.titleView.setText(item.getTitle());
        holder.subtitleView.setText(item.getSubtitle());

        return convertView;
    }

    /**
     * Holds one row's child views so binding needs no lookups; subtitleView is unset for
     * title-only rows.
     */
    public static class ViewHolder {
        TextView titleView;
        TextView subtitleView;
        ImageView dividerView;
    }
}
