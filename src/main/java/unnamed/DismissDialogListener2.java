/*
 * Dialog button handler for the history test result screen whose only action is to close the
 * dialog, leaving the screen as it is.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.HistoryTestResultActivity;

public class DismissDialogListener2
    implements DialogInterface.OnClickListener
{
    final HistoryTestResultActivity activity;

    public DismissDialogListener2(HistoryTestResultActivity activity)
    {
        this.activity=activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
