/*
 * Button listener that closes the dialog it was clicked in and does nothing more, whichever button
 * index is passed.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.SettingActivity;

public class DismissDialogClickListener2 implements DialogInterface.OnClickListener {

    final SettingActivity activity;


    public DismissDialogClickListener2(final SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
