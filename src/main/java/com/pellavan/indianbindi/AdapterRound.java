/*
 * A pass-through subclass of AdpterFancy: same cells, count and items for its ids.
 */
package com.pellavan.indianbindi;

import android.content.Context;

public class AdapterRound extends AdpterFancy {
	public AdapterRound(Context context, int[] images) {
		super(context, images);
	}
}
