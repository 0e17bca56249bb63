// Stand-in for the colour picker library, which no registry here serves: a small working picker
// built in code from its one caller. A row of colour swatches; the one tapped is chosen, OK hands
// it to onOk and Cancel calls onCancel.
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class AmbilWarnaDialog {
	public interface OnAmbilWarnaListener {
		void onCancel(AmbilWarnaDialog dialog);

		void onOk(AmbilWarnaDialog dialog, int color);
	}

	static final int[] COLORS = { Color.WHITE, Color.BLACK, Color.RED,
			Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA, Color.CYAN };

	final AlertDialog dialog;
	final LinearLayout swatches;
	int color;

	public AmbilWarnaDialog(Context context, int color,
			final OnAmbilWarnaListener listener) {
		this.color = color;
		swatches = new LinearLayout(context);
		swatches.setBackgroundColor(Color.GRAY);
		int size = (int) (24 * context.getResources().getDisplayMetrics().density);
		for (final int c : COLORS) {
			View swatch = new View(context);
			swatch.setBackgroundColor(c);
			swatch.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					choose(c);
				}
			});
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.setMargins(size / 8, size / 8, size / 8, size / 8);
			swatches.addView(swatch, params);
		}
		// A start colour outside COLORS fades every swatch, yet OK still returns it unchanged.
		choose(color);
		// Dismissing by Back or an outside tap calls neither listener, unlike the library's
		// dialog, which calls onCancel.
		dialog = new AlertDialog.Builder(context).setView(swatches)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						listener.onOk(AmbilWarnaDialog.this, AmbilWarnaDialog.this.color);
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						listener.onCancel(AmbilWarnaDialog.this);
					}
				}).create();
	}

	/** The chosen swatch is shown at full strength, the others faded. */
	void choose(int c) {
		color = c;
		for (int i = 0; i < COLORS.length; i++) {
			swatches.getChildAt(i).setAlpha(COLORS[i] == c ? 1f : 0.35f);
		}
	}

	public void show() {
		dialog.show();
	}
}
