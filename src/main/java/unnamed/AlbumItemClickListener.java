/*
 * Opens the detail screen for an album tile and passes the album's id as the "id" extra. The album
 * named 宝宝电台 opens RadioDetailActivity, and every other name opens StoryDetailActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.letv.xiaoxiaoban.activity.RadioDetailActivity;
import com.letv.xiaoxiaoban.activity.StoryDetailActivity;
import com.letv.xiaoxiaoban.model.AlbumCollectionItem;

class AlbumItemClickListener implements View.OnClickListener {
    private final AlbumCollectionItem item;
    final AlbumCollectionAdapter adapter;

    AlbumItemClickListener(AlbumCollectionAdapter adapter, AlbumCollectionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(final View view) {
        final Intent intent = new Intent();

        // This is an exact string match, and the name must be non-null because equals is called on
        // it.
        if (item.getName().equals("宝宝电台")) {
            intent.setClass(adapter.context, RadioDetailActivity.class);
        } else {
            intent.setClass(adapter.context, StoryDetailActivity.class);
        }

        intent.putExtra("id", item.getId());
        adapter.context.startActivity(intent);
    }
}
