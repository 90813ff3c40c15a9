/*
 * Drives the banner pager's auto-scroll: message 1 advances the pager one page and queues itself
 * again 5000 ms later, and message 3 asks the fragment to show its banners. Scrolling stops when
 * the adapter is missing or empty, because no new message 1 is queued then.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.letv.xiaoxiaoban.fragment.TabAnimationFragment;

public class BannerScrollHandler extends Handler {

  final TabAnimationFragment fragment;

  public BannerScrollHandler(TabAnimationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    if (msg.what == 1) {
      if ((TabAnimationFragment.getBannerAdapter(this.fragment) != null) && (TabAnimationFragment.getBannerAdapter(this.fragment).getCount() > 0)) {
        int currentItem = TabAnimationFragment.getBannerPager(this.fragment).getCurrentItem() + 1;
        // At virtual item 5000 the pager snaps, without animation, to realCount * 100 plus the
        // offset; for example, with 4 real banners 5000 % 4 = 0 gives item 400, and with no real
        // banners it gives 300.
        if (currentItem == 5000) {
          // Reached the end of the virtual page range: jump back without animation
          int j = TabAnimationFragment.getBannerAdapter(this.fragment).getRealCount();
          int i = 300;
          if (j != 0)
            i = currentItem % j;
          TabAnimationFragment.getBannerPager(this.fragment).setCurrentItem(j * 100 + i, false);
          TabAnimationFragment.getHandler(this.fragment).removeMessages(1);
          TabAnimationFragment.getHandler(this.fragment).sendEmptyMessageDelayed(1, 5000L);
        }
        else {
          TabAnimationFragment.getBannerPager(this.fragment).setCurrentItem(currentItem, true);
          TabAnimationFragment.getHandler(this.fragment).removeMessages(1);
          TabAnimationFragment.getHandler(this.fragment).sendEmptyMessageDelayed(1, 5000L);
        }
      }
    } else if (msg.what == 3) {
      TabAnimationFragment.callShowBanners(this.fragment);
    }
  }
}
