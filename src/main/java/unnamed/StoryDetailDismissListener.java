/*
 * Dialog button handler for StoryDetailActivity that only dismisses the dialog it was clicked in,
 * with nothing else changed.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.StoryDetailActivity;

public class StoryDetailDismissListener implements
		android.content.DialogInterface.OnClickListener {

	final StoryDetailActivity activity;

	public StoryDetailDismissListener(StoryDetailActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
	}

}
