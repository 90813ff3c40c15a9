/*
 * Background thread that replaces the cached response text for one channel name in the channel
 * activity's cache with the data from a successful episode request.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.PrivatechannelActivity;
import com.letv.xiaoxiaoban.util.ResponseResult;

class ChannelCacheUpdateThread extends Thread {
	final ChannelEpisodeLoadTask task;
	private final ResponseResult rr;
	private final String channelName;

	ChannelCacheUpdateThread(ChannelEpisodeLoadTask task, String s, ResponseResult rr) {
		this.task = task;
		this.channelName = s;
		this.rr = rr;
	}

	@Override
	public void run() {
		// Removing and then putting keyed by channel name leaves each channel with only its newest
		// response.
		PrivatechannelActivity.getCache(task.activity).remove(this.channelName);
		PrivatechannelActivity.getCache(task.activity).put(this.channelName, this.rr.data);
	}
}
