/*
 * Dialog button handler that clears the activity's lyric-ready flag, reached through the holder's
 * owner, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.RecordActivity;

class RecordDismissListener implements DialogInterface.OnClickListener {

	RecordDismissListener(MobileDataWarningRunnable holder) {
		this.holder = holder;
	}

	public void onClick(DialogInterface dialog, int which) {
		RecordActivity.setLyricReady(holder.owner.activity, false);
		dialog.dismiss();
	}

	final MobileDataWarningRunnable holder;
}
