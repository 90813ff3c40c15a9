/*
 * Closes the dialog when its button is pressed and does nothing else. The stored activity is never
 * used by this listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.SettingActivity;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    public DialogDismissListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
