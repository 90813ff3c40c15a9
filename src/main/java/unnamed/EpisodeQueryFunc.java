/*
 * Maps a tag name to an Observable that runs EpisodeRequestTask asynchronously and passes its
 * ResponseResult on only when SuccessResultFilter accepts it.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.PrivatechannelActivity;
import rx.util.async.Async;
import com.letv.xiaoxiaoban.util.ResponseResult;
import rx.Observable;
import rx.functions.Func1;

public class EpisodeQueryFunc implements Func1 {
    final PrivatechannelActivity activity;
    
    public EpisodeQueryFunc(final PrivatechannelActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public Object call(final Object o) {
        return this.queryEpisodes((String)o);
    }
    
    public Observable<ResponseResult> queryEpisodes(final String tagName) {
        // A null result, as when the tag has no subtags, is dropped by the filter, so the
        // Observable can complete without emitting anything.
        return Async.start(new EpisodeRequestTask(this, tagName)).filter(new SuccessResultFilter(this));
    }
}
