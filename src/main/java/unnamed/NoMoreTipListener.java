package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.RecordActivity;
import com.letv.xiaoxiaoban.util.LePreference;

/**
 * Dialog button listener that dismisses the dialog and persists true under the "notipagain" key
 * through LePreference.
 */
public class NoMoreTipListener implements DialogInterface.OnClickListener {
	final RecordActivity activity;
	
	public NoMoreTipListener(RecordActivity recordActivity) {
		activity = recordActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		LePreference.getInstance_2().save("notipagain", true);
	}

}
