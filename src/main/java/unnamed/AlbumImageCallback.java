/*
 * Picasso callback for one album cover. A successful load needs no follow-up. A failed load hands
 * the cover URL and the same ImageView to the app's own ImageLoader.
 */
package unnamed;

import android.widget.ImageView;

import com.letv.xiaoxiaoban.activity.RadioStationActivity;
import com.letv.xiaoxiaoban.model.AlbumItem;
import com.letv.xiaoxiaoban.util.ImageLoader;
import com.squareup.picasso.Callback;

public class AlbumImageCallback implements Callback {
    final RadioStationActivity activity;
    private final AlbumItem item;
    private final ImageView imageView;

    
    public AlbumImageCallback(RadioStationActivity radioStationActivity, AlbumItem albumItem,
            ImageView imageview) {
        activity = radioStationActivity;
        item = albumItem;
        imageView = imageview;
    }
    @Override
    public void onSuccess() {
        
    }

    @Override
    public void onError() {
        // fall back to the app's own image loader
        if (RadioStationActivity.getImageLoader(activity) == null) {
            // The loader is created on the first failure and stored on the activity, so later
            // failures from the same activity reuse that one instance.
            RadioStationActivity.setImageLoader(activity, new ImageLoader(activity));
        }
        RadioStationActivity.getImageLoader(activity).DisplayImage(item.album_cover, imageView, false);
    }
}
