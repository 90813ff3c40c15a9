/*
 * Picasso load callback for the story cover, where success needs no action. On error it falls back
 * to the app's ImageLoader to display the cover URL into the cover image view.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.StoryDetailActivity;
import com.letv.xiaoxiaoban.util.ImageLoader;
import com.squareup.picasso.Callback;

public class StoryDetailImageCallback implements Callback {

	final StoryDetailActivity activity;

	public StoryDetailImageCallback(StoryDetailActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void onError() {

		// The ImageLoader is created on the activity at the first failure and reused after that.
		if (StoryDetailActivity.getImageLoader(activity) == null) {

			StoryDetailActivity.setImageLoader(activity, new ImageLoader(activity));
		}

		StoryDetailActivity.getImageLoader(activity).DisplayImage(StoryDetailActivity.getCoverUrl(activity), StoryDetailActivity.getCoverImage(activity), false);
	}

}
