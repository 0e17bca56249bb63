/*
 * Start screen. One button asks the system for any image, decodes it into Global.tmpbitmap and
 * then opens Edit_Frame on it. Another opens the more-apps list, and back goes to the exit screen.
 */
package com.pellavan.indianbindi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import java.io.InputStream;

import network.ads.DeveloperHelpActivity;
import network.ads.ExitHelpActivity;

public class Slash extends Activity {
	/**
	 * The request code that lets onActivityResult recognise the picker's answer.
	 */
	static final int PICK_PHOTO = 1;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slash);

		findViewById(R.id.btn_pick).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
				pick.setType("image/*");
				startActivityForResult(pick, PICK_PHOTO);
			}
		});
		findViewById(R.id.btn_more).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Slash.this, DeveloperHelpActivity.class));
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null) {
			return;
		}
		// Any failure opening or decoding the stream leaves tmpbitmap null, so the check below
		// shows a toast and the editor isn't started.
		try {
			InputStream in = getContentResolver().openInputStream(data.getData());
			Global.tmpbitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
			Global.tmpbitmap = null;
		}
		if (Global.tmpbitmap == null) {
			Toast.makeText(this, "This image can't be opened", Toast.LENGTH_SHORT).show();
			return;
		}
		startActivity(new Intent(this, Edit_Frame.class));
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, ExitHelpActivity.class));
		// Finishing takes Slash off the back stack behind the exit screen.
		finish();
	}
}
