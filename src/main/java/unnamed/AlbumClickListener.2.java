package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.RadioStationActivity;
import com.letv.xiaoxiaoban.model.AlbumItem;

/**
 * Opens the album page for this item, always with the type "cartoon".
 */
public class AlbumClickListener implements View.OnClickListener {
    final RadioStationActivity activity;
    private final AlbumItem item;

    public AlbumClickListener(RadioStationActivity radioStationActivity, AlbumItem albumItem) {
        activity = radioStationActivity;
        item = albumItem;
    }

    @Override
    public void onClick(View view) {
        RadioStationActivity.loadAlbumsPageFor(activity, item.id, "cartoon");
    }
}
