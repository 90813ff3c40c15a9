/*
 * Pull-to-refresh callbacks for the dub list: refresh restarts at page 1 and sets isSelectMode,
 * which VoiceLoadHandler reads to clear old items; load more clears it so results are appended.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.MyVoiceActivity;
import com.letv.xiaoxiaoban.pulltorefresh.PullToRefreshLayout;

/**
 * 配音刷新监听。
 */
public class VoiceRefreshListener implements PullToRefreshLayout.OnRefreshListener {
   final MyVoiceActivity activity;

   public VoiceRefreshListener(MyVoiceActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
      MyVoiceActivity.setPageIndex(activity, 1);
      activity.isSelectMode = true;
      // false is passed as loadData's flag, where the refresh button passes true.
      MyVoiceActivity.loadData(activity, false);
   }

   @Override
   public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
      activity.isSelectMode = false;
      MyVoiceActivity.loadData(activity, false);
   }
}
