package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.SpeakForYouActivity;
import com.letv.xiaoxiaoban.model.AlbumItem;

/**
 * Tapping an album first adds its record to the history, then fetches its audio as "cartoon". The
 * same SendTask is passed to both, so that record can show the state.
 */
public class AlbumClickListener implements View.OnClickListener {
    final SpeakForYouActivity activity;

    private final AlbumItem album;

    public AlbumClickListener(SpeakForYouActivity activity, AlbumItem album) {
        this.activity = activity;
        this.album = album;
    }

    @Override
    public void onClick(View v) {

        SendTask message = new SendTask(album.title, album.album_cover, album.id);
        SpeakForYouActivity.addRecord(activity, message);
        SpeakForYouActivity.fetchRecordAudio(activity, album.id, "cartoon", message);
    }
}
