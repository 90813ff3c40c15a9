/*
 * Picasso callback for a question's image; success does nothing. On failure it displays
 * question.img in the activity's background image view using the activity's ImageLoader, which it
 * creates and stores if absent.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.AbilityTestActivity;
import com.letv.xiaoxiaoban.model.LeQuestion;
import com.letv.xiaoxiaoban.util.ImageLoader;
import com.squareup.picasso.Callback;

public class QuestionImageCallback implements Callback {
    final AbilityTestActivity activity;
    public QuestionImageCallback(AbilityTestActivity inst,LeQuestion question) {
        this.activity=inst;
        this.question=question;
    }

    private final LeQuestion question;

	@Override
	public void onSuccess() {

	}

	@Override
	public void onError() {

		// The loader is kept on the activity, so one created here serves later fallbacks as well.
		if (AbilityTestActivity.getImageLoader(this.activity) == null) {
			AbilityTestActivity.setImageLoader(this.activity,new ImageLoader(activity));
		}
		AbilityTestActivity.getImageLoader(this.activity).DisplayImage(question.img,
				AbilityTestActivity.getImgBg(this.activity), false);
	}
}
