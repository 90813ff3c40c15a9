/*
 * Turns the tag list into an Observable of single tag names whose delivery is tied to the
 * activity.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.PrivatechannelActivity;

import java.util.ArrayList;
import rx.Observable;
import rx.android.observables.AndroidObservable;
import rx.functions.Func1;

public class TagsToObservableFunc implements Func1 {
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
     * Wraps the tag list with Observable.from and binds it to the activity (AndroidObservable).
     */
    public Observable<String> toObservable(final ArrayList<String> tags) {
        // Because of bindActivity, items arrive on the Android main thread and stop once the
        // activity is finishing.
        return AndroidObservable.bindActivity(this.activity, Observable.from(tags));
    }
}
