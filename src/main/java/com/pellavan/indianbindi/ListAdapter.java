package com.pellavan.indianbindi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The font list of the text dialog: one row a font asset, its sample drawn in that font. */
public class ListAdapter extends BaseAdapter {
	private final Context mContext;
	private final String[] fonts;

	public ListAdapter(Context context, String[] fonts) {
		mContext = context;
		this.fonts = fonts;
	}

	public int getCount() {
		return fonts.length;
	}

	public Object getItem(int position) {
		return fonts[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = (TextView) convertView;
		if (textView == null) {
			textView = new TextView(mContext);
			textView.setTextSize(24);
			textView.setTextColor(Color.BLACK);
			textView.setPadding(16, 12, 16, 12);
		}
		textView.setTypeface(Typeface.createFromAsset(mContext.getAssets(),
				fonts[position]));
		textView.setText("Font " + (position + 1));
		return textView;
	}
}
