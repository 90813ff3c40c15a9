/*
 * Opens a detail screen when a tile in a playback-history grid is tapped. It reads the group from
 * the grid's tag, which PlaybackRecordAdapter2 sets, and checks the tapped record's catalog.
 * Records whose catalog contains neither cartoon nor radio go to ShareStoryDetailInfoActivity as
 * the whole serialized record. Cartoon or radio records go to StoryDetailActivity with only their
 * album id and episode sort.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.letv.xiaoxiaoban.activity.ShareStoryDetailInfoActivity;
import com.letv.xiaoxiaoban.activity.StoryDetailActivity;
import com.letv.xiaoxiaoban.model.LePlaybackRecordWrapper;
import com.letv.xiaoxiaoban.util.Tools;

import java.io.Serializable;

class RecordItemClickListener implements AdapterView.OnItemClickListener {
    final PlaybackRecordAdapter2 adapter;

    RecordItemClickListener(final PlaybackRecordAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(final AdapterView<?> adaptor, final View view, final int position, final long index) {
        // The tag was set on the row's first bind; the click position indexes that group's record
        // list.
        final LePlaybackRecordWrapper record = (LePlaybackRecordWrapper)adaptor.getTag();
        // If Tools.isNotEmpty rejects the catalog, the tap does nothing.
        if (Tools.isNotEmpty(record.getList().get(position).catalog)) {
            // contains matches substrings, so any catalog that includes cartoon or radio anywhere
            // takes the second branch.
            if (!record.getList().get(position).catalog.contains("cartoon") && !record.getList().get(position).catalog.contains("radio")) {
                final Intent intent = new Intent();
                intent.setClass(this.adapter.activity, ShareStoryDetailInfoActivity.class);
                // The record must implement Serializable, or this cast throws.
                intent.putExtra("recentplayitem", (Serializable)record.getList().get(position));
                this.adapter.activity.startActivity(intent);
            }
            else {
                final Intent intent = new Intent();
                intent.setClass(this.adapter.activity, StoryDetailActivity.class);
                intent.putExtra("id", record.getList().get(position).album_id);
                intent.putExtra("sort", record.getList().get(position).episode_sort);
                this.adapter.activity.startActivity(intent);
            }
        }
    }
}
