/*
 * Dialog button listener that only dismisses the dialog it was clicked in, whichever button index
 * is passed.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.SettingActivity;

public class CancelDialogClickListener implements DialogInterface.OnClickListener{

    final SettingActivity activity;

    public CancelDialogClickListener(final SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
