/*
 * Rx Func0 that makes a GET request for the tag catalog, sending only the key parameter, and
 * returns the raw ResponseResult. Checking and parsing the result are left to the chain that calls
 * it.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.AttractNewRepelActivity;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;

import rx.functions.Func0;

/** Fetches the pain spots (tags with their child tags) the parent can pick from. */
public class FetchPainSpotsTask implements Func0<ResponseResult> {

	final AttractNewRepelActivity activity;

	public FetchPainSpotsTask(AttractNewRepelActivity activity) {
		this.activity = activity;
	}

	@Override
	public ResponseResult call() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("key", "YOUR_API_KEY");
		return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/catalog/tag", map, "GET");
	}
}
