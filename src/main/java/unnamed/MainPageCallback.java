/*
 * RxJava consumer that deserializes the index response data into a MainPageResult and stores it on
 * the fragment. When the parsed result is non-empty, its growth period is published to the
 * application.
 */
package unnamed;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.fragment.TabIndexFragment;
import com.letv.xiaoxiaoban.model.MainPageResult;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;
import rx.functions.Action1;

public class MainPageCallback implements Action1 {

	final TabIndexFragment fragment;

	public MainPageCallback(TabIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void call(Object parameter) {
		handleResult((ResponseResult) parameter);
	}

	public void handleResult(ResponseResult result) {
		// An empty response leaves the fragment's previous result in place.
		if (Tools.isNotEmpty(result)) {
			TabIndexFragment.setResult(fragment, JsonSerializer.getInstance().deserialize(result.data, MainPageResult.class));
			// Deserialization may produce nothing. That is still stored, but the growth period is
			// then left unchanged.
			if (Tools.isNotEmpty(TabIndexFragment.getResult(fragment))) {
				LeXiaoXiaoBanApp.getInstance().setGrowthPeriod(TabIndexFragment.getResult(fragment).growth_info.growth_period);
			}
		}
	}
}
