/*
 * Receives the banner the user tapped, as delivered by BannerClickListener.
 */
package unnamed;

import com.letv.xiaoxiaoban.model.LeBanner;

public interface OnBannerSelectListener
{

    public abstract void onBannerSelect(LeBanner lebanner);
}
