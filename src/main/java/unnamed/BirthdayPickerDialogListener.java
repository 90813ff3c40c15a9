/*
 * Handles confirmation of the birthday warning: it closes the warning, then builds and shows a
 * YearMonthDayPicker whose confirm button writes the date back through
 * BirthdayDateSelectedListener, and then hides the picker dialog's title divider.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.view.YearMonthDayPicker;

class BirthdayPickerDialogListener implements DialogInterface.OnClickListener {
	BirthdayPickerDialogListener(BirthdayChangeClickListener this$0) {
		this.parent = this$0;
	}

	final BirthdayChangeClickListener parent;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		YearMonthDayPicker picker = new YearMonthDayPicker(this.parent.activity);
		// The picker is passed to its own listener so that the listener can read the selected date
		// later; the second callback is null.
		picker.build(new BirthdayDateSelectedListener(this, picker), null);
		picker.show();
		// recolor the system dialog's title divider
		int divierId = picker.getDialog().getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
		// getIdentifier returns 0 when the platform has no such id, findViewById then finds
		// nothing, and the null check skips the recoloring.
		View divider = picker.getDialog().findViewById(divierId);
		if (divider != null) {
			divider.setBackgroundColor(this.parent.activity.getResources().getColor(R.color.transparent));
		}
	}
}
