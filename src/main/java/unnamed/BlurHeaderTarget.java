/*
 * Picasso Target that applies each loaded bitmap twice: as the header layout's background and as
 * the image of the separate header background view. Picasso keeps targets only weakly, so the
 * activity must hold this instance until loading finishes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Puts a blurred picture (the default background, then the cover of what the toy plays) behind
 * the device screen's header and its title bar.
 */
public class BlurHeaderTarget implements Target {
    final DevicePropertyActivity activity;

    public BlurHeaderTarget(final DevicePropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Each later load overwrites the earlier picture, so the last bitmap to arrive is the one
        // shown.
        DevicePropertyActivity.getHeadLayout(this.activity).setBackgroundDrawable(
                new BitmapDrawable(this.activity.getResources(), bitmap));
        DevicePropertyActivity.getHeadBackgroundView(this.activity).setImageBitmap(bitmap);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        // keeps the previous background
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
