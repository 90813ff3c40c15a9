/*
 * Applies the callname picked from the appellation list: it stores the callname on the activity,
 * shows it in the appellation text view, refreshes the submit button and closes the picker dialog
 * if one is open.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.letv.xiaoxiaoban.activity.FillInfoPopupActivity;

public class PickerItemClickListener implements AdapterView.OnItemClickListener {
    final FillInfoPopupActivity activity;

    public PickerItemClickListener(FillInfoPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int i,
            long id) {
        FillInfoPopupActivity.setCallname(activity, FillInfoPopupActivity.getAppellationList(activity).get(i)
                .toString());
        FillInfoPopupActivity.getAppellationTextView(activity).setText(
                FillInfoPopupActivity.getCallname(activity));
        FillInfoPopupActivity.performUpdateSubmitButton(activity);
        // The dialog can be null, so it is checked before it is dismissed.
        if (FillInfoPopupActivity.getDialog(activity) != null) {
            FillInfoPopupActivity.getDialog(activity).dismiss();
        }

    }
}
