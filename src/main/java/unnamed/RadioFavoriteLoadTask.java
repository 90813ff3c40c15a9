/*
 * Loads one page of radio favorites for the host list screen. doInbackground requests the page
 * named by the host's radio page index. onRecieveData either replaces the radio list, when a
 * refresh has set radioEnd, or appends the page to it, and then redraws the radio view. radioEnd
 * is cleared after every response, so only the first response after a refresh replaces the list.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.MyLoveListActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.LeFavoriteItemWrapper;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;

public class RadioFavoriteLoadTask implements IAsyncTask {

	final MyLoveListActivity host;

	public RadioFavoriteLoadTask(MyLoveListActivity myLoveListActivity) {

		host = myLoveListActivity;
	}

	@Override
	public void onRecieveData(Activity activity, ResponseResult result) {
		if (result.isSuccess() && Tools.isNotNullStr(result.data)) {

			// radioFavorites holds only the latest page; it is emptied before the new page is
			// stored, because its elements were already copied into the radio items by an earlier
			// addAll.
			if (MyLoveListActivity.getRadioFavorites(host) != null)
				MyLoveListActivity.getRadioFavorites(host).clear();

			if (host.radioEnd)
				MyLoveListActivity.getRadioItems(host).clear();

			// The wrapper's data list becomes the new page buffer, and is appended to the radio
			// items below.
			MyLoveListActivity.setRadioWrapper(host, 
					JsonSerializer.getInstance().deserialize(result.data,
							LeFavoriteItemWrapper.class));

			MyLoveListActivity.setRadioFavorites(host,
					(ArrayList) MyLoveListActivity.getRadioWrapper(host).data);

			if (Tools.isNotEmpty(MyLoveListActivity.getRadioFavorites(host)))
			{
				MyLoveListActivity.getRadioItems(host).addAll(
						MyLoveListActivity.getRadioFavorites(host));
			}
 

			MyLoveListActivity.refreshRadioView(host, false);


		} else {
			// A failed or empty response on a refresh clears the list; on a later page the loaded
			// items stay and the page is asked for again by the next load-more.
			if (host.radioEnd)
				MyLoveListActivity.getRadioItems(host).clear();
			else if (MyLoveListActivity.getRadioPageIndex(host) > 1)
				MyLoveListActivity.setRadioPageIndex(host, MyLoveListActivity.getRadioPageIndex(host) - 1);
			MyLoveListActivity.refreshRadioView(host,
					MyLoveListActivity.getRadioItems(host).isEmpty());

		}

		// Reset whatever the outcome, so a later response appends unless the next refresh sets the
		// flag again.
		host.radioEnd = false;
	}

	@Override
	public ResponseResult doInbackground(Activity activity) {
		HashMap<String, Object> paramsMap = new HashMap();
		// The page number starts at 1 on refresh and rises by one with each load-more in
		// RadioRefreshListener.
		paramsMap.put("page", MyLoveListActivity.getRadioPageIndex(host));
		// Needs a user on the host; unlike the delete tasks, this task does not fall back to the
		// stored user.
		paramsMap.put("sno", MyLoveListActivity.getUser(host).sno);
		paramsMap.put("key", "YOUR_API_KEY");
		paramsMap.put("category", "radio");
		String subUrl = (new StringBuilder()).append(
				HttpUtils.API_URL).append("/api/1.0/member/favorite")
				.toString();


		return HttpUtils.startRequest(subUrl, paramsMap,
				"GET");
	}

}
