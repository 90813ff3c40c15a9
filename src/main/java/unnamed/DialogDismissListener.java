package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.SettingActivity;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    public DialogDismissListener(SettingActivity paramSettingActivity) {
        activity = paramSettingActivity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
    }
}
