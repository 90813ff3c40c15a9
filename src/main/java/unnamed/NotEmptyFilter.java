/*
 * RxJava predicate that lets a meta JSON string through only when Tools.isNotEmpty accepts it,
 * returning a boxed Boolean as Func1 requires.
 */
package unnamed;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.util.Tools;
import rx.functions.Func1;

public class NotEmptyFilter implements Func1 {
    final LeXiaoXiaoBanApp app;
    public NotEmptyFilter(LeXiaoXiaoBanApp inst) {
        this.app=inst;
    }
	@Override
	public Object call(Object data) {
		return this.checkNotEmpty((String) data);
	}

	public Boolean checkNotEmpty(String meta_json) {
		return Tools.isNotEmpty(meta_json);
	}
}
