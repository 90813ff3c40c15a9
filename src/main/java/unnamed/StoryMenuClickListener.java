/*
 * Handles taps on StoryDetailActivity's swipe menu. Index 0 asks the activity to start a download
 * of the row's album item for the current user and machine, and index 1 runs FavoriteRequestTask
 * for that row through CustomAsyncTask. The indexes follow the order in which StoryMenuCreator
 * adds the items.
 */
package unnamed;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.activity.StoryDetailActivity;
import com.letv.xiaoxiaoban.model.AlbumItem;
import com.letv.xiaoxiaoban.model.LeMachine;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.view.swipemenu.SwipeMenu;
import com.letv.xiaoxiaoban.view.swipemenu.SwipeMenuListView.OnMenuItemClickListener;

public class StoryMenuClickListener implements OnMenuItemClickListener {
	final StoryDetailActivity activity;

	public StoryMenuClickListener(StoryDetailActivity storyDetailActivity) {
		activity = storyDetailActivity;
	}

	@Override
	public boolean onMenuItemClick(int pos, SwipeMenu menu, int index) {
		switch (index) {
		case 0:
			// download
			LeUser user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
			LeMachine machine = LeXiaoXiaoBanApp.getInstance().getMachine();
			AlbumItem downloadItem = StoryDetailActivity.getAlbumItems(activity).get(pos);
			StoryDetailActivity.requestDownload(activity, user.id, machine.id, downloadItem, "start");
			break;
		case 1:
			// favorite
			new CustomAsyncTask(activity, new FavoriteRequestTask(this, pos)).execute();
			break;
		}
		// Any other index is ignored, and false is returned in every case.
		return false;
	}
}
