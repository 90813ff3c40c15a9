/*
 * Supplier that returns the activity's selected categories, read when call runs rather than when
 * the task is built.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.PrivatechannelActivity;

import java.util.ArrayList;
import rx.functions.Func0;

public class PrivateChannelTagsTask implements Func0 {
    final PrivatechannelActivity activity;
    
    public PrivateChannelTagsTask(final PrivatechannelActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public Object call() {
        return this.getTags();
    }
    
    public ArrayList<String> getTags() {
        return PrivatechannelActivity.getSelectedCategories(this.activity);
    }
}
