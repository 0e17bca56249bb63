/*
 * Inherits all grid behaviour from AdpterFancy, passing context and image ids through untouched.
 */
package com.pellavan.indianbindi;

import android.content.Context;

public class AdapterNecklase extends AdpterFancy {
	public AdapterNecklase(Context context, int[] images) {
		super(context, images);
	}
}
