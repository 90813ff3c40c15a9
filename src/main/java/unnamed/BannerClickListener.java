/*
 * Forwards a click on a banner view to the selection listener held by the given BannerAdapter,
 * passing the banner that was bound when this listener was built.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.adapter.BannerAdapter;
import com.letv.xiaoxiaoban.model.LeBanner;

public class BannerClickListener
    implements android.view.View.OnClickListener
{
    final BannerAdapter adapter;
    private final LeBanner banner;

    public BannerClickListener(BannerAdapter bannerAdapter1, LeBanner lebanner)
    {
        adapter = bannerAdapter1;
        banner = lebanner;
    }

    public void onClick(View view)
    {
        // The listener is read from the adapter at click time. A listener set after binding is
        // still used, and with none set the click does nothing.
        if(BannerAdapter.getOnBannerSelectListener(adapter) != null)
            BannerAdapter.getOnBannerSelectListener(adapter).onBannerSelect(banner);
    }
}
