/*
 * Runnable posted after each banner transform that tells the adapter's load listener a banner has
 * loaded. It does nothing when no listener is set.
 */
package unnamed;

import com.letv.xiaoxiaoban.adapter.BannerAdapter;

class PostTransformRunnable
    implements Runnable
{
    final BannerScaleTransform transform;

    PostTransformRunnable(BannerScaleTransform bannerscaletransform)
    {
        transform = bannerscaletransform;
    }

    public void run()
    {
        if(BannerAdapter.getLoadListener(transform.adapter) != null)
            BannerAdapter.getLoadListener(transform.adapter).onBannerLoaded();
    }
}
