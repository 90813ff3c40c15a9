/*
 * Fallback for a recommended story's cover in TabTellStoryActivity. Success does nothing. On
 * error, the cover URL is retried into the same ImageView through the activity's ImageLoader,
 * which is created here on the first error. Because the loader lives on the activity, later
 * failures share it.
 */
package unnamed;

import android.widget.ImageView;

import com.letv.xiaoxiaoban.activity.TabTellStoryActivity;
import com.letv.xiaoxiaoban.model.LeHotRecomStory;
import com.letv.xiaoxiaoban.util.ImageLoader;
import com.squareup.picasso.Callback;

public class StoryCoverCallback implements Callback {
    private final LeHotRecomStory story;
    private final ImageView imageView;
    final TabTellStoryActivity activity;

    public StoryCoverCallback(TabTellStoryActivity activity, LeHotRecomStory story, ImageView imageView) {
        super();
        this.activity = activity;
        this.story = story;
        this.imageView = imageView;
    }

    public void onSuccess() {
        // do nothing
    }

    public void onError() {
        if (TabTellStoryActivity.getImageLoader(activity) == null) {
            TabTellStoryActivity.setImageLoader(activity, new ImageLoader(activity));
        }

        TabTellStoryActivity.getImageLoader(activity).DisplayImage(story.cover, imageView, false);
    }
}
