/*
 * Dialog button handler used with the history test result screen. A click only closes the dialog,
 * and the screen stays open unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.HistoryTestResultActivity;

public class DismissDialogListenerAlt
    implements DialogInterface.OnClickListener
{
    final HistoryTestResultActivity activity;

    public DismissDialogListenerAlt(HistoryTestResultActivity ac)
    {
        activity=ac;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
