/*
 * Dialog button handler that closes the dialog and moves from the history result screen to
 * AbilityTestExplainActivity. The result screen is finished so that only the explanation screen
 * stays.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.letv.xiaoxiaoban.activity.AbilityTestExplainActivity;
import com.letv.xiaoxiaoban.activity.HistoryTestResultActivity;

public class ConfirmAbilityTestListenerAlt
    implements DialogInterface.OnClickListener
{
    final HistoryTestResultActivity activity;

    public ConfirmAbilityTestListenerAlt(HistoryTestResultActivity ac){
        activity=ac;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // The dialog is closed before navigation, so it does not outlive the activity finished
        // below.
        dialog.dismiss();
        Intent intent = new Intent(activity, AbilityTestExplainActivity.class);
        intent.addFlags(536870912);
        activity.startActivity(intent);
        activity.finish();
    }
}
