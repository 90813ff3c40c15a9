/*
 * Reacts to the end of the countdown frame animation by hiding the countdown number and its
 * background. It then either starts recording or resumes playback, depending on the activity's
 * pause count, and makes the submit button clickable again.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.RecordActivity;
import com.letv.xiaoxiaoban.view.CustomAnimationDrawableNew;

/**
 * 倒计时动画播放完毕后隐藏倒计时，开始录制或继续播放
 */
public class AnimationFinishCallback extends CustomAnimationDrawableNew {

	final RecordActivity activity;
	
	public AnimationFinishCallback(RecordActivity activity, AnimationDrawable animDjs) {
		super(animDjs);
		this.activity = activity;
	}

	@Override
	public void onAnimationFinish() {
		RecordActivity.getImgDjsNumber(activity).setVisibility(View.GONE);
		RecordActivity.getImgDjsBg(activity).setVisibility(View.GONE);

		// Zero pauses leads to a fresh recording; any other count resumes playback instead.
		if (RecordActivity.getPauseCount(activity) == 0) {
			RecordActivity.startRecording(activity);
		} else {
			RecordActivity.beginPlayback(activity);
		}
		activity.findViewById(R.id.btn_submit_story).setClickable(true);
		RecordActivity.setSkipResume(activity, true);
	}
}
