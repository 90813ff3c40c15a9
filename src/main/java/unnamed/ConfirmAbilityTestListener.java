/*
 * Dialog button handler for the history test result screen. It closes the dialog, opens
 * AbilityTestExplainActivity and finishes the result screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.letv.xiaoxiaoban.activity.AbilityTestExplainActivity;
import com.letv.xiaoxiaoban.activity.HistoryTestResultActivity;

public class ConfirmAbilityTestListener
    implements DialogInterface.OnClickListener
{
    final HistoryTestResultActivity activity;

    public ConfirmAbilityTestListener(HistoryTestResultActivity activity2){
        activity=activity2;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        Intent intent = new Intent(activity, AbilityTestExplainActivity.class);
        intent.addFlags(536870912);
        activity.startActivity(intent);
        // Finishing after the start call means the explanation screen replaces the result screen,
        // and Back does not return to the results.
        activity.finish();
    }
}
