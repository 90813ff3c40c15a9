/*
 * On confirming the delete dialog, collects the checked dubs from the activity's data list, joins
 * their ids with semicolons and starts a VoiceDeleteTask through CustomAsyncTask.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.MyVoiceActivity;
import com.letv.xiaoxiaoban.model.LeHotDynamicItem;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除配音操作确认监听。
 */
public class VoiceDeleteConfirmListener implements DialogInterface.OnClickListener {
   final MyVoiceActivity activity;

   public VoiceDeleteConfirmListener(MyVoiceActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      if (MyVoiceActivity.getDataList(activity) != null && !MyVoiceActivity.getDataList(activity).isEmpty()) {
         List<LeHotDynamicItem> deleteItems = new ArrayList<>();
         String ids = "";
         for (LeHotDynamicItem item : (ArrayList<LeHotDynamicItem>) MyVoiceActivity.getDataList(activity)) {
            if (item.isChecked) {
               deleteItems.add(item);
               // Ids 3 and 7 build "3;7;"; the trailing semicolon is cut below to give "3;7".
               ids = ids + item.id + ";";
            }
         }
         if (Tools.isNotEmpty(ids)) {
            ids = ids.substring(0, ids.length() - 1);
         }
         int size = deleteItems.size();
         // Nothing is sent when no item is checked, but the dialog still closes; with an empty or
         // missing list the dialog is left open.
         if (size > 0) {
            new CustomAsyncTask(activity, new VoiceDeleteTask(this, deleteItems, ids)).execute();
         }
         dialog.dismiss();
      }
   }
}
