/*
 * Feeds a GridView from an array of drawable ids. Cell count, item and item id all come from the
 * array index, and cells handed back by the grid are reused rather than rebuilt.
 */
package com.pellavan.indianbindi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/** The choosing grid of a sticker category: one image cell a drawable id. */
public class AdpterFancy extends BaseAdapter {
	private final Context mContext;
	private final int[] images;

	public AdpterFancy(Context context, int[] images) {
		mContext = context;
		this.images = images;
	}

	public int getCount() {
		return images.length;
	}

	public Object getItem(int position) {
		// Returns the boxed drawable id; an index outside the array throws.
		return images[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(mContext);
			// 80 density-independent pixels in real pixels, e.g. 160 at a density of 2.0. It is
			// set only on new cells, and reused cells keep it.
			int size = (int) (80 * mContext.getResources().getDisplayMetrics().density);
			imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		imageView.setImageResource(images[position]);
		return imageView;
	}
}
