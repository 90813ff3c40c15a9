/*
 * When the play button's ripple finishes, pushes the selected playlist entry, or asks the user to
 * choose one first.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.MyPlaylistActivity;
import com.letv.xiaoxiaoban.util.DateUtils;
import com.letv.xiaoxiaoban.view.RippleView;

/**
 * 播放按钮水波纹监听。
 */
public class PlaylistPlayRippleListener implements RippleView.OnRippleCompleteListener {
   final MyPlaylistActivity activity;

   public PlaylistPlayRippleListener(MyPlaylistActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onComplete(RippleView rippleView) {
      // -1 marks no selection; a set value goes to runAsync with -1 as the second argument.
      if (MyPlaylistActivity.getSelectedPosition(activity) != -1) {
         MyPlaylistActivity.runAsync(activity, MyPlaylistActivity.getSelectedPosition(activity), -1);
      } else {
         DateUtils.showToast(activity, "请选择一个条目");
      }
   }
}
