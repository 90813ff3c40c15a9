/*
 * Dialog button handler that dismisses the result dialog and then passes the text it was
 * constructed with to CaptureActivity's bind-finished callback.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.CaptureActivity;

public class CaptureResultDialogListener implements DialogInterface.OnClickListener {
    final CaptureActivity activity;
    private final String text;

    public CaptureResultDialogListener(CaptureActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        CaptureActivity.callOnBindFinished(activity, text);
    }
}
