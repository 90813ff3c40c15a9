/*
 * Dialog button handler that simply dismisses its dialog, ignoring which button triggered the
 * click.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.MainActivity;

public class DismissDialogListener4 implements DialogInterface.OnClickListener {

	final MainActivity activity;
	
	public DismissDialogListener4(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
	}

}
