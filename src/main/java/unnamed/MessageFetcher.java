/*
 * Zero-argument function for an RxJava chain that makes a blocking GET for the member's messages
 * and returns the raw ResponseResult.
 */
package unnamed;

import com.letv.xiaoxiaoban.fragment.TabMineFragment;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;
import rx.functions.Func0;

public class MessageFetcher implements Func0 {

	final TabMineFragment fragment;

	public MessageFetcher(TabMineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public Object call() {
		return fetchMessages();
	}

	public ResponseResult fetchMessages() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The fragment's user must already be set, because this fetcher has no fallback to stored
		// preferences.
		params.put("sno", TabMineFragment.getUser(fragment).getSno());
		params.put("key", "YOUR_API_KEY");
		return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/member/message", params, "GET");
	}

}
