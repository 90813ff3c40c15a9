/*
 * Opens the story detail screen for a tapped favorite, passing that episode's album id as "id" and
 * its sort value as "sort".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.letv.xiaoxiaoban.activity.MyLoveListActivity;
import com.letv.xiaoxiaoban.activity.StoryDetailActivity;
import com.letv.xiaoxiaoban.model.LeFavoriteItem;

/**
 * 我喜欢的项目点击监听。
 */
public class LoveListItemClickListener implements AdapterView.OnItemClickListener {
    final MyLoveListActivity activity;

    public LoveListItemClickListener(MyLoveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity, StoryDetailActivity.class);
        // The list position indexes straight into the activity's cartoon item list, so the
        // adapter's rows must stay in the same order as that list.
        intent.putExtra("id", MyLoveListActivity.getCartoonItems(activity).get(position).episode.album_id);
        intent.putExtra("sort", MyLoveListActivity.getCartoonItems(activity).get(position).episode.sort);
        activity.startActivity(intent);
    }
}
