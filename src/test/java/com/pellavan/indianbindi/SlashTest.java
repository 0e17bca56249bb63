/*
 * Robolectric tests that follow the app from its launcher activity. They cover choosing a photo
 * through Slash's picker result, opening Edit_Frame on it, saving, the saved-images grid, and the
 * more-apps and exit screens. Each next screen is built from the intent the previous one started,
 * so the tests also check where each screen leads.
 */
package com.pellavan.indianbindi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;

import network.ads.DeveloperHelpActivity;
import network.ads.ExitHelpActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlashTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static <T extends Activity> T start(Intent intent, Class<T> expected) {
		// Fails early if the intent leads somewhere else; the activity is then built with that
		// same intent and the looper is idled.
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(expected, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	Slash launch() {
		android.content.Context app = RuntimeEnvironment.getApplication();
		// Uses the package's launch intent, so this also checks that Slash is the launcher
		// activity.
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), Slash.class);
	}

	/** Chooses the photo on Slash as the gallery would hand it back; null cancels the choice. */
	static void choose(Slash slash, Uri photo) {
		slash.findViewById(R.id.btn_pick).performClick();
		Intent pick = shadowOf(slash).getNextStartedActivity();
		assertEquals("image/*", pick.getType());
		// Hands the result straight back to Slash's onActivityResult; a cancel carries no data.
		shadowOf(slash).receiveResult(pick, photo == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
				photo == null ? null : new Intent().setData(photo));
	}

	Uri photo(int color) throws Exception {
		Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		File f = folder.newFile();
		try (FileOutputStream out = new FileOutputStream(f)) {
			// PNG is lossless, so the decoded photo keeps the exact colour.
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return Uri.fromFile(f);
	}

	@Test
	public void choosingAPhotoOpensTheEditorOnIt() throws Exception {
		Slash slash = launch();
		// A cancelled choice starts nothing.
		choose(slash, null);
		assertNull(shadowOf(slash).getNextStartedActivity());

		choose(slash, photo(Color.GREEN));
		Edit_Frame editor = start(shadowOf(slash).getNextStartedActivity(), Edit_Frame.class);
		// The picked photo reaches the editor unscaled, with the same colour in the middle and a
		// width of 60.
		assertEquals(Color.GREEN, editor.bitmap8.getPixel(30, 20));
		assertEquals(60, editor.bitmap8.getWidth());
	}

	@Test
	public void savedImagesShowEachSaveAndBackReturnsToSlash() throws Exception {
		Slash slash = launch();
		GridView grid = null;
		for (int save = 1; save <= 2; save++) {
			choose(slash, photo(Color.RED));
			Edit_Frame editor = start(shadowOf(slash).getNextStartedActivity(), Edit_Frame.class);
			editor.findViewById(R.id.img_save).performClick();
			Gridview_For_Save saved = start(shadowOf(editor).getNextStartedActivity(), Gridview_For_Save.class);
			grid = (GridView) saved.findViewById(R.id.grid_saved);
			// Each save adds one file, so after the n-th save the grid has n cells.
			assertEquals(save, grid.getAdapter().getCount());
			// Builds the newest cell directly, which decodes its file.
			assertNotNull(grid.getAdapter().getView(save - 1, null, grid));
			saved.onBackPressed();
			// Back from the grid starts a new Slash, and the next round continues on it.
			slash = start(shadowOf(saved).getNextStartedActivity(), Slash.class);
		}
	}

	@Test
	public void moreAppsAndTheExitScreenOpenFromSlash() {
		Slash slash = launch();
		slash.findViewById(R.id.btn_more).performClick();
		assertEquals(DeveloperHelpActivity.class.getName(),
				shadowOf(slash).getNextStartedActivity().getComponent().getClassName());
		slash.onBackPressed();
		assertEquals(ExitHelpActivity.class.getName(),
				shadowOf(slash).getNextStartedActivity().getComponent().getClassName());
		// Back from Slash also finishes it.
		assertTrue(slash.isFinishing());
	}
}
