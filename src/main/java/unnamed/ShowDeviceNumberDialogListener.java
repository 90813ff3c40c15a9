/*
 * Acts both as the button listener that opens a numeric input dialog and as that dialog's bind
 * button listener. The EditText field is shared between the two clicks, so the dialog click reads
 * the field made by the latest button click.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.letv.xiaoxiaoban.activity.BindDeviceActivity;

/**
 * Asks for the device number by hand and binds the number typed.
 */
public class ShowDeviceNumberDialogListener implements View.OnClickListener, DialogInterface.OnClickListener {
    final BindDeviceActivity activity;
    private EditText numberEdit;

    public ShowDeviceNumberDialogListener(BindDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        numberEdit = new EditText(activity);
        numberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        numberEdit.setHint("设备序列号");
        new AlertDialog.Builder(activity).setTitle("输入设备序列号").setView(numberEdit)
                .setPositiveButton("绑定", this).setNegativeButton("取消", null).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The trimmed serial is stored on the activity, then submitted with true to mark the typed
        // path.
        String serial = numberEdit.getText().toString().trim();
        BindDeviceActivity.setDeviceId(activity, serial);
        BindDeviceActivity.performSubmitBinding(activity, dialog, true, serial);
    }
}
