/*
 * Fetches one page of episodes for an album and merges them into the StoryDetailActivity lists.
 * doInbackground sends a GET with the user's serial, the album id and the activity's current page
 * index. The album id comes from the activity's cartoon when one is set, otherwise from its stored
 * album id. onRecieveData parses the "data" array into AlbumItem objects in the activity's cache
 * list, appends the cache to the album item list and refreshes the story list. On failure it shows
 * the server message and ends both pull-layout indicators.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.letv.xiaoxiaoban.activity.StoryDetailActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.AlbumItem;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class EpisodeListTask implements IAsyncTask {

	final StoryDetailActivity activity;

	/**
	 * Passed only to updateStoryList. Whether the album list is cleared depends on the activity's
	 * loadingMore flag instead.
	 */
	private final boolean loadMore;

	public EpisodeListTask(StoryDetailActivity activity, boolean loadMore) {

		this.activity = activity;
		this.loadMore = loadMore;
	}

	@Override
	public void onRecieveData(Activity activity, ResponseResult result) {

		if (result.isSuccess()) {

			try {

				JSONObject jsonObj = new JSONObject(result.data);

				String data = jsonObj.optString("data");

				final JSONArray array = new JSONArray(data);

				// The cache list is reused for every page and emptied here, so only this
				// response's items are appended below.
				if (StoryDetailActivity.getCachedItems(this.activity) != null) {

					StoryDetailActivity.getCachedItems(this.activity).clear();
				}

				// The refresh listener sets loadingMore to true for a pull-to-refresh of page 1,
				// so a refresh replaces the list. Load more sets it to false and items are
				// appended.
				if (this.activity.loadingMore) {

					StoryDetailActivity.getAlbumItems(this.activity).clear();
				}

				for (int i = 0; i < array.length(); i++) {

					JSONObject obj = (JSONObject) array.opt(i);

					if (Tools.isNotEmpty(obj.toString())) {

						// Each element is turned back into JSON text and deserialized into an
						// AlbumItem.
						final AlbumItem item = JsonSerializer.getInstance().deserialize(obj.toString(), AlbumItem.class);

						StoryDetailActivity.getCachedItems(this.activity).add(item);
					}
				}

			}
			catch (Exception e) {
			}

			// This runs even when parsing threw partway, because the exception is swallowed. Items
			// parsed before the error are still appended and the list is still updated.
			StoryDetailActivity.getAlbumItems(this.activity).addAll(StoryDetailActivity.getCachedItems(this.activity));

			StoryDetailActivity.updateStoryList(this.activity, loadMore);
		}
		else {

			if (Tools.isNotNullStr(result.data)) {

				Toast.makeText(this.activity, result.data, Toast.LENGTH_SHORT).show();
			}

			// Both indicators are ended, so whichever gesture started the load stops showing
			// progress.
			StoryDetailActivity.getPullLayout(this.activity).refreshFinish(1);
			StoryDetailActivity.getPullLayout(this.activity).loadmoreFinish(1);
		}

	}

	@Override
	public ResponseResult doInbackground(Activity activity) {

		if (StoryDetailActivity.getUser(this.activity) == null) {

			// Loads the stored user before its sno is read below when the activity has none yet.
			StoryDetailActivity.setUser(this.activity, LePreference.getInstance_2().getLeUser());
		}

		HashMap<String, Object> params = new HashMap<String, Object>();

		params.put("sno", StoryDetailActivity.getUser(this.activity).sno);
		params.put("key", "YOUR_API_KEY");

		if (this.activity.cartoon != null) {

			params.put("album_id", this.activity.cartoon.getId());
		}
		else {

			params.put("album_id", StoryDetailActivity.getAlbumId(this.activity));
		}

		// The refresh listener sets the page: 1 on refresh, and one more than the current value on
		// load more.
		params.put("page", StoryDetailActivity.getPageIndex(this.activity));

		return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/catalog/episode", params, "GET");
	}

}
