/*
 * Dialog button handler that dismisses the dialog whichever button was pressed; the which argument
 * is never examined.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.MainActivity;

public class DismissDialogClickListener implements DialogInterface.OnClickListener {

	final MainActivity activity;
	
	public DismissDialogClickListener(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
