/*
 * Fallback for a question image load. When the Picasso request fails, question.img is shown in the
 * activity's background image view through the activity's ImageLoader.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.AbilityTestActivity;
import com.letv.xiaoxiaoban.model.LeQuestion;
import com.letv.xiaoxiaoban.util.ImageLoader;
import com.squareup.picasso.Callback;

public class QuestionImageFallbackCallback implements Callback {
    final AbilityTestActivity activity;

    public QuestionImageFallbackCallback(AbilityTestActivity inst,LeQuestion question) {
        this.activity=inst;
        this.question=question;
    }

	private final LeQuestion question;

	@Override
	public void onSuccess() {
	}

	@Override
	public void onError() {
		// Creates the activity's ImageLoader on first need and stores it back, so every later
		// error reuses that instance.
		if (AbilityTestActivity.getImageLoader(this.activity) == null) {
			AbilityTestActivity.setImageLoader(this.activity,new ImageLoader(activity));
		}
		AbilityTestActivity.getImageLoader(this.activity).DisplayImage(question.img,
				AbilityTestActivity.getImgBg(this.activity), false);
	}
}
