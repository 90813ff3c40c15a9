/*
 * Dialog button handler whose click simply dismisses the dialog, with no other effect.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.RecordActivity;

/**
 * 关闭对话框
 */
public class CancelDialogListener4 implements DialogInterface.OnClickListener {
	
	public CancelDialogListener4(RecordActivity activity) {
		this.activity = activity;
	}
	
	final RecordActivity activity;
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
