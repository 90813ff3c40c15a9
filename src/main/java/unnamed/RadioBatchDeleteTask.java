/*
 * Deletes a batch of checked radio favorites for the host list screen. doInbackground sends one
 * DELETE request that names every id. onRecieveData closes the loading dialog opened by
 * RadioDeleteConfirmListener, drops the same items from the radio adapter, clears its selection
 * and shows any message text.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.letv.xiaoxiaoban.activity.MyLoveListActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.LeFavoriteItem;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

class RadioBatchDeleteTask implements IAsyncTask {

	final RadioDeleteConfirmListener owner;

	private final List items;
	private final String ids;

	RadioBatchDeleteTask(RadioDeleteConfirmListener owner, List items,
			String ids) {
		this.owner = owner;
		this.items = items;
		this.ids = ids;
	}

	@Override
	public void onRecieveData(Activity activity, ResponseResult result) {
		// Unlike the cartoon delete task, the loading dialog closes before the list is changed.
		owner.host.dismissLoadingDialog();
		// Removes each item passed in by RadioDeleteConfirmListener, which are the objects checked
		// when the dialog was confirmed.
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			LeFavoriteItem item = (LeFavoriteItem) iterator.next();
			MyLoveListActivity.getRadioAdapter(owner.host).removeItem(item);
		}

		MyLoveListActivity.getRadioAdapter(owner.host).clearSelection();

		if (Tools.isNotNullStr(result.data)) {
			Toast.makeText(owner.host, result.data, Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public ResponseResult doInbackground(Activity activity) {
		// Falls back to the stored user when the host has none, so sno below can be read.
		if (MyLoveListActivity.getUser(owner.host) == null)
			MyLoveListActivity.setUser(owner.host, LePreference.getInstance_2().getLeUser());

		HashMap<String, Object> paramsMap = new HashMap();
		paramsMap.put("sno", MyLoveListActivity.getUser(owner.host).sno);
		paramsMap.put("key", "YOUR_API_KEY");
		// ids is semicolon-joined, so "3;7" gives a path ending in /member/favorite/3;7 on
		// HOST_API.
		String subUrl = (new StringBuilder()).append(
				HttpUtils.HOST_API).append("/api/1.0/member/favorite/")
				.append(this.ids).toString();

		return HttpUtils.startRequest(subUrl, paramsMap,
				"DELETE");
	}

}
