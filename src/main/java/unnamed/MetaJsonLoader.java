/*
 * RxJava supplier that reads the meta_1.json asset and returns its bytes as a String decoded with
 * the platform default charset.
 */
package unnamed;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.util.FileManager;
import rx.functions.Func0;

public class MetaJsonLoader implements Func0 {
    final LeXiaoXiaoBanApp app;
    public MetaJsonLoader(LeXiaoXiaoBanApp inst) {
        this.app=inst;
    }
	@Override
	public Object call() {
		return this.loadMetaJson();
	}

	public String loadMetaJson() {
		byte[] data = FileManager.ReadDataFromAssetfile("meta_1.json");
		String meta_json = new String(data);
		return meta_json;
	}
}
