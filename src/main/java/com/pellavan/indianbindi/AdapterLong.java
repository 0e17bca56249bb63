/*
 * Adds nothing to AdpterFancy; the constructor hands both arguments straight to it.
 */
package com.pellavan.indianbindi;

import android.content.Context;

public class AdapterLong extends AdpterFancy {
	public AdapterLong(Context context, int[] images) {
		super(context, images);
	}
}
