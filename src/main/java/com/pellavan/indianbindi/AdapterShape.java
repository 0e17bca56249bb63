/*
 * Only forwards its context and drawable ids to AdpterFancy, which does all the work.
 */
package com.pellavan.indianbindi;

import android.content.Context;

public class AdapterShape extends AdpterFancy {
	public AdapterShape(Context context, int[] images) {
		super(context, images);
	}
}
