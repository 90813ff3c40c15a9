/*
 * Falls back to the app's own ImageLoader when Picasso cannot load an album cover, drawing the
 * same cover URL into the same ImageView. Success needs no extra work, so only the error path does
 * anything.
 */
package unnamed;

import android.widget.ImageView;

import com.letv.xiaoxiaoban.activity.SpeakForYouActivity;
import com.letv.xiaoxiaoban.model.AlbumItem;
import com.letv.xiaoxiaoban.util.ImageLoader;
import com.squareup.picasso.Callback;

public class AlbumCoverCallback implements Callback {
    final SpeakForYouActivity activity;

    private final AlbumItem album;
    private final ImageView coverView;

    public AlbumCoverCallback(SpeakForYouActivity activity, AlbumItem album, ImageView coverView) {
        this.activity = activity;
        this.album = album;
        this.coverView = coverView;
    }

    @Override
    public void onSuccess() {
        // do nothing
    }

    @Override
    public void onError() {
        // The loader is created lazily on the first failure and stored on the activity, so later
        // failures reuse that one instance.
        if (SpeakForYouActivity.getImageLoader(activity) == null) {
            SpeakForYouActivity.setImageLoader(activity, new ImageLoader(activity));
        }
        SpeakForYouActivity.getImageLoader(activity).DisplayImage(album.album_cover, coverView, false);
    }
}
