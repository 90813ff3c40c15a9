/*
 * Dialog button handler for the date picker that writes the chosen date into the birthday view of
 * the personal information activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.PersonalInformationActivity2;
import com.letv.xiaoxiaoban.view.YearMonthDayPicker;

class BirthdayDateSelectedListener implements DialogInterface.OnClickListener {
	BirthdayDateSelectedListener(BirthdayPickerDialogListener this$0, YearMonthDayPicker picker) {
		this.parent = this$0;
		this.picker = picker;
	}

	final BirthdayPickerDialogListener parent;
	private final YearMonthDayPicker picker;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The activity is reached through two parent links: first this listener's
		// BirthdayPickerDialogListener, then that listener's BirthdayChangeClickListener.
		PersonalInformationActivity2.getBirthdayView(this.parent.parent.activity).setText(this.picker.getSelectedDate());
	}
}
