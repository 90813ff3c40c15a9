/*
 * Handles the cancel button of the downloads delete dialog by dismissing the dialog, so nothing is
 * deleted.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 取消按钮点击事件
 */
class CancelDialogListener2 implements DialogInterface.OnClickListener{
    /**
     * Holds the click listener that built the dialog.
     */
    final DeleteClickListener listener;

    CancelDialogListener2(DeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
