/*
 * Handles the confirm button of the radio delete dialog. It collects every checked radio favorite,
 * joins their ids and hands both to a RadioBatchDeleteTask run through CustomAsyncTask, then
 * closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.MyLoveListActivity;
import com.letv.xiaoxiaoban.model.LeFavoriteItem;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class RadioDeleteConfirmListener implements DialogInterface.OnClickListener {

	final MyLoveListActivity host;

	public RadioDeleteConfirmListener(MyLoveListActivity myLoveListActivity) {

		host = myLoveListActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		List<LeFavoriteItem> removedItems = new ArrayList();

		String ids = "";

		// 构建ID字符串

		if (MyLoveListActivity.getRadioItems(host) == null
				|| MyLoveListActivity.getRadioItems(host).isEmpty()) {
			// When the radio list is absent or empty, nothing is collected or sent.
			return;
		}

		for (LeFavoriteItem item : (ArrayList<LeFavoriteItem>) MyLoveListActivity.getRadioItems(host)) {
			if (item.isChecked) {
				removedItems.add(item);
				// Each checked id is followed by a separator, so checked ids 3 and 7 give "3;7;".
				ids += item.id;
				ids += ";";
			}
		}

		if (Tools.isNotEmpty(ids)) {
			// Drops the trailing separator, turning "3;7;" into "3;7".
			ids = ids.substring(0, ids.length() - 1);
		}

		if (removedItems.size() > 0) {
			// RadioBatchDeleteTask.onRecieveData closes this dialog once the request returns.
			host.showLoadingDialog("");
			(new CustomAsyncTask(this.host, new RadioBatchDeleteTask(this,
					removedItems, ids))).execute();
		}


		dialog.dismiss();
	}

}
