/*
 * Picasso load callback for one banner image. When Picasso fails, it retries the same banner URL
 * through Universal Image Loader into the same ImageView, using the adapter's display options.
 */
package unnamed;

import android.widget.ImageView;

import com.letv.xiaoxiaoban.adapter.BannerAdapter;
import com.letv.xiaoxiaoban.model.LeBanner;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Callback;

public class BannerImageCallback
    implements Callback
{
    final BannerAdapter adapter;
    private final LeBanner banner;
    private final ImageView imageView;

    public BannerImageCallback(BannerAdapter bannerAdapter1, LeBanner lebanner, ImageView imageview)
    {
        adapter = bannerAdapter1;
        banner = lebanner;
        imageView = imageview;
    }

    public void onError()
    {
        ImageLoader.getInstance().displayImage(banner.getBanner_url(), imageView, adapter.options);
    }

    /**
     * There is nothing to do on success; Picasso has already set the image.
     */
    public void onSuccess()
    {
    }
}
