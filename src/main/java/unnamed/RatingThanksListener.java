/*
 * Dialog button handler that dismisses the dialog and then shows a fixed alert message through the
 * activity's showAlert.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.StoryDetailActivity;

public class RatingThanksListener implements DialogInterface.OnClickListener {

	final StoryDetailActivity activity;

	public RatingThanksListener(StoryDetailActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();

		activity.showAlert("感谢你的评分!");
	}

}
