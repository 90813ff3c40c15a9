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

/**
 * Loads one page of cartoon favorites, then always triggers the radio reload.
 */
public class CartoonFavoriteLoadTask implements IAsyncTask {

	final MyLoveListActivity host;

	public CartoonFavoriteLoadTask(MyLoveListActivity myLoveListActivity) {

		host = myLoveListActivity;
	}

	@Override
	public void onRecieveData(Activity activity, ResponseResult result) {

		if (result.isSuccess() && Tools.isNotNullStr(result.data)) {

			// The previous page buffer is emptied before the parsed page replaces it.
			if (MyLoveListActivity.getFavoriteItems(host) != null)
				MyLoveListActivity.getFavoriteItems(host).clear();

			// cartoonEnd, set by a refresh, means replace; otherwise the new page is appended to
			// the listed items.
			if (host.cartoonEnd)
				MyLoveListActivity.getCartoonItems(host).clear();

			MyLoveListActivity.setCartoonWrapper(host, 
					JsonSerializer.getInstance().deserialize(result.data,
							LeFavoriteItemWrapper.class));

			MyLoveListActivity.setFavoriteItems(host, 
					(ArrayList) MyLoveListActivity.getCartoonWrapper(host).data);

			// An empty page adds nothing but still refreshes the view.
			if (Tools.isNotEmpty(MyLoveListActivity.getFavoriteItems(host)))
			{
				MyLoveListActivity.getCartoonItems(host).addAll(
						MyLoveListActivity.getFavoriteItems(host));
			}



			MyLoveListActivity.refreshCartoonView(host, false);


		} else {
			// A failed or empty response on a refresh clears the list; on a later page the loaded
			// items stay and the page is asked for again by the next load-more.
			if (host.cartoonEnd)
				MyLoveListActivity.getCartoonItems(host).clear();
			else if (MyLoveListActivity.getCartoonPageIndex(host) > 1)
				MyLoveListActivity.setCartoonPageIndex(host, MyLoveListActivity.getCartoonPageIndex(host) - 1);

			MyLoveListActivity.refreshCartoonView(host,
					MyLoveListActivity.getCartoonItems(host).isEmpty());
			
		}

		// The first cartoon load, successful or not, chains the first radio load; later cartoon
		// pages would otherwise append radio page 1 again.
		if (MyLoveListActivity.getRadioAdapter(host) == null)
			MyLoveListActivity.reloadRadios(host);
	}

	@Override
	public ResponseResult doInbackground(Activity activity) {

		HashMap<String, Object> paramsMap = new HashMap();

		// Page index set by the refresh and load-more listeners, starting at 1.
		paramsMap.put("page", MyLoveListActivity.getCartoonPageIndex(host));
		paramsMap.put("sno", MyLoveListActivity.getUser(host).sno);
		paramsMap.put("key", "YOUR_API_KEY");
		paramsMap.put("category", "cartoon");
		String subUrl = (new StringBuilder()).append(HttpUtils.API_URL)
				.append("/api/1.0/member/favorite").toString();


		return HttpUtils.startRequest(subUrl, paramsMap,
				"GET");
	}
}
