/*
 * Behaves exactly as AdpterFancy does; the constructor just passes its arguments on.
 */
package com.pellavan.indianbindi;

import android.content.Context;

public class AdapterTika extends AdpterFancy {
	public AdapterTika(Context context, int[] images) {
		super(context, images);
	}
}
