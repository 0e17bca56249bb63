/*
 * Shows every file in the app's DCIM folder as a grid of downscaled thumbnails. Back leads to the
 * start screen rather than to the previous one.
 */
package com.pellavan.indianbindi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;

/** The pictures that Edit_Frame saved, one grid cell a picture. */
public class Gridview_For_Save extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridview_for_save);
		// The folder that Edit_Frame.SaveImage writes.
		File dir = new File(Environment.getExternalStorageDirectory(),
				Environment.DIRECTORY_DCIM + "/" + getString(R.string.app_name));
		File[] files = dir.listFiles();
		// listFiles gives null when the folder doesn't exist yet, as before the first save; the
		// empty array then leaves the grid empty.
		if (files == null) {
			files = new File[0];
		}
		((GridView) findViewById(R.id.grid_saved)).setAdapter(new ArrayAdapter<File>(this, 0, files) {
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView imageView = new ImageView(Gridview_For_Save.this);
				int size = (int) (100 * getResources().getDisplayMetrics().density);
				imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Decodes at a quarter of the width and height, a sixteenth of the pixels. A file
				// that isn't an image decodes to null, and its cell stays blank.
				options.inSampleSize = 4;
				imageView.setImageBitmap(BitmapFactory.decodeFile(
						getItem(position).getPath(), options));
				return imageView;
			}
		});
	}

	@Override
	public void onBackPressed() {
		// As Edit_Frame's back: the start screen again.
		startActivity(new Intent(this, Slash.class));
		finish();
	}
}
