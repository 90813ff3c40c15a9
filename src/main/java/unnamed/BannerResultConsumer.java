/*
 * Rx consumer that stores a banner response: the raw payload replaces the fragment's cached banner
 * entry, and the list of LeBanner objects parsed from it is handed to the fragment.
 */
package unnamed;

import com.letv.xiaoxiaoban.fragment.TabAnimationFragment;
import com.letv.xiaoxiaoban.model.LeBanner;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.ArrayList;
import java.util.List;
import rx.functions.Action1;

public class BannerResultConsumer  implements Action1 {
  final TabAnimationFragment fragment;

  public BannerResultConsumer(TabAnimationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object input) {
    saveBanners((ResponseResult)input);
  }

  public void saveBanners(ResponseResult result) {
    // The old entry under this key is removed before the new one is put, and the cache keeps the
    // raw data string rather than the parsed list.
    TabAnimationFragment.getCache(fragment).remove("TabAnimationFragmentBanner");
    TabAnimationFragment.getCache(fragment).put("TabAnimationFragmentBanner", result.data, 172800);
    TabAnimationFragment.setBanners(fragment, (List<LeBanner>)JsonSerializer.getInstance().deserialize(result.data, ArrayList.class, LeBanner.class));
  }
}
