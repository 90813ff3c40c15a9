/*
 * Dialog button handler that closes the dialog and opens AbilityTestExplainActivity from
 * MainActivity with the given intent flags. It then applies the activity's custom transition.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.letv.xiaoxiaoban.activity.AbilityTestExplainActivity;
import com.letv.xiaoxiaoban.activity.MainActivity;

public class OpenAbilityTestListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	public OpenAbilityTestListener(final MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// The dialog is closed before navigation begins.
		dialog.dismiss();
		Intent intent = new Intent(activity, AbilityTestExplainActivity.class);
		intent.addFlags(0x24000000);
		activity.startActivity(intent);
		activity.overridePendingTransition(2130968610, 2130968611);
	}

}
