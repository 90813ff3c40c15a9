/*
 * Dialog button listener for a RecordActivity dialog; any button index just dismisses the dialog
 * it is attached to.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.RecordActivity;

public class DialogDismissListener4 implements DialogInterface.OnClickListener {
	final RecordActivity activity;
	
	public DialogDismissListener4(RecordActivity recordActivity) {
		activity = recordActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
