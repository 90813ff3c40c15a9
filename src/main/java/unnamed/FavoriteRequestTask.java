/*
 * Posts a favorite request for one album item of StoryDetailActivity and applies the server's
 * status to that item's favorite flag. StoryMenuClickListener creates it with the list position,
 * and both methods use that position to index the activity's album items, so the list must not
 * shift while the request is pending. After a successful response, the adapter is reattached and
 * the menu creator refreshed so that the favorite icon from StoryMenuCreator follows the new flag.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.StoryDetailActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class FavoriteRequestTask implements IAsyncTask {
	final StoryMenuClickListener owner;

	FavoriteRequestTask(StoryMenuClickListener sMenuClickListener, int pos) {
		owner = sMenuClickListener;
		position = pos;
	}

	/**
	 * Index into the album items list, read both when building the request and when applying its
	 * result.
	 */
	private final int position;

	@Override
	public void onRecieveData(Activity cxt, ResponseResult result) {
		boolean isSuccess = result.isSuccess();
		try {
			if (isSuccess) {
				JSONObject jsonObj = new JSONObject(result.data);
				// status stays 0 when the field is absent and is then handled as an unfavorite;
				// only status 1 marks the item as favorite.
				int status = 0;
				if (Tools.isNotEmpty(jsonObj) && jsonObj.has("status")) {
					status = jsonObj.getInt("status");
				}
				if (status == 1) {
					(StoryDetailActivity.getAlbumItems(owner.activity).get(position)).favorite = true;
					owner.activity.showAlert("收藏成功");
				} else {
					(StoryDetailActivity.getAlbumItems(owner.activity).get(position)).favorite = false;
					owner.activity.showAlert("取消收藏");
				}
				// Reattaching the adapter before notifying it lets the per-row swipe menus be
				// built again with the updated favorite flag.
				StoryDetailActivity.getStoryList(owner.activity).setAdapter(StoryDetailActivity.getAdapter(owner.activity));
				StoryDetailActivity.refreshMenuCreator(owner.activity);
				StoryDetailActivity.getAdapter(owner.activity).notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public ResponseResult doInbackground(Activity cxt) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("sno", StoryDetailActivity.getUser(owner.activity).sno);
		map.put("key", "YOUR_API_KEY");
		// The activity's catalog value is sent as the category, and the item's id as foreign_id.
		map.put("category", StoryDetailActivity.getCatalog(owner.activity));
		map.put("foreign_id", StoryDetailActivity.getAlbumItems(owner.activity).get(position).id);
		return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/member/favorite", map, "POST");
	}
}
