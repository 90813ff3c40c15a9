/*
 * Swipe callbacks for the playlist list; start, end and open-click all do nothing, so swiping
 * triggers no work here.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.MyPlaylistActivity;
import com.letv.xiaoxiaoban.view.swipemenu.SwipeMenuListView;

/**
 * 播放条目滑动监听。
 */
public class PlaylistSwipeListener implements SwipeMenuListView.OnSwipeListener {
   final MyPlaylistActivity activity;

   public PlaylistSwipeListener(MyPlaylistActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSwipeStart(int position) {
   }

   @Override
   public void onSwipeEnd(int position) {
   }

   @Override
   public void onClickSwipeOpen(int position) {
   }
}
