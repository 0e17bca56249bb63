package network.ads;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/** Loads the app icons of the app lists, handing on to Picasso. */
public class ImageLoader {
	private final Context context;

	public ImageLoader(Context context) {
		this.context = context;
	}

	/**
	 * url must not be null: isEmpty on null throws before Picasso is called.
	 */
	public void DisplayImage(String url, ImageView imageView) {
		// Picasso refuses an empty path; null leaves the icon blank
		Picasso.with(context).load(url.isEmpty() ? null : url).into(imageView);
	}
}
