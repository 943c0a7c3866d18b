/*
 * Renders a list of ad items as rows built entirely in code, with a right-hand arrow, an optional
 * icon, a title and subtitle, and a bottom divider. updateItems replaces the backing list and
 * triggers a refresh, and getView hands each position to getItemView. getItemView builds a row
 * once, keeps its child views in a ViewHolder stored as the row's tag, and rebinds every part on
 * each call. The fields mode and showFooter are read at bind time, so changes to them show only
 * when rows are next bound. Icons load asynchronously, and the icon view's tag holds the URL so
 * that late callbacks for a recycled row are ignored.
 */
package com.vivo.ad.dialog;

import crypto.ResourceStringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.ViewUtils;
import com.vivo.mobilead.util.imageloader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;

import java.util.ArrayList;

public class AdListAdapter extends BaseAdapter {

	/**
	 * items.
	 * */
	private ArrayList<AdItem> items = new ArrayList<AdItem>();
	/**
	 * context.
	 * */
	private Context context;

	/**
	 * icon mode: 0 keeps the hidden icon's space, otherwise the hidden icon is removed from the layout.
	 * */
	private int mode;

	/**
	 * whether show footer view in the List.
	 * */
	private boolean showFooter;

	/**
	 * @param context
	 *            context.
	 * */
	public AdListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public AdItem getItem(int position) {
		// ArrayList.get throws IndexOutOfBoundsException for any position outside 0 to getCount()
		// - 1.
		return items.get(position);
	}

	/**
	 * @param val
	 *            update item list.
	 * @param mode
	 *            icon mode.
	 * */
	public void updateItems(ArrayList<AdItem> val, int mode) {
		this.mode = mode;
		// A null or empty list is ignored: the old items stay and no refresh happens, but mode has
		// already changed and applies at the next bind.
		if (val != null && val.size() > 0) {
			items.clear();
			items.addAll(val);
			notifyDataSetChanged();
		}
	}

	private View getItemView(int pos, View convertView) {
		ViewHolder holder;
		// Without a recycled row, a new one is built and its holder is stored as its tag. Recycled
		// rows keep whatever the previous position set, so every view state below is reset on each
		// bind.
		if (convertView == null) {


			RelativeLayout item = new RelativeLayout(context);
			convertView = item;
			// Row height is 67.6dp converted to pixels for this context.
			item.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils
							.dp2px(context, 67.6f)));

			// arrow
			ImageView forward = new ImageView(context);
			forward.setId(ViewUtils.generateViewId());
			forward.setImageDrawable(ResourceUtils.getDrawable(context,
					ResourceStringDecoder.decode(new byte[]{}, 199)));
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					DensityUtils.dp2px(context, 7.67f), DensityUtils.dp2px(context,
					13.27f));
			// The arrow is pinned to the right edge and vertically centred, with equal margins on
			// both sides.
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			params.leftMargin = DensityUtils.dp2px(context, 20.53f);
			params.rightMargin = DensityUtils.dp2px(context, 20.53f);
			item.addView(forward, params);

			// icon
			ImageView icon = new ImageView(context);
			icon.setId(ViewUtils.generateViewId());

			params = new RelativeLayout.LayoutParams(
					DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context,
					20));
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			params.leftMargin = DensityUtils.dp2px(context, 19);
			icon.setVisibility(View.INVISIBLE);
			item.addView(icon, params);

			// title && subtitle
			LinearLayout textLayout = new LinearLayout(context);
			textLayout.setOrientation(LinearLayout.VERTICAL);
			textLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			textLayout.setGravity(Gravity.CENTER_VERTICAL);

			TextView title = new TextView(context);
			title.setId(ViewUtils.generateViewId());
			title.setTextColor(0xff000000);
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			title.setEllipsize(TextUtils.TruncateAt.END);
			title.setSingleLine();
			textLayout.addView(title);

			TextView subtitle = new TextView(context);
			subtitle.setTextColor(Color.parseColor(ResourceStringDecoder.decode(new byte[]{}, 96)));
			subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			subtitle.setSingleLine();
			subtitle.setEllipsize(TextUtils.TruncateAt.END);
			textLayout.addView(subtitle);
			params = new RelativeLayout.LayoutParams(textLayout
					.getLayoutParams());
			params.addRule(RelativeLayout.RIGHT_OF, icon.getId());
			params.leftMargin = DensityUtils.dip2px(context, 17);
			// The 46dp right margin keeps the text clear of the arrow column.
			params.rightMargin = DensityUtils.dip2px(context, 46);
			item.addView(textLayout, params);

			// divider
			ImageView divider = new ImageView(context);
			divider.setBackgroundColor(Color.parseColor(ResourceStringDecoder.decode(new byte[]{}, 80)));
			params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils
					.dp2px(context, 0.5f));
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			item.addView(divider, params);

			holder = new ViewHolder();
			holder.title = title;
			holder.subtitle = subtitle;
			holder.divider = divider;
			holder.arrow = forward;
			holder.root = item;
			holder.icon = icon;
			item.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		AdItem itemData = getItem(pos);
		// The icon starts each bind hidden and becomes visible only in the load-success callback
		// below.
		if (mode == 0) {
			holder.icon.setVisibility(View.INVISIBLE);
		} else {
			holder.icon.setVisibility(View.GONE);
		}
		// A final local is needed so the anonymous callback can reach this row's views.
		final ViewHolder captured = holder;
		holder.title.setText(itemData.getTitle());
		// The colour is reset here because the footer branch below recolours the title of
		// whichever row it binds.
		holder.title.setTextColor(0xff000000);
		if (!TextUtils.isEmpty(itemData.getSubtitle())) {
			holder.subtitle.setText(itemData.getSubtitle());
			holder.subtitle.setVisibility(View.VISIBLE);
		} else {
			holder.subtitle.setVisibility(View.GONE);
		}

		// icon, loaded asynchronously; the tag guards against recycled views

		final String iconUrl = itemData.getIconUrl();
		if (!TextUtils.isEmpty(iconUrl)) {
			// The tag records the URL this row currently wants. If the row is recycled for another
			// URL before the load finishes, the callback's comparison fails and the row is left
			// alone.
			holder.icon.setTag(iconUrl);
			holder.icon.setVisibility(View.INVISIBLE);
			ImageLoader.getInstance().loadImage(iconUrl,
					new ImageLoadCallback() {
						@Override
						public void onLoadSuccess(String url, Bitmap bmp) {
							Object icon = captured.icon.getTag();
							if (icon instanceof String
									&& TextUtils.equals((String) icon, iconUrl)) {
								captured.icon.setVisibility(View.VISIBLE);
								captured.icon.setImageBitmap(bmp);
							}
						}
						@Override
						public void onLoadFailed(VivoAdError error) {
							Object iconUrlObj = captured.icon.getTag();
							if (iconUrlObj instanceof String
									&& TextUtils.equals((String) iconUrlObj, iconUrl)) {
								// On failure the icon goes back to the hidden state that matches
								// mode.
								if (mode == 0) {
									captured.icon.setVisibility(View.INVISIBLE);
								} else {
									captured.icon.setVisibility(View.GONE);
								}
							}
						}
					});
		} else {
			// Clearing the tag makes any pending callback for this row's previous URL fail its
			// check.
			holder.icon.setTag(null);
		}

		// arrow
		if (itemData.getTags() != null && itemData.getTags().size() > 0) {
			holder.arrow.setVisibility(View.VISIBLE);
		} else {
			holder.arrow.setVisibility(View.INVISIBLE);
		}

		// divider
		if (pos == getCount() - 1) {
			holder.divider.setVisibility(View.INVISIBLE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}

		holder.root.setClickable(false);
		// The footer is not an extra row, because getCount adds nothing. When enabled, it
		// overwrites the content and styling of the last real item.
		if (pos == getCount() - 1 && showFooter) {
			// show footer
			holder.root.setClickable(true);
			holder.icon.setColorFilter(ColorUtils.getColorFilter(StringDecoder2.decode(new byte[]{},
					44)));
			holder.title.setText(StringDecoder2.decode(new byte[]{}, 45));
			holder.title.setTextColor(Color.parseColor(ResourceStringDecoder.decode(new byte[]{}, 44)));
			holder.subtitle.setVisibility(View.GONE);
			holder.arrow.setVisibility(View.INVISIBLE);
			holder.divider.setVisibility(View.INVISIBLE);
		} else {
			// normal item
			holder.icon.setColorFilter(0xff000000);
		}
		return convertView;

	}

	/**
	 * @param val
	 *            footer view visible or not.
	 * */
	public void setFooterEnabled(boolean val) {
		// This does not call notifyDataSetChanged, so visible rows change only when they are next
		// bound.
		showFooter = val;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		// Ids follow the position, not the item, so the same id can refer to different items after
		// updateItems.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView);
	}

	/**
	 * holder to improve List interface.
	 * */
	public static class ViewHolder {
		/**
		 * title.
		 * */
		TextView title;
		/**
		 * subtitle.
		 * */
		TextView subtitle;
		/**
		 * divider.
		 * */
		ImageView divider;
		/**
		 * icon.
		 * */
		ImageView icon;
		/**
		 * arrow.
		 * */
		ImageView arrow;
		/**
		 * root.
		 * */
		View root;
	}
}
