/*
 * Dialog button handler that only dismisses the dialog it belongs to, whichever button was
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.MainActivity;

public class DismissDialogListener3 implements DialogInterface.OnClickListener {

	final MainActivity activity;

	public DismissDialogListener3(final MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
