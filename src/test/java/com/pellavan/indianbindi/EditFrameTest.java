/*
 * Robolectric tests that drive Edit_Frame through clicks, grid taps and synthetic touch events.
 * They check results by rendering photoSorter into a bitmap, or by reading rll4's background
 * bitmap, and searching for a drawable's sample colour. Each test starts from a 200x300 one-colour
 * photo placed in Global.tmpbitmap before the activity is built. The main looper is idled after
 * actions so that posted work and dialog changes finish before the asserts.
 */
package com.pellavan.indianbindi;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditFrameTest {
	static final int PHOTO = Color.rgb(20, 40, 200);
	Edit_Frame activity;

	@Before
	public void openEditor() {
		// Must be set before buildActivity, because opensOnThePhoto expects this very bitmap
		// instance to become rll4's background.
		Global.tmpbitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
		Global.tmpbitmap.eraseColor(PHOTO);
		activity = Robolectric.buildActivity(Edit_Frame.class).setup().get();
		idle();
	}

	static void idle() {
		// Runs the main looper's queued tasks, such as dismissals posted by the clicks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** Opens a category's grid and taps a cell; returns the grid's dialog. */
	Dialog pick(int category, int position) {
		click(category);
		Dialog grid = ShadowDialog.getLatestDialog();
		((AdapterView<?>) grid.findViewById(R.id.gridview_for_pattern)).performItemClick(null, position, position);
		idle();
		return grid;
	}

	static Bitmap draw(View view) {
		// Needs the view laid out, since a width or height of zero makes createBitmap throw.
		Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b));
		return b;
	}

	/** Where the colour shows in the picture, as {left, top, right, bottom}; null where it doesn't. */
	static int[] find(Bitmap b, int color) {
		int[] box = null;
		// Rows go top to bottom, so the first hit fixes the top and each later hit moves the
		// bottom down, while left and right widen as needed. Hits at (3, 5) and (7, 6) give {3, 5,
		// 7, 6}. Only exact colour matches count, so blended edge pixels are left out.
		for (int y = 0; y < b.getHeight(); y++)
			for (int x = 0; x < b.getWidth(); x++)
				if (b.getPixel(x, y) == color) {
					if (box == null)
						box = new int[] { x, y, x, y };
					box[0] = Math.min(box[0], x);
					box[2] = Math.max(box[2], x);
					box[3] = y;
				}
		return box;
	}

	boolean onSurface(int color) {
		return find(draw(activity.photoSorter), color) != null;
	}

	boolean inPhoto(int color) {
		return find(((BitmapDrawable) activity.rll4.getBackground()).getBitmap(), color) != null;
	}

	int colorOf(int drawable) {
		// One pixel at (32, 8) of the decoded drawable stands for its colour. The tests rely on it
		// differing between the drawables they tell apart.
		return BitmapFactory.decodeResource(activity.getResources(), drawable).getPixel(32, 8);
	}

	static MotionEvent touch(int action, float... xy) {
		// Pairs of x, y become pointers with ids 0, 1, and so on. Times, meta state, button state,
		// device, edge flags, source and flags are all zero, and the precision is 1.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	void drag(float x, float y, float toX, float toY) {
		// A single move carries the whole offset, so the sticker shifts by exactly toX - x and toY
		// - y.
		activity.photoSorter.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
		activity.photoSorter.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, toX, toY));
		activity.photoSorter.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, toX, toY));
	}

	@Test
	public void opensOnThePhoto() {
		assertSame(Global.tmpbitmap, ((BitmapDrawable) activity.rll4.getBackground()).getBitmap());
	}

	@Test
	public void eachCategoryGridPutsTheTappedStickerOnTheSurface() {
		int[] buttons = { R.id.fancy, R.id.longs, R.id.round, R.id.shape, R.id.necklase, R.id.ear, R.id.tika };
		int[][] stickers = { Global.img_fancy, Global.img_long, Global.img_round, Global.img_shape,
				Global.img_necklase, Global.img_ear, Global.img_tika };
		for (int i = 0; i < buttons.length; i++) {
			Dialog grid = pick(buttons[i], 1);
			// The grid holds one cell per drawable id of the category's array.
			assertEquals(stickers[i].length,
					((AdapterView<?>) grid.findViewById(R.id.gridview_for_pattern)).getAdapter().getCount());
			// Tapping cell 1 closes the dialog and puts that drawable on the surface, not cell
			// 0's.
			assertFalse(grid.isShowing());
			assertTrue(onSurface(colorOf(stickers[i][1])));
			assertFalse(onSurface(colorOf(stickers[i][0])));
			// Emptied so that stickers left from this category can't affect the next one's checks.
			activity.photoSorter.removeAllImages();
		}
	}

	@Test
	public void closingTheGridAddsNoSticker() {
		click(R.id.fancy);
		Dialog grid = ShadowDialog.getLatestDialog();
		grid.findViewById(R.id.dialog_close_s).performClick();
		assertFalse(grid.isShowing());
		assertEquals(View.VISIBLE, activity.linerlayout2.getVisibility());
		assertEquals(View.GONE, activity.rll1.getVisibility());
		// Nothing was picked, so not even the first cell's colour shows.
		assertFalse(onSurface(colorOf(Global.img_fancy[0])));
	}

	@Test
	public void stickerIsMovedAndScaledByTouch() {
		pick(R.id.shape, 0);
		int color = colorOf(Global.img_shape[0]);
		int[] at = find(draw(activity.photoSorter), color);
		// The center of the sticker's colour box, a point inside it for the touch-down.
		float x = (at[0] + at[2]) / 2f, y = (at[1] + at[3]) / 2f;
		drag(x, y, x + 40, y + 30);
		int[] moved = find(draw(activity.photoSorter), color);
		// Within 1 px, allowing for rounding.
		assertEquals(at[0] + 40, moved[0], 1);
		assertEquals(at[1] + 30, moved[1], 1);

		// Pointer index 1 is packed into the action's upper bits, so this reads as the second
		// finger going down, 20 px from the first.
		MotionEvent two = touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
				x + 40, y + 30, x + 60, y + 30);
		// A fresh touch-down on the moved sticker's center selects it again after the earlier up.
		activity.photoSorter.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x + 40, y + 30));
		activity.photoSorter.dispatchTouchEvent(two);
		// The second finger moves to 40 px away, which doubles the span and so the width, within 3
		// px.
		activity.photoSorter.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x + 40, y + 30, x + 80, y + 30));
		int[] scaled = find(draw(activity.photoSorter), color);
		assertEquals(2 * (moved[2] - moved[0]), scaled[2] - scaled[0], 3);
	}

	@Test
	public void removeTakesTheStickerAddedOrTouchedLast() {
		pick(R.id.shape, 0);
		pick(R.id.round, 0);
		int square = colorOf(Global.img_shape[0]), circle = colorOf(Global.img_round[0]);
		int[] at = find(draw(activity.photoSorter), square);
		float x = (at[0] + at[2]) / 2f, y = (at[1] + at[3]) / 2f;
		// Both stickers were added at the same center with the circle last, so this touch lands on
		// the circle.
		drag(x, y, x, y + 100); // the circle, on top, moves off the square
		// A touch-down with no real move only reorders, leaving positions as they are.
		drag(x, y, x, y); // touching the square makes it the last
		click(R.id.img_remove_sticker);
		assertFalse(onSurface(square));
		assertTrue(onSurface(circle));

		click(R.id.img_text);
		// The text panel's remove button also takes the last sticker, which is now the circle.
		click(R.id.remove_text123);
		assertFalse(onSurface(circle));
	}

	Dialog openTextDialog() {
		click(R.id.img_text);
		click(R.id.add_text123);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void textGoesOnTheSurfaceInTheChosenColourAndFont() {
		Dialog dialog = openTextDialog();
		dialog.findViewById(R.id.dialog_color).performClick();
		idle();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		// The picker's view is a group of swatches whose backgrounds carry their colours.
		ViewGroup swatches = (ViewGroup) shadowOf(picker).getView();
		for (int i = 0; i < swatches.getChildCount(); i++)
			if (((ColorDrawable) swatches.getChildAt(i).getBackground()).getColor() == Color.RED)
				swatches.getChildAt(i).performClick();
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();

		((EditText) dialog.findViewById(R.id.dialog_editext1)).setText("iii");
		// Position 9 is a monospaced font: its "iii" is far wider than the first font's.
		((AdapterView<?>) dialog.findViewById(R.id.dialog_listview)).performItemClick(null, 9, 9);
		idle();
		assertFalse(dialog.isShowing());
		// Red pixels mark where the text was drawn, in the colour chosen above.
		int[] text = find(draw(activity.photoSorter), Color.RED);
		Paint first = new Paint();
		first.setTextSize(150);
		first.setTypeface(Typeface.createFromAsset(activity.getAssets(), activity.fonts_array[0]));
		// Being wider than "iii" in the first font at size 150 shows that the chosen font, not the
		// first, was used.
		assertTrue(text[2] - text[0] > first.measureText("iii"));
	}

	@Test
	public void emptyTextIsRefusedAndTheDialogStays() {
		Dialog dialog = openTextDialog();
		((AdapterView<?>) dialog.findViewById(R.id.dialog_listview)).performItemClick(null, 0, 0);
		idle();
		// Tapping a font while the text field is empty gives a toast and leaves the dialog open.
		assertEquals("Add Text", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		assertFalse(onSurface(Color.WHITE));
	}

	@Test
	public void mergeKeepsTheStickersAndDiscardRestoresThePhoto() {
		int square = colorOf(Global.img_shape[0]), circle = colorOf(Global.img_round[0]);
		pick(R.id.shape, 0);
		// button1 merges the stickers into the photo: the square moves into rll4's background and
		// off the surface.
		click(R.id.button1);
		assertTrue(inPhoto(square));
		assertFalse(onSurface(square));
		assertEquals(View.VISIBLE, activity.linerlayout2.getVisibility());

		pick(R.id.round, 0);
		// button2 discards what's on the surface, while the square merged earlier stays in the
		// photo.
		click(R.id.button2);
		assertFalse(inPhoto(circle));
		assertTrue(inPhoto(square));
		assertFalse(onSurface(circle));
	}

	@Test
	public void saveWritesThePictureAndOpensTheSavedImages() {
		click(R.id.img_save);
		// The DCIM folder named after the app, the same one Gridview_For_Save lists.
		File dir = new File(Environment.getExternalStorageDirectory(),
				"DCIM/" + activity.getString(R.string.app_name));
		File[] saved = dir.listFiles();
		assertEquals(1, saved.length);
		Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
		// The saved picture keeps the photo's 200x300 size.
		assertEquals(200, picture.getWidth());
		assertEquals(300, picture.getHeight());
		assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
		assertEquals(Gridview_For_Save.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Saving both opens the saved-images grid and finishes the editor.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shareOffersThePictureInAChooser() {
		click(R.id.img_share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains(activity.getString(R.string.app_name)));
		assertTrue(text.contains(activity.getPackageName()));

		// Where the media store can't write the picture, the text is still offered.
		ContentResolver store = activity.getApplicationContext().getContentResolver();
		// Every write to image rows 1 to 9 of the media store throws, so the second share can't
		// store its picture.
		for (int id = 1; id <= 9; id++)
			shadowOf(store).registerOutputStreamSupplier(
					Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + id), () -> {
						throw new IllegalStateException("No space left on device");
					});
		click(R.id.img_share);
		send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// Without a stored picture the send intent has no stream, but it keeps the same text.
		assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backLeavesForTheStartScreen() {
		activity.onBackPressed();
		assertEquals(Slash.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
