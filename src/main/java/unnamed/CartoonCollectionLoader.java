/*
 * Loads the user's cartoon collection for the animation tab. doInbackground sends a GET with the
 * user's sno, first loading the user from preferences if the fragment has none. onRecieveData
 * stores the parsed list on the fragment, removes entries whose album collection is empty and
 * updates the catalog. Whether or not the request succeeds, it then resets the banner-loaded flag
 * and ends the pull-to-refresh.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.fragment.TabAnimationFragment;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.CartoonCollectionItem;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 获取动画收藏
 */
public class CartoonCollectionLoader implements IAsyncTask {

	final TabAnimationFragment fragment;

	public CartoonCollectionLoader(TabAnimationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRecieveData(Activity ac, ResponseResult t) {
		if (t.isSuccess()) {
			TabAnimationFragment.setCartoonItems(fragment, (ArrayList) JsonSerializer.getInstance().deserialize(t.data,
					ArrayList.class, CartoonCollectionItem.class));
			// 移除空目录
			for (int i = 0; i < TabAnimationFragment.getCartoonItems(fragment).size(); i++) {
				if (Tools.isEmpty(((CartoonCollectionItem) TabAnimationFragment.getCartoonItems(fragment).get(i)).getAlbum_collection())) {
					TabAnimationFragment.getCartoonItems(fragment).remove(i);
					// Removing an entry shifts the later ones left, so the index steps back to
					// check the entry that moved in. For example, with [empty, empty, full], i=0
					// removes the first entry and drops back to -1. The loop then checks the
					// second entry, now at 0.
					i--;
				}
			}
			fragment.updateCatalog();
		}
		// This runs on failure too, so the refresh indicator always stops.
		TabAnimationFragment.setBannerLoaded(fragment, false);
		TabAnimationFragment.getRefreshableView(fragment).finishRefresh();
	}

	@Override
	public ResponseResult doInbackground(Activity ac) {
		if (TabAnimationFragment.getUser(fragment) == null) {
			TabAnimationFragment.setUser(fragment, LePreference.getInstance_2().getLeUser());
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("sno", TabAnimationFragment.getUser(fragment).sno);
		params.put("key", "YOUR_API_KEY");
		return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/catalog/cartoon/collection", params, "GET");
	}

}
