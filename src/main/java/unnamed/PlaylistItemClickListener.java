/*
 * Records which playlist entry the user picked so the play button can push it later.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.letv.xiaoxiaoban.activity.MyPlaylistActivity;
import com.letv.xiaoxiaoban.model.PlaylistItem;

/**
 * 播放条目点击监听。
 */
public class PlaylistItemClickListener implements AdapterView.OnItemClickListener {
   final MyPlaylistActivity activity;

   public PlaylistItemClickListener(MyPlaylistActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> adapterView, View view, int position, long viewId) {
      // Keeps the tapped row drawn as pressed to mark the pick.
      view.setPressed(true);
      PlaylistItem item = (PlaylistItem) adapterView.getItemAtPosition(position);
      // The stored value is the item's EpisodeId rather than its row position;
      // PlaylistPlayRippleListener passes it on to runAsync.
      MyPlaylistActivity.setSelectedPosition(activity, item.EpisodeId);
   }
}
