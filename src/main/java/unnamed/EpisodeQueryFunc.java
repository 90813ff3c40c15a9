package unnamed;

import com.letv.xiaoxiaoban.activity.PrivatechannelActivity;
import com.letv.xiaoxiaoban.rx.util.async.Async;
import com.letv.xiaoxiaoban.util.ResponseResult;

public class EpisodeQueryFunc implements auh {
    final PrivatechannelActivity activity;
    
    public EpisodeQueryFunc(final PrivatechannelActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public Object call(final Object o) {
        return this.queryEpisodes((String)o);
    }
    
    /**
     * Runs EpisodeRequestTask for this one tag name via Async.start and keeps only results
     * SuccessResultFilter accepts: non-null and successful.
     */
    public aqg<ResponseResult> queryEpisodes(final String tagName) {
        return Async.start(new EpisodeRequestTask(this, tagName)).filter(new SuccessResultFilter(this));
    }
}
