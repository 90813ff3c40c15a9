/*
 * Picasso transformation that scales a banner bitmap to the screen width while keeping its aspect
 * ratio. It sets the banner's parent view to the new height, then posts a PostTransformRunnable
 * through the adapter's handler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.letv.xiaoxiaoban.adapter.BannerAdapter;
import com.squareup.picasso.Transformation;

public class BannerScaleTransform implements Transformation
{
    final BannerAdapter adapter;
    private final int position;

    public BannerScaleTransform(BannerAdapter bannerAdapter1, int i)
    {
        adapter = bannerAdapter1;
        position = i;
    }

    /**
     * The key depends only on the parent view's identity hash, not on position.
     */
    public String key()
    {
        return (new StringBuilder(String.valueOf(((View)BannerAdapter.getBannerView(adapter).getParent()).hashCode()))).append("BannerAdapter").toString();
    }

    public Bitmap transform(Bitmap bitmap)
    {
        Bitmap bitmap1 = null;
        if(bitmap != null)
        {
            int i = BannerAdapter.getContext(adapter).getResources().getDisplayMetrics().widthPixels;
            int j = bitmap.getWidth();
            int k = bitmap.getHeight();
            Log.e("devlog", (new StringBuilder("position == ")).append(position).append("|||w == ").append(j).append(" ||| h == ").append(k).toString());
            // scale to the screen width, keeping the aspect ratio
            int l = (int)(((float)i / (float)j) * (float)k);
            try
            {
                // For example, a 1080 px screen and a 720x360 bitmap give l = 1.5 * 360 = 540, so
                // the result is 1080x540.
                bitmap1 = Bitmap.createScaledBitmap(bitmap, i, l, false);
                // The source is recycled only when a different bitmap was returned.
                if(bitmap1 != bitmap)
                    bitmap.recycle();
                ((View)BannerAdapter.getBannerView(adapter).getParent()).getLayoutParams().height = l;
            }
            catch(Exception | Error e)
            {
                // scaling failures are ignored
            }
        }
        // Posted even for a null input or a failed scale.
        BannerAdapter.getHandler(adapter).post(new PostTransformRunnable(this));
        return bitmap1;
    }
}
