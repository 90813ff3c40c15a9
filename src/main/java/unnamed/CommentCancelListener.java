/*
 * Dialog button handler that only closes its dialog and changes no activity state, so any comment
 * typed in the dialog is discarded.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.ShareStoryDetailInfoActivity;

public class CommentCancelListener implements DialogInterface.OnClickListener {

    final ShareStoryDetailInfoActivity activity;

    public CommentCancelListener(final ShareStoryDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        dialogInterface.dismiss();
    }
}
