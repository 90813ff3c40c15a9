/*
 * Handles taps on a swiped playlist row's menu: button 0 removes that row and redraws the list.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.MyPlaylistActivity;
import com.letv.xiaoxiaoban.view.swipemenu.SwipeMenu;
import com.letv.xiaoxiaoban.view.swipemenu.SwipeMenuListView;

/**
 * 播放菜单项点击监听。
 */
public class PlaylistMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
   final MyPlaylistActivity activity;

   public PlaylistMenuItemClickListener(MyPlaylistActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onMenuItemClick(int position, SwipeMenu swipeMenu, int index) {
      switch (index) {
         case 0:
            activity.removeItem(position);
            MyPlaylistActivity.getAdapter(activity).notifyDataSetChanged();
         // Case 0 has no break and runs into default, so every tap returns false, including after
         // a removal.
         default:
            return false;
      }
   }
}
