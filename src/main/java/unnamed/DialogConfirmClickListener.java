/*
 * Confirm-button listener that dismisses the dialog first and then calls
 * SettingActivity.callClearTemplates for the held activity, so that action runs only after the
 * dialog has closed.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.SettingActivity;

public class DialogConfirmClickListener implements DialogInterface.OnClickListener{

    final SettingActivity activity;

    public DialogConfirmClickListener(SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SettingActivity.callClearTemplates(activity);
    }
}
