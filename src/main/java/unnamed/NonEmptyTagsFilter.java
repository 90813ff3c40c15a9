/*
 * Predicate that passes a tag list only when the list is non-null and has at least one entry.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.PrivatechannelActivity;

import java.util.ArrayList;
import rx.functions.Func1;

public class NonEmptyTagsFilter implements Func1 {
    final PrivatechannelActivity activity;
    
    public NonEmptyTagsFilter(final PrivatechannelActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public Object call(final Object o) {
        return this.isNonEmpty((ArrayList<String>)o);
    }
    
    public Boolean isNonEmpty(final ArrayList<String> tags) {
        Boolean b;
        // The null test runs first, so a missing list and an empty list both give false without
        // throwing.
        if (tags != null && !tags.isEmpty()) {
            b = true;
        }
        else {
            b = false;
        }
        return b;
    }
}
