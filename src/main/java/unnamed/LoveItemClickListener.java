/*
 * Opens StoryDetailActivity for a clicked radio favorite, passing the episode's album_id as "id"
 * and its sort as "sort".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.letv.xiaoxiaoban.activity.MyLoveListActivity;
import com.letv.xiaoxiaoban.activity.StoryDetailActivity;
import com.letv.xiaoxiaoban.model.LeFavoriteItem;

public class LoveItemClickListener implements AdapterView.OnItemClickListener {
	final MyLoveListActivity host;

	public LoveItemClickListener(MyLoveListActivity myCollectActivity) {
		host = myCollectActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(this.host, StoryDetailActivity.class);
		// position indexes the host's radio item list directly, so this listener belongs on a list
		// that shows those items in the same order.
		intent.putExtra("id",
				((LeFavoriteItem) MyLoveListActivity.getRadioItems(host).get(position)).episode.album_id);
		intent.putExtra("sort",
				((LeFavoriteItem) MyLoveListActivity.getRadioItems(host).get(position)).episode.sort);
		host.startActivity(intent);
	}

}
