/*
 * Picasso Target that sets a loaded bitmap as the background of the activity's cover blur layout.
 * Failures and placeholders change nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.letv.xiaoxiaoban.activity.StoryDetailActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Puts the blurred screenshot behind the album header.
 */
public class BlurCoverTarget implements Target {
	final StoryDetailActivity activity;

	public BlurCoverTarget(StoryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
		// Wrapping the bitmap with the activity's resources gives the drawable the screen's
		// density. setBackgroundDrawable replaces any earlier background.
		StoryDetailActivity.getCoverBlurLayout(activity).setBackgroundDrawable(
				new BitmapDrawable(activity.getResources(), bitmap));
	}

	@Override
	public void onBitmapFailed(Drawable errorDrawable) {
		// keep the current background
	}

	@Override
	public void onPrepareLoad(Drawable placeHolderDrawable) {
	}
}
