/*
 * Keeps each sticker as a drawable with a center and a scale, in a list whose order is the drawing
 * order. onTouchEvent picks and reorders stickers, while bapu_ni_moj and the remove methods edit
 * the list. Every change calls invalidate so that onDraw repaints from the list.
 */
package touch.code;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The sticker surface: stickers drawn over the photo, one finger drags the topmost sticker under
 * it and two fingers scale it. The sticker added or touched last is the last of the list.
 */
public class bapu6 extends View {
	private final ArrayList<Sticker> stickers = new ArrayList<Sticker>();
	/**
	 * The sticker the current gesture acts on. It is null when the touch-down missed every
	 * sticker, and then moves do nothing.
	 */
	private Sticker dragged;
	private float lastX, lastY, lastSpan;

	private static class Sticker {
		final Drawable drawable;
		float centerX, centerY, scale;

		Sticker(Drawable drawable) {
			this.drawable = drawable;
		}

		float halfWidth() {
			return drawable.getIntrinsicWidth() * scale / 2;
		}

		float halfHeight() {
			return drawable.getIntrinsicHeight() * scale / 2;
		}

		boolean contains(float x, float y) {
			return Math.abs(x - centerX) <= halfWidth()
					&& Math.abs(y - centerY) <= halfHeight();
		}
	}

	public bapu6(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Adds the drawable as a new sticker in the middle of the surface, shrunk to fit inside it. */
	public void bapu_ni_moj(Context context, Drawable drawable) {
		Sticker sticker = new Sticker(drawable);
		int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
		float width = getWidth() > 0 ? getWidth() : w;
		float height = getHeight() > 0 ? getHeight() : h;
		// Only ever shrinks: an 800x200 drawable on a 400x300 view gets min(1, 0.5, 1.5) = 0.5.
		// Before layout the view size falls back to the drawable's, which gives a scale of 1 and a
		// center at half the drawable's size.
		sticker.scale = Math.min(1f, Math.min(width / w, height / h));
		sticker.centerX = width / 2;
		sticker.centerY = height / 2;
		stickers.add(sticker);
		invalidate();
	}

	/** Removes the sticker added or touched last. */
	public void removeImage() {
		if (!stickers.isEmpty()) {
			stickers.remove(stickers.size() - 1);
			// Cleared so a later move can't act on a sticker that is no longer listed.
			dragged = null;
			invalidate();
		}
	}

	public void removeAllImages() {
		stickers.clear();
		dragged = null;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Sticker s : stickers) {
			// Bounds are set on every draw from center and scale; e.g. center (100, 100) with a
			// 60x40 drawable at 0.5 gives 85, 90, 115, 110.
			s.drawable.setBounds(Math.round(s.centerX - s.halfWidth()),
					Math.round(s.centerY - s.halfHeight()),
					Math.round(s.centerX + s.halfWidth()),
					Math.round(s.centerY + s.halfHeight()));
			s.drawable.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			dragged = null;
			// Searches from the end downwards so the topmost sticker wins where several overlap;
			// moving it to the end keeps it on top.
			for (int i = stickers.size() - 1; i >= 0; i--) {
				if (stickers.get(i).contains(event.getX(), event.getY())) {
					dragged = stickers.remove(i);
					stickers.add(dragged);
					invalidate();
					break;
				}
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			lastSpan = span(event);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger left on the screen goes on dragging.
			int left = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(left);
			lastY = event.getY(left);
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragged == null) {
				break;
			}
			if (event.getPointerCount() > 1) {
				float span = span(event);
				// Guards against dividing by zero. Fingers 20 px apart spreading to 40 px double
				// the scale.
				if (lastSpan > 0) {
					dragged.scale *= span / lastSpan;
				}
				lastSpan = span;
			} else {
				dragged.centerX += event.getX() - lastX;
				dragged.centerY += event.getY() - lastY;
				lastX = event.getX();
				lastY = event.getY();
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragged = null;
			break;
		}
		// Taking every event keeps the later moves and ups of the gesture coming to this view.
		return true;
	}

	private static float span(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1),
				event.getY(0) - event.getY(1));
	}
}
