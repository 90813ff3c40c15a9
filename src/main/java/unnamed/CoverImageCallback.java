/*
 * Picasso callback for a story cover image. It does nothing on success and, on failure, retries
 * the same cover through the activity's own ImageLoader.
 */
package unnamed;

import android.widget.ImageView;

import com.letv.xiaoxiaoban.activity.FinishTellStoryActivity;
import com.letv.xiaoxiaoban.model.LeHotRecomStory;
import com.letv.xiaoxiaoban.util.ImageLoader;
import com.squareup.picasso.Callback;

public class CoverImageCallback implements Callback {
    final FinishTellStoryActivity activity;
    private final LeHotRecomStory story;
    private final ImageView view;

    public CoverImageCallback(FinishTellStoryActivity activity,
            LeHotRecomStory story, ImageView imageView) {
        this.activity = activity;
        this.story = story;
        this.view = imageView;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
        // The activity's loader is created here on the first failure and kept on the activity, so
        // later failures reuse the same instance.
        if (FinishTellStoryActivity.getImageLoader(activity) == null) {
            FinishTellStoryActivity.setImageLoader(activity, new ImageLoader(activity));
        }
        FinishTellStoryActivity.getImageLoader(activity).DisplayImage(story.cover, view, false);
    }

}
