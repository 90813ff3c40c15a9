/*
 * Dialog button handler whose only action is to dismiss the dialog, leaving the host screen and
 * its lists as they are.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.MyLoveListActivity;

public class DialogDismissListener2 implements DialogInterface.OnClickListener {

	final MyLoveListActivity host;
	
	public DialogDismissListener2(MyLoveListActivity myLoveListActivity) {

		host = myLoveListActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
	}

}
