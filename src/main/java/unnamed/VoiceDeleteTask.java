/*
 * Deletes a batch of dubs on the server and mirrors the result in the voice screen. doInbackground
 * sends one HTTP DELETE with the semicolon-joined ids in the path, and onRecieveData removes the
 * same items from the adapter. The activity is reached through the confirm listener that created
 * this task, not the Activity argument.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.letv.xiaoxiaoban.activity.MyVoiceActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.LeHotDynamicItem;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;
import java.util.List;

// 删除配音任务
class VoiceDeleteTask implements IAsyncTask {
   final VoiceDeleteConfirmListener owner;
   private final List items;
   private final String selectedIds;

   VoiceDeleteTask(VoiceDeleteConfirmListener owner, List items, String selectedIds) {
      this.owner = owner;
      this.items = items;
      this.selectedIds = selectedIds;
   }

   @Override
   public void onRecieveData(Activity activity, ResponseResult responseResult) {
      // Only after a successful delete is each item removed from the adapter, before a single
      // refresh.
      if (responseResult.isSuccess()) {
         for (LeHotDynamicItem item : (List<LeHotDynamicItem>) items) {
            MyVoiceActivity.getAdapter(owner.activity).removeItem(item);
         }
         MyVoiceActivity.getAdapter(owner.activity).notifyDataSetChanged();
      }
      // The server's data text is toasted whether or not the delete succeeded, whenever
      // Tools.isNotNullStr accepts it.
      if (Tools.isNotNullStr(responseResult.data)) {
         Toast.makeText(owner.activity, responseResult.data, Toast.LENGTH_SHORT).show();
      }
   }

   @Override
   public ResponseResult doInbackground(Activity activity) {
      // Falls back to the user saved in LePreference when the activity has none, so sno can be
      // read below.
      if (MyVoiceActivity.getUser(owner.activity) == null) {
         MyVoiceActivity.setUser(owner.activity, LePreference.getInstance_2().getLeUser());
      }
      HashMap<String, Object> requestParams = new HashMap<>();
      requestParams.put("sno", MyVoiceActivity.getUser(owner.activity).sno);
      requestParams.put("key", "YOUR_API_KEY");
      // This path uses HOST_API, while the other requests here use API_URL.
      return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/member/dub/" + selectedIds, requestParams, "DELETE");
   }
}
