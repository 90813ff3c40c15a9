/*
 * Negative button for the favourite delete dialog. It keeps the parent delete listener but never
 * calls it.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 取消按钮点击事件
 */
class FavoriteCancelDialogListener implements DialogInterface.OnClickListener {
    final FavoriteDeleteListener parent;

    FavoriteCancelDialogListener(FavoriteDeleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel only closes the dialog; no favourite is deleted.
        dialog.dismiss();
    }
}
