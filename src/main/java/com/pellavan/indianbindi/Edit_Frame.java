/*
 * Shows the picture held in Global.tmpbitmap as the background of the photo view and lets the user
 * lay text and ornament images over it, flatten those layers into the background, save the result
 * as a JPEG under DCIM, or share it. Each category button snapshots the photo view into bitmap1
 * and opens showDial's grid; a tapped cell is decoded and handed to photoSorter.bapu_ni_moj, as is
 * the text bitmap that addTextView draws with the chosen font and colour. button1 captures the
 * main layout into bitmap1, clears photoSorter and installs bitmap1 as the background, while
 * button2 installs the last snapshot without a new capture. An interstitial ad is loaded in
 * onCreate, offered on the first merge and after saving, and reloaded when closed.
 */
package com.pellavan.indianbindi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import touch.code.bapu6;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

public class Edit_Frame extends Activity {
	/**
	 * Created and attached to rll2 near the end of onCreate; handlers registered earlier only
	 * reach it when clicked, after onCreate has finished.
	 */
	bapu6 photoSorter; // draw screen
	ImageView remove_text_mannually, add_text_mannually;
	AdView mAdView;
	private File mFileTemp;
	TextView text1, text2;
	Typeface ty1, ty2;
	/**
	 * bitmap1 is the working snapshot: the text, category and share buttons overwrite it, and
	 * button1 and button2 install it as the photo view's background.
	 */
	Bitmap cpture_bmp, bitmap1, bitmap2, bitmap8;
	Bitmap bitmap3 = null, bitmap4 = null, bitmap5 = null, bitmap6 = null,
			bitmap7 = null, bitmap9=null;
	String fieName, edittext1;
	Button button1, button2, button3;
	InterstitialAd mInterstitialAd;
	Button dialog_btn_close;
	ImageView imgView_save, imgView_share, imgView_text, imgView_remove_text;
	LinearLayout linerlayout1, linerlayout2;
	RelativeLayout rll1, rll2, rll3, rll4;
	SharedPreferences sharedPrefs;
	ProgressDialog pDialog, pdLoading;
	ImageView fancy, longs, round, shape, necklase, ear, tika;
	Dialog dialog, dialog1;
	final Context mContext = this;
	/**************** Text ******************/

	int textColor = Color.WHITE;

	/**************** Text ******************/
	int int2, int3, int4 = 0;
	ImageFilters imgFilter = new ImageFilters();

	/**
	 * The font list dialog's click position indexes this array in addTextView, so the list adapter
	 * is built over the same array to keep positions aligned.
	 */
	String fonts_array[] = { "font16.ttf", "font17.TTF", "font18.TTF",
			"font19.ttf", "font20.ttf", "font1.ttf", "font2.ttf", "font3.ttf",
			"font4.TTF", "font5.TTF", "font6.TTF", "font7.TTF", "font8.TTF",
			"font9.TTF", "font10.TTF", "font11.TTF", "font12.TTF",
			"font13.TTF", "font14.OTF", "font15.TTF" };

	/**
	 * Starts true and is cleared by the first merge on button1.
	 */
	boolean firstMerge = true;
	int trans = 127;

	/**
	 * Order matters here: the interstitial object exists before the first load request, views are
	 * looked up before their listeners are set, and rll4 gets the source picture before any
	 * snapshot is taken of it.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_frame);
		
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		// The banner is loaded only when Global.isNetworkConnected reports a connection, so
		// mAdView stays null otherwise; any exception is swallowed so an ad failure does not stop
		// the screen from being built.
		try {
			if (Global.isNetworkConnected(getApplicationContext())) {
				mAdView = (AdView) findViewById(R.id.admob_banner);
				mAdView.setVisibility(View.VISIBLE);
				AdRequest adRequest = new AdRequest.Builder()
						.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
				mAdView.loadAd(adRequest);
			}
		} catch (Exception e) {
		}
		// Preloads the first interstitial. mInterstitialAd must be created before this call,
		// because requestNewInterstitial dereferences it without a null check.
		requestNewInterstitial();

		// The temp photo file goes to external storage when it is mounted, otherwise to the app's
		// private files folder.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					"temp_photo.jpg");
		} else {
			mFileTemp = new File(getFilesDir(), "temp_photo.jpg");
		}

		// Global.tmpbitmap must already be set by the calling screen; its width and height are
		// also used by the save button to size the output.
		bitmap8 = Global.tmpbitmap;
		remove_text_mannually = (ImageView) findViewById(R.id.remove_text123);
		add_text_mannually = (ImageView) findViewById(R.id.add_text123);
		button1 = (Button) findViewById(R.id.button1);
		button2 = (Button) findViewById(R.id.button2);
		rll1 = (RelativeLayout) findViewById(R.id.rll1);
		imgView_save = (ImageView) findViewById(R.id.img_save);
		imgView_share = (ImageView) findViewById(R.id.img_share);
		linerlayout1 = (LinearLayout) findViewById(R.id.linerlayout1);
		imgView_text = (ImageView) findViewById(R.id.img_text);
		fancy = (ImageView) findViewById(R.id.fancy);
		longs = (ImageView) findViewById(R.id.longs);
		round = (ImageView) findViewById(R.id.round);
		shape = (ImageView) findViewById(R.id.shape);
		necklase = (ImageView) findViewById(R.id.necklase);
		ear = (ImageView) findViewById(R.id.ear);
		tika = (ImageView) findViewById(R.id.tika);
		
		rll4 = (RelativeLayout) findViewById(R.id.photoview);
		linerlayout2 = (LinearLayout) findViewById(R.id.linerlayout2);
		imgView_remove_text = (ImageView) findViewById(R.id.img_remove_sticker);
		BitmapDrawable d = new BitmapDrawable(getResources(), bitmap8);
		rll4.setBackgroundDrawable(d);

		/************************* Text ***********************************/
		imgView_text.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				imgView_remove_text.setVisibility(View.GONE);
				rll1.setVisibility(View.VISIBLE);
				linerlayout1.setVisibility(View.VISIBLE);
				linerlayout2.setVisibility(View.GONE);
				bitmap1=loadBitmapFromView1(rll4);
             
			}
		});

		// Builds a fresh text dialog on each tap, with a text field, a colour button, a close icon
		// and a list of fonts.
		add_text_mannually.setOnClickListener(new OnClickListener() {

			@SuppressLint("InlinedApi")
			public void onClick(View v) {

				/**************** Initilize Dialog *********************/
				final Dialog localDialog = new Dialog(Edit_Frame.this,
						R.style.free_floating_dialog);
				localDialog.setContentView(R.layout.edit_frame_t_d);
				final EditText editText1 = (EditText) localDialog
						.findViewById(R.id.dialog_editext1);
				ImageView imageView1 = (ImageView) localDialog
						.findViewById(R.id.dialog_close);
				// Closing cancels the dialog without adding text and resets the text button's icon
				// and background colour.
				imageView1.setOnClickListener(new OnClickListener() {
					public void onClick(View view) {
						localDialog.cancel();
						imgView_text.setImageResource(R.drawable.button24);
						imgView_text.setBackgroundColor(Color
								.parseColor("#266194"));
					}
				});
				/**************** Color_Button *********************/
				final Button button1 = (Button) localDialog
						.findViewById(R.id.dialog_color);
				button1.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View view) {
						colorFont(button1);
					}
				});
				/**************** fonts ListView *********************/
				ListAdapter listAdapter = new ListAdapter(Edit_Frame.this,
						fonts_array);
				final ListView listView1 = (ListView) localDialog
						.findViewById(R.id.dialog_listview);
				listView1.setAdapter(listAdapter);
				// The tapped row's position is the index into fonts_array passed to addTextView.
				listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(final AdapterView<?> arg0,
							final View view, final int position, final long id) {

						// Empty text is refused with a toast and the dialog stays open.
						if (editText1.getText().toString().equals("")) {
							Toast.makeText(Edit_Frame.this, "Add Text", Toast.LENGTH_SHORT).show();
						} else {
							// The text is added before the dialog is cancelled, and is also kept
							// in edittext1.
							addTextView(editText1.getText().toString(),
									position);
							edittext1 = editText1.getText().toString();
							localDialog.cancel();
						}
					}
				});

				localDialog.show();
			}
		});

		remove_text_mannually.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				photoSorter.removeImage();
			}
		});

		// The seven category buttons repeat the same steps and differ only in the number given to
		// showDial: fancy 1, longs 2, round 3, shape 4, necklase 5, ear 6, tika 7.
		fancy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				imgView_remove_text.setVisibility(View.VISIBLE);
				rll1.setVisibility(View.VISIBLE);
				linerlayout1.setVisibility(View.GONE);
				linerlayout2.setVisibility(View.GONE);
				bitmap1=loadBitmapFromView1(rll4);

				showDial(1);
			}
		});

		longs.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				imgView_remove_text.setVisibility(View.VISIBLE);
				rll1.setVisibility(View.VISIBLE);
				linerlayout1.setVisibility(View.GONE);
				linerlayout2.setVisibility(View.GONE);
				bitmap1=loadBitmapFromView1(rll4);
				showDial(2);
			}
		});

		round.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				imgView_remove_text.setVisibility(View.VISIBLE);
				rll1.setVisibility(View.VISIBLE);
				linerlayout1.setVisibility(View.GONE);
				linerlayout2.setVisibility(View.GONE);
				bitmap1=loadBitmapFromView1(rll4);

				showDial(3);
			}
		});

		shape.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				imgView_remove_text.setVisibility(View.VISIBLE);
				rll1.setVisibility(View.VISIBLE);
				linerlayout1.setVisibility(View.GONE);
				linerlayout2.setVisibility(View.GONE);
				bitmap1=loadBitmapFromView1(rll4);

				showDial(4);
			}
		});

		necklase.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				imgView_remove_text.setVisibility(View.VISIBLE);
				rll1.setVisibility(View.VISIBLE);
				linerlayout1.setVisibility(View.GONE);
				linerlayout2.setVisibility(View.GONE);
				bitmap1=loadBitmapFromView1(rll4);
				showDial(5);
			}
		});

		ear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				imgView_remove_text.setVisibility(View.VISIBLE);
				rll1.setVisibility(View.VISIBLE);
				linerlayout1.setVisibility(View.GONE);
				linerlayout2.setVisibility(View.GONE);
				bitmap1=loadBitmapFromView1(rll4);
				showDial(6);
			}
		});

		tika.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				imgView_remove_text.setVisibility(View.VISIBLE);
				rll1.setVisibility(View.VISIBLE);
				linerlayout1.setVisibility(View.GONE);
				linerlayout2.setVisibility(View.GONE);
				bitmap1=loadBitmapFromView1(rll4);
				showDial(7);
			}
		});
		/***************** Layout for bapu6 File *******************/
		rll2 = (RelativeLayout) findViewById(R.id.sticker);
		// rll2 is emptied first so the bapu6 view is its one child; every overlay added or removed
		// on this screen goes through this instance.
		photoSorter = new bapu6(Edit_Frame.this, null);
		rll2.removeAllViews();
		rll2.addView(photoSorter);
		/****************** Sticker Section ***********************/
		imgView_remove_text.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				photoSorter.removeImage();
			}
		});

		/*
		 * selected show merge button and hide normal button
		 */

		button1.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				linerlayout1.setVisibility(View.GONE);
				linerlayout2.setVisibility(View.VISIBLE);
				RelativeLayout v = (RelativeLayout) findViewById(R.id.main);
				bitmap1 = loadBitmapFromView1(v);
				photoSorter.removeAllImages();
				BitmapDrawable d = new BitmapDrawable(getResources(), bitmap1);
				rll4.setBackgroundDrawable(d);
				imgView_remove_text.setVisibility(View.GONE);
				rll1.setVisibility(View.GONE);

				// firstMerge limits the interstitial to the first merge on this screen.
				if (firstMerge) {
					showInterstitial();
					firstMerge = false;
				}

			}
		});
		/* done image show stiker mode and hide filter mode button */
		button2.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				linerlayout1.setVisibility(View.GONE);
				linerlayout2.setVisibility(View.VISIBLE);
				BitmapDrawable d = new BitmapDrawable(getResources(), bitmap1);
				rll4.setBackgroundDrawable(d);
				photoSorter.removeAllImages();
				imgView_remove_text.setVisibility(View.GONE);
				rll1.setVisibility(View.GONE);
			}
		});

		/******************* Sticker Section ***********************/
		imgView_share.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				bitmap1 = loadBitmapFromView1(rll4);
				try {
					Intent sharingIntent = new Intent(
							android.content.Intent.ACTION_SEND);
					sharingIntent.setType("image/*");
					sharingIntent.putExtra(Intent.EXTRA_STREAM,
							getImageUri(getApplicationContext(), bitmap1));
					sharingIntent
							.putExtra(
									android.content.Intent.EXTRA_TEXT,
									"-"
											+ getApplicationContext()
													.getResources()
													.getString(
															R.string.app_name)
											+ "\n(https://play.google.com/store/apps/details?id="
											+ getPackageName() + ")");
					startActivity(Intent.createChooser(sharingIntent,
							"Share image using"));
				} catch (Exception e) {
					Intent sharingIntent = new Intent(
							android.content.Intent.ACTION_SEND);
					sharingIntent.setType("*/*");
					sharingIntent.putExtra(Intent.EXTRA_STREAM,
							getImageUri(getApplicationContext(), bitmap1));
					sharingIntent
							.putExtra(
									android.content.Intent.EXTRA_TEXT,
									"-"
											+ getApplicationContext()
													.getResources()
													.getString(
															R.string.app_name)
											+ "\n(https://play.google.com/store/apps/details?id="
											+ getPackageName() + ")");
					startActivity(Intent.createChooser(sharingIntent,
							"Share image using"));
				}

			}

		});

		// Saves what the photo view currently shows, overlays included, from its drawing cache.
		imgView_save.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				RelativeLayout child_rel = (RelativeLayout) findViewById(R.id.photoview);
				child_rel.setDrawingCacheEnabled(true);
				cpture_bmp = child_rel.getDrawingCache();
				// A random UUID gives each saved JPEG a distinct name, so repeated saves don't
				// overwrite each other.
				fieName = UUID.randomUUID().toString();

				int w = Global.tmpbitmap.getWidth();
				int h = Global.tmpbitmap.getHeight();
				// Scales the screen-sized capture to the source picture's size, e.g. a 720x960
				// view over a 1080x1440 source yields a 1080x1440 JPEG; filtering is off, so
				// pixels are repeated rather than smoothed.
				cpture_bmp = Bitmap.createScaledBitmap(cpture_bmp, w, h, false);
				SaveImage(fieName, 50, cpture_bmp);
				child_rel.setDrawingCacheEnabled(false);
			}
		});
	}

	/****************** Stickers ( Frames ) SHOWING ALERT ****************/

	public void showDial(final int num) {
		// Builds a new dialog on every call and stores it in dialog1, which the close and item
		// handlers dismiss; num values outside 1 to 7 fall back to the fancy set.
		dialog1 = new Dialog(Edit_Frame.this);
		dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog1.setContentView(R.layout.gridview_dialog);
		GridView gridView1 = (GridView) dialog1
				.findViewById(R.id.gridview_for_pattern);
		dialog_btn_close = (Button) dialog1.findViewById(R.id.dialog_close_s);
		/************** Fancy **************/
		if (num == 1) {
			// The grid shows one Global array per category, and a tap decodes the entry at the
			// same position in the matching Global.img_* array, so the two must line up item for
			// item.
			AdpterFancy localAdpterFancy = new AdpterFancy(this,
					Global.img_fancy_extra);
			gridView1.setAdapter(localAdpterFancy);
		} else if (num == 2) {
			/************** Long **************/
			AdapterLong localAdpterLong = new AdapterLong(this,
					Global.img_long_extra);
			gridView1.setAdapter(localAdpterLong);
		} else if (num == 3) {
			/************** Round **************/
			AdapterRound localAdpterRound = new AdapterRound(this,
					Global.img_round);
			gridView1.setAdapter(localAdpterRound);
		} else if (num == 4) {
			/************** shape **************/
			AdapterShape localAdpterShape = new AdapterShape(this,
					Global.img_shape);
			gridView1.setAdapter(localAdpterShape);
		} else if (num == 5) {
			/************** Necklace **************/
			AdapterNecklase localAdpterNecklase = new AdapterNecklase(this,
					Global.img_necklase_extra);
			gridView1.setAdapter(localAdpterNecklase);
		} else if (num == 6) {
			/************** Ear **************/
			AdapterEar localAdpterEar = new AdapterEar(this,
					Global.img_ear_extra);
			gridView1.setAdapter(localAdpterEar);
		} else if (num == 7) {
			/************** Tika **************/
			AdapterTika localAdpterTika = new AdapterTika(this,
					Global.img_tika_extra);
			gridView1.setAdapter(localAdpterTika);
		} else {

			/************** Fancy **************/
			AdpterFancy localAdpterFancy = new AdpterFancy(this,
					Global.img_fancy_extra);
			gridView1.setAdapter(localAdpterFancy);
		}

		// Closing without a pick returns to the bottom bar and hides the sticker tools, leaving
		// any overlays in place.
		dialog_btn_close.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {

				dialog1.dismiss();
				linerlayout1.setVisibility(View.GONE);
				linerlayout2.setVisibility(View.VISIBLE);
				imgView_remove_text.setVisibility(View.GONE);
				rll1.setVisibility(View.GONE);
			}
		});

		gridView1.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> adapt,
					final View view, final int position, final long id) {
				BitmapDrawable localBitmapDrawable;
				/************** Fancy **************/
				if (num == 1) {
					localBitmapDrawable = new BitmapDrawable(getResources(),
							BitmapFactory.decodeResource(getResources(),
									Global.img_fancy[position]));
				} else if (num == 2) {
					localBitmapDrawable = new BitmapDrawable(getResources(),
							BitmapFactory.decodeResource(getResources(),
									Global.img_long[position]));
				} else if (num == 3) {
					localBitmapDrawable = new BitmapDrawable(getResources(),
							BitmapFactory.decodeResource(getResources(),
									Global.img_round[position]));
				} else if (num == 4) {
					localBitmapDrawable = new BitmapDrawable(getResources(),
							BitmapFactory.decodeResource(getResources(),
									Global.img_shape[position]));
				} else if (num == 5) {
					localBitmapDrawable = new BitmapDrawable(getResources(),
							BitmapFactory.decodeResource(getResources(),
									Global.img_necklase[position]));
				} else if (num == 6) {
					localBitmapDrawable = new BitmapDrawable(getResources(),
							BitmapFactory.decodeResource(getResources(),
									Global.img_ear[position]));
				} else if (num == 7) {
					localBitmapDrawable = new BitmapDrawable(getResources(),
							BitmapFactory.decodeResource(getResources(),
									Global.img_tika[position]));
				} else {
					localBitmapDrawable = new BitmapDrawable(getResources(),
							BitmapFactory.decodeResource(getResources(),
									Global.img_fancy[position]));
				}

				// The decoded ornament is handed to the bapu6 view with the application context,
				// and the picker closes after one pick.
				photoSorter.bapu_ni_moj(getApplicationContext(),
						localBitmapDrawable);
				dialog1.dismiss();
			}

		});

		dialog1.show();

	}

	/**************************** Save *****************************/

	@SuppressLint("InlinedApi")
	private void SaveImage(String fileName, int quality, Bitmap bitmap) {
		// Target folder: external storage, then DCIM, then a folder named after the app.
		final String SCREENSHOTS_LOCATIONS = Environment
				.getExternalStorageDirectory().toString()
				+ "/"
				+ Environment.DIRECTORY_DCIM
				+ "/"
				+ getApplicationContext().getResources().getString(
						R.string.app_name) + "/";
		try {
			File sddir = new File(SCREENSHOTS_LOCATIONS);
			// If the folder can't be made, createNewFile below throws an IOException and the catch
			// shows "Image not saved".
			if (!sddir.exists()) {
				sddir.mkdirs();
			}

			ByteArrayOutputStream bytes = new ByteArrayOutputStream();

			// The scan request is built first but broadcast only after the stream is closed, so
			// the gallery scans a complete file.
			Intent mediaScanIntent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			File f = new File(SCREENSHOTS_LOCATIONS, fieName + ".jpg");
			Uri contentUri = Uri.fromFile(f);
			mediaScanIntent.setData(contentUri);
			f.createNewFile();

			FileOutputStream fo = new FileOutputStream(f, true);

			// The JPEG is encoded into memory first and then written in one call.
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
			fo.write(bytes.toByteArray());

			fo.close();
			sendBroadcast(mediaScanIntent);

			Toast.makeText(getApplicationContext(), "Image saved",
					Toast.LENGTH_SHORT).show();
			/************** Goto Next page ********************/
			Intent i = new Intent(Edit_Frame.this, Gridview_For_Save.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			finish();

			showInterstitial();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Image not saved",
					Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Image not saved",
					Toast.LENGTH_SHORT).show();
		}
	}

	/********************* Share Image ********************/
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(),
				inImage, "Title", null);
		// insertImage gives null where the media store can't take the picture
		return path == null ? null : Uri.parse(path);
	}

	/************************ Text Working **************************/
	private void addTextView(final String editText1, final int fontpostion) {

		/* Set selected font style */
		Typeface typeface = Typeface.createFromAsset(this.getAssets(),
				fonts_array[fontpostion]);
		Paint p = new Paint();

		// Text is drawn at 150 pixels, with no scaling for screen density.
		p.setTextSize(150);

		p.setTypeface(typeface);
		p.setColor(textColor);

		p.setTextAlign(Paint.Align.LEFT);
		// The baseline sits one ascent below the top, rounded: an ascent of -139.2 gives (int)
		// 139.7 = 139.
		float baseline = (int) (-p.ascent() + 0.5f); // ascent() is negative
		int width = (int) (p.measureText(editText1) + 0.5f); // round
		int padding = 50;
		// Height is baseline plus descent plus 50 pixels of bottom padding, e.g. (int)(139 + 36.5
		// + 50) = 225; empty text would give a width of 0 and createBitmap would throw, which the
		// dialog prevents by refusing empty input.
		Bitmap image = Bitmap.createBitmap(width, (int) (baseline + p.descent()
				+ padding), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		canvas.drawText(editText1, 0, baseline, p);
		BitmapDrawable localBitmapDrawable = new BitmapDrawable(getResources(),
				image);
		photoSorter.bapu_ni_moj(getApplicationContext(), localBitmapDrawable);
	}

	/***************************** Text Working ****************************/
	private void colorFont(final Button bttn1) {
		// The picker always opens on white, not on the current textColor; OK colours the dialog's
		// button and sets textColor, and cancel changes neither.
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.WHITE,
				new OnAmbilWarnaListener() {
					public void onCancel(AmbilWarnaDialog dialog2) {
					}

					public void onOk(AmbilWarnaDialog dialog2, int color) {
						bttn1.setBackgroundColor(color);
						textColor = color;
					}

				});
		dialog.show();
	}

	/********************** Message Toas Text *****************************/

	public void make_toast(String e) {
		Toast.makeText(getApplicationContext(), e, Toast.LENGTH_SHORT).show();
	}

	/*********** Filters ***************/

	public static Bitmap setEffect(Bitmap orijnal, Bitmap after, int fil1,
			int bitlerinAlfası) {

		int width = orijnal.getWidth(), height = orijnal.getHeight();
		Bitmap resimCikti = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);

		Bitmap uygulanacaktemp = Bitmap.createScaledBitmap(after, width, height, false);

		Canvas tuval = new Canvas(resimCikti);
		Paint Paint = new Paint();

		Paint.setAlpha(fil1);
		tuval.drawBitmap(orijnal, 0, 0, Paint);

		Paint Paint2 = new Paint();
		Paint2.setAlpha(bitlerinAlfası);
		tuval.drawBitmap(uygulanacaktemp, 0, 0, Paint2);

		return resimCikti;
	}

	/* Save RelativeLayout as bitmap Using Following Method */
	private Bitmap loadBitmapFromView1(RelativeLayout rl) {
		// An unspecified measure spec, so that a view that has not been measured yet takes its own
		// size.
		final int defaultSize = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		if (rl.getMeasuredHeight() <= 0) {
			rl.measure(defaultSize, defaultSize);
			Bitmap b = Bitmap.createBitmap(rl.getMeasuredWidth(),
					rl.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);
			rl.layout(0, 0, rl.getMeasuredWidth(), rl.getMeasuredHeight());
			rl.draw(c);
			return b;
		}
		Bitmap b = Bitmap.createBitmap(rl.getWidth(), rl.getHeight(),
				Bitmap.Config.ARGB_8888);

		Canvas c = new Canvas(b);
		rl.layout(rl.getLeft(), rl.getTop(), rl.getRight(), rl.getBottom());
		rl.draw(c);

		return b;
	}

	public void setEffects(View v) {
	}

	/**
	 * The banner exists only if it was loaded in onCreate, hence the null check; System.gc only
	 * asks the runtime to collect.
	 */
	@Override
	protected void onDestroy() {
		if (mAdView != null)
			mAdView.destroy();
		System.gc();
		super.onDestroy();
	}

	/**
	 * Pauses the banner, if one was created, before the activity pauses.
	 */
	@Override
	public void onPause() {
		if (mAdView != null)
			mAdView.pause();
		super.onPause();

	}
	/**
	 * Shows the ad only once it has loaded; otherwise it starts a load so a later call can show
	 * it.
	 */
	private void showInterstitial() {
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();

		} else {
			requestNewInterstitial();
		}
	}

	/**
	 * A loaded ad is kept rather than replaced; this request carries no test device, unlike the
	 * banner's.
	 */
	private void requestNewInterstitial() {
		if (!mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}
	}


	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * After the default back handling finishes this screen, the splash screen starts in a cleared
	 * task, so back does not return to the previous screen.
	 */
	@SuppressLint("InlinedApi")
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent i=new Intent(Edit_Frame.this,Slash.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		finish();
		
	}

}
