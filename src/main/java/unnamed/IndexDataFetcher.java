/*
 * Zero-argument function for an RxJava chain that makes a blocking GET for the index page data and
 * returns the raw ResponseResult.
 */
package unnamed;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.fragment.TabIndexFragment;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;
import rx.functions.Func0;

public class IndexDataFetcher implements Func0 {

	final TabIndexFragment fragment;

	public IndexDataFetcher(TabIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public Object call() {
		return fetchIndex();
	}

	public ResponseResult fetchIndex() {
		// The app's current user comes first. The user stored in preferences is used when none is
		// set.
		LeUser user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		if (user == null) {
			user = LePreference.getInstance_2().getLeUser();
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("sno", user.sno);
		return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/index/index_new", params, "GET");
	}
}
