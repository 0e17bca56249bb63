/*
 * A subclass of AdpterFancy that passes its context and drawable ids up unchanged.
 */
package com.pellavan.indianbindi;

import android.content.Context;

public class AdapterEar extends AdpterFancy {
	public AdapterEar(Context context, int[] images) {
		super(context, images);
	}
}
