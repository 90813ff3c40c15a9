package unnamed;

import com.letv.xiaoxiaoban.activity.PrivatechannelActivity;

import java.util.ArrayList;

public class TagsToObservableFunc implements auh {
    final PrivatechannelActivity activity;
    
    public TagsToObservableFunc(final PrivatechannelActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public Object call(final Object o) {
        return this.toObservable((ArrayList<String>)o);
    }
    
    /**
     * Wraps the tag list with aqg.from and passes it, together with the activity, through ast.a.
     */
    public aqg<String> toObservable(final ArrayList<String> tags) {
        return ast.a(this.activity, aqg.from(tags));
    }
}
