/*
 * Handles the confirm button of the birth date dialog by copying the picker's selected date into
 * the birth text view.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.FillInfoPopupActivity;
import com.letv.xiaoxiaoban.view.YearMonthDayPicker;

public class DatePickerConfirmListener implements DialogInterface.OnClickListener {
    final FillInfoPopupActivity activity;
    private final YearMonthDayPicker datePicker;

    public DatePickerConfirmListener(FillInfoPopupActivity activity,
            YearMonthDayPicker datePicker) {
        this.activity = activity;
        this.datePicker = datePicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FillInfoPopupActivity.getBirthTextView(activity).setText(datePicker.getSelectedDate());
        // Runs after the text is set so the submit button state reflects the new birth date.
        FillInfoPopupActivity.performUpdateSubmitButton(activity);

    }
}
