/*
 * Picasso Callback for one story's cover image on StoryDubPlayActivity: success does nothing, and
 * on error the cover is loaded again into the same ImageView through the app's ImageLoader.
 */
package unnamed;

import android.widget.ImageView;

import com.letv.xiaoxiaoban.activity.StoryDubPlayActivity;
import com.letv.xiaoxiaoban.model.LeHotRecomStory;
import com.letv.xiaoxiaoban.util.ImageLoader;
import com.squareup.picasso.Callback;

public class StoryImageCallback implements Callback {
	final StoryDubPlayActivity activity;

	public StoryImageCallback(StoryDubPlayActivity _activity, LeHotRecomStory _item, ImageView imageView) {
		activity = _activity;
		story = _item;
		this.imageView = imageView;
	}

	private final LeHotRecomStory story;
	private final ImageView imageView;

	@Override
	public void onSuccess() {
	}

	@Override
	public void onError() {
		// The activity's ImageLoader is created on the first error and reused for later fallbacks.
		if (StoryDubPlayActivity.getImageLoader(activity) == null) {
			StoryDubPlayActivity.setImageLoader(activity, new ImageLoader(activity));
		}
		StoryDubPlayActivity.getImageLoader(activity).DisplayImage(story.cover, imageView, false);
	}
}
