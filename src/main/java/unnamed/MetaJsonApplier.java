/*
 * RxJava action that parses a meta JSON string into a Map and stores it in the app's static
 * metaData. An empty string leaves the existing metaData unchanged.
 */
package unnamed;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.Map;
import rx.functions.Action1;

public class MetaJsonApplier implements Action1 {
    final LeXiaoXiaoBanApp app;
    public MetaJsonApplier(LeXiaoXiaoBanApp inst) {
        this.app=inst;
    }
	@Override
	public void call(Object meta_json) {
		applyMetaJson((String) meta_json);
	}

	public void applyMetaJson(String meta_json) {
		if (Tools.isNotEmpty(meta_json)) {
			LeXiaoXiaoBanApp.metaData = JsonSerializer.getInstance()
					.deserialize(meta_json, Map.class);
		}
	}
}
