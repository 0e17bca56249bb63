package com.pellavan.indianbindi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/** The font list of the text dialog: one row a font asset, its sample drawn in that font. */
public class ListAdapter extends ArrayAdapter<String> {

	public ListAdapter(Context context, String[] fonts) {
		// Resource id 0 is never inflated, since getView is overridden.
		super(context, 0, fonts);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = (TextView) convertView;
		if (textView == null) {
			textView = new TextView(getContext());
			textView.setTextSize(24);
			textView.setTextColor(Color.BLACK);
			textView.setPadding(16, 12, 16, 12);
		}
		// Set on every call, recycled rows included, since a reused row may carry another row's
		// font.
		textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
				getItem(position)));
		// Rows are numbered from 1: position 0 shows "Font 1".
		textView.setText("Font " + (position + 1));
		return textView;
	}
}
