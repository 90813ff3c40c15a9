/*
 * Handles the confirm button of the logout dialog, reaching the settings activity through the
 * click listener that built the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.SettingActivity;

class LogoutConfirmListener2 
        implements android.content.DialogInterface.OnClickListener {
    final LogoutClickListener2 owner; 

    LogoutConfirmListener2(LogoutClickListener2 logoutclicklistener2)
    {
        owner = logoutclicklistener2;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Dismissed first so the dialog is gone before logout runs.
        dialoginterface.dismiss();
        SettingActivity.callLogout(owner.activity);
    }
}
