package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.RadioStationActivity;
import com.letv.xiaoxiaoban.activity.SpeakForYouActivity;
import com.letv.xiaoxiaoban.model.AlbumItem;

/**
 * Tapping an album first adds its record to the history, then fetches its audio as "cartoon". The
 * same SendTask is passed to both, so that record can show the state.
 * On the radio station it opens the album page for this item, always with the type "cartoon".
 */
public class AlbumClickListener implements View.OnClickListener {
    final SpeakForYouActivity activity;
    final RadioStationActivity radioActivity;

    private final AlbumItem album;

    public AlbumClickListener(SpeakForYouActivity activity, AlbumItem album) {
        this.activity = activity;
        this.radioActivity = null;
        this.album = album;
    }

    public AlbumClickListener(RadioStationActivity radioStationActivity, AlbumItem albumItem) {
        this.activity = null;
        this.radioActivity = radioStationActivity;
        this.album = albumItem;
    }

    @Override
    public void onClick(View v) {
        if (radioActivity != null) {
            RadioStationActivity.loadAlbumsPageFor(radioActivity, album.id, "cartoon");
            return;
        }

        SendTask message = new SendTask(album.title, album.album_cover, album.id);
        SpeakForYouActivity.addRecord(activity, message);
        SpeakForYouActivity.fetchRecordAudio(activity, album.id, "cartoon", message);
    }
}
