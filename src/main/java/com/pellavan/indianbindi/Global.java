package com.pellavan.indianbindi;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Global {
	// The photo that Slash hands to Edit_Frame.
	public static Bitmap tmpbitmap;

	/**************** Stickers: decoded when chosen ****************/
	public static int[] img_fancy = { R.drawable.fancy1, R.drawable.fancy2 };
	/**
	 * Each grid's cell count is the length of its array here.
	 */
	public static int[] img_long = { R.drawable.long1, R.drawable.long2 };
	public static int[] img_round = { R.drawable.round1, R.drawable.round2 };
	public static int[] img_shape = { R.drawable.shape1, R.drawable.shape2 };
	public static int[] img_necklase = { R.drawable.necklase1,
			R.drawable.necklase2 };
	public static int[] img_ear = { R.drawable.ear1, R.drawable.ear2 };
	public static int[] img_tika = { R.drawable.tika1, R.drawable.tika2 };

	/**************** Stickers: shown in the choosing grids ****************/
	public static int[] img_fancy_extra = img_fancy;
	/**
	 * These are the same array objects, not copies: changing an element changes both lists.
	 */
	public static int[] img_long_extra = img_long;
	public static int[] img_necklase_extra = img_necklase;
	public static int[] img_ear_extra = img_ear;
	public static int[] img_tika_extra = img_tika;

	/**************** App lists: settings ****************/
	// The feeds' addresses; by default the feed stand-in (stubs/feed) on this machine.
	public static String HelptodeveloperURL = "http://127.0.0.1:8000/helptodeveloper.xml";
	/**
	 * Not final: AppListTest points these at its own server before each test.
	 */
	public static String ExitURL = "http://127.0.0.1:8000/exit.xml";
	// The featured app, shown in place of the feed item whose Applink is appspackage.
	public static String appspackage = "market://details?id=com.example.photo.frames";
	public static String appsname = "Sample Featured App";
	public static String appsicon = "http://127.0.0.1:8000/featured.png";
	public static String appslink = "market://details?id=com.example.featured";

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no network at all this is null; the check below keeps that from throwing.
		NetworkInfo info = cm.getActiveNetworkInfo();
		// False both with no network and with one that is not yet connected.
		return info != null && info.isConnected();
	}
}
