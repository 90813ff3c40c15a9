/*
 * Builds the swipe menu for each playlist row with a single delete item, which becomes menu index
 * 0 as handled by PlaylistMenuItemClickListener.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.MyPlaylistActivity;
import com.letv.xiaoxiaoban.view.swipemenu.SwipeMenu;
import com.letv.xiaoxiaoban.view.swipemenu.SwipeMenuCreator;
import com.letv.xiaoxiaoban.view.swipemenu.SwipeMenuItem;

/**
 * 播放条目滑动菜单项创建者。
 */
public class PlaylistSwipeMenuCreator implements SwipeMenuCreator {
   final MyPlaylistActivity activity;

   public PlaylistSwipeMenuCreator(MyPlaylistActivity activity) {
      this.activity = activity;
   }

   @Override
   public void create(SwipeMenu swipeMenu, int viewType) {
      SwipeMenuItem openItem = new SwipeMenuItem(activity.getApplicationContext());
      // Red-orange background from RGB components 249, 63 and 37 in decimal.
      openItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
      // The activity's convertDpToPx turns 90 into the pixel width the item is given.
      openItem.setWidth(MyPlaylistActivity.convertDpToPx(activity, 90));
      openItem.setIcon(R.drawable.ic_delete);
      swipeMenu.addMenuItem(openItem);
   }
}
