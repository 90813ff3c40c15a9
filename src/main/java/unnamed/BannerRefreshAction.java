/*
 * Rx callback with no arguments: it posts empty message 3 to the fragment's handler when that
 * handler exists, then calls the fragment's cartoon-loading entry point.
 */
package unnamed;

import com.letv.xiaoxiaoban.fragment.TabAnimationFragment;
import rx.functions.Action0;

public class BannerRefreshAction implements Action0 {

  final TabAnimationFragment fragment;

  public BannerRefreshAction(TabAnimationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call() {
    if (TabAnimationFragment.getHandler(fragment) != null)
      TabAnimationFragment.getHandler(fragment).sendEmptyMessage(3);
    TabAnimationFragment.callLoadCartoonsAsync(fragment);
  }
}
