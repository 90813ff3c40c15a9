/*
 * Pauses banner auto-scroll while the user touches the pager: a press drops any queued message 1,
 * and a release clears it again and queues a fresh one 5000 ms later.
 */
package unnamed;

import android.view.MotionEvent;

import com.letv.xiaoxiaoban.fragment.TabAnimationFragment;
import com.letv.xiaoxiaoban.view.ViewPager;

public class BannerTouchListener implements ViewPager.CustomTouchListener {

  final TabAnimationFragment fragment;

  public BannerTouchListener(TabAnimationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTouch(MotionEvent event) {
    // Masking with 0xFF strips the pointer-index bits, leaving only the action code.
    switch (0xFF & event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        TabAnimationFragment.getHandler(this.fragment).removeMessages(1);
        break;
      case MotionEvent.ACTION_UP:
        TabAnimationFragment.getHandler(this.fragment).removeMessages(1);
        TabAnimationFragment.getHandler(this.fragment).sendEmptyMessageDelayed(1, 5000L);
        break;
    }
  }
}
