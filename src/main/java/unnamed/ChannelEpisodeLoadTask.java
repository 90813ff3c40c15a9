/*
 * Loads the episode list of one private channel. doInbackground sends a GET to the catalog episode
 * endpoint with the user's sno, a key and a cleaned tag. onRecieveData caches the raw response,
 * parses it into the activity's channel list, inserts or replaces a menu item for the channel, and
 * refreshes the list. It changes the activity's shared channel list, menu items and cache
 * directly.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.PrivatechannelActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.LePrivateChannelList;
import com.letv.xiaoxiaoban.model.PrivateChannelMenuItemVo;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;

public class ChannelEpisodeLoadTask implements IAsyncTask {
	final PrivatechannelActivity activity;
	private final String channelName;
	private final String tag;

	public ChannelEpisodeLoadTask(PrivatechannelActivity activity, String channelName, String tag) {
		this.activity = activity;
		this.channelName = channelName;
		this.tag = tag;
	}

	@Override
	public void onRecieveData(Activity activity, ResponseResult rr) {
		// A failed or empty response leaves the cache, the channel list and the menu unchanged.
		if (rr.isSuccess() && Tools.isNotNullStr(rr.data)) {
			// Caching runs on its own thread while parsing continues here.
			new ChannelCacheUpdateThread(this, this.channelName, rr).start();
			PrivatechannelActivity.setChannelList(this.activity, (LePrivateChannelList) JsonSerializer.getInstance().deserialize(rr.data, LePrivateChannelList.class));
			// A menu item is built only when the parsed list has at least one episode; null or
			// empty data leaves the menu alone, although the channel list field has already been
			// overwritten.
			if (PrivatechannelActivity.getChannelList(this.activity) != null && PrivatechannelActivity.getChannelList(this.activity).getData() != null && !PrivatechannelActivity.getChannelList(this.activity).getData().isEmpty()) {
				PrivateChannelMenuItemVo item = new PrivateChannelMenuItemVo();
				item.setId("");
				item.setName(this.channelName);
				String uri = "drawable://";
				switch (this.channelName) {
					case "睡眠" :
						uri += R.drawable.carla_channel_11;
						break;
					case "学习" :
						uri += R.drawable.carla_channel_1;
						break;
					case "情绪" :
						uri += R.drawable.carla_channel_4;
						break;
					case "吃饭" :
						uri += R.drawable.carla_channel_8;
						break;
					case "洗漱" :
						uri += R.drawable.carla_channel_10;
						break;
					case "性格" :
						uri += R.drawable.carla_channel_5;
						break;
					case "社交" :
						uri += R.drawable.carla_channel_7;
						break;
				}
				item.setImgurl(uri);
				item.setList((ArrayList) PrivatechannelActivity.getChannelList(this.activity).getData());
				int index = 0;
				boolean existIndex = false;
				
				// replace the existing entry for this channel, otherwise insert at the top
				for (int i = 0; i < PrivatechannelActivity.getMenuItems(this.activity).size(); i ++) {
					if (PrivatechannelActivity.getMenuItems(this.activity).get(i).getName().contains(this.channelName)) {
						index = i;
						existIndex = true;
						break;
					}
				}
				// With a match at i=3, the old item is removed and the new one is added at index
				// 3; without a match, index stays 0 and the item goes to the top.
				if (existIndex) {
					PrivatechannelActivity.getMenuItems(this.activity).remove(index);
				}
				PrivatechannelActivity.getMenuItems(this.activity).add(index, item);
				PrivatechannelActivity.updateList(this.activity);
			}
		}
	}

	@Override
	public ResponseResult doInbackground(Activity activity) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("sno", PrivatechannelActivity.getUser(this.activity).sno);

		// The tag is trimmed and every space is removed, so " a b " becomes "ab".
		map.put("tag", tag.trim().replaceAll(" ", ""));
		map.put("key", "YOUR_API_KEY");
		ResponseResult rr = HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/catalog/episode", map, "GET");
		return rr;
	}
}
