/*
 * Negative button of the birthday warning dialog. It only dismisses the dialog, so no birthday
 * change reaches the parent listener.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * "取消" on the birthday warning: closes it and leaves the birthday as it was.
 */
class BirthdayCancelClickListener implements DialogInterface.OnClickListener {
	BirthdayCancelClickListener(BirthdayChangeClickListener this$0) {
		this.parent = this$0;
	}

	final BirthdayChangeClickListener parent;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
