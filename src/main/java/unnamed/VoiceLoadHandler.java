/*
 * Applies a finished dub load: hides the loading dialog, merges the pending items into the data
 * list and refreshes.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.letv.xiaoxiaoban.activity.MyVoiceActivity;

/**
 * 配音加载后处理。
 */
public class VoiceLoadHandler extends Handler {
   final MyVoiceActivity activity;

   public VoiceLoadHandler(MyVoiceActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      activity.dismissLoadingDialog();
      // isSelectMode set means a fresh load, so old items are cleared first; otherwise the new
      // page is appended.
      if (activity.isSelectMode) {
         MyVoiceActivity.getDataList(activity).clear();
      }
      MyVoiceActivity.getDataList(activity).addAll(MyVoiceActivity.getPendingItems(activity));
      // A what below 1 skips the redraw and only ends both the refresh and load-more states with
      // 1.
      if (msg.what >= 1) {
         MyVoiceActivity.refreshList(activity);
      } else {
         MyVoiceActivity.getPullToRefreshLayout(activity).refreshFinish(1);
         MyVoiceActivity.getPullToRefreshLayout(activity).loadmoreFinish(1);
      }
   }
}
