/*
 * Dialog button handler that closes the dialog it is attached to and changes no activity state.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.ShareStoryDetailInfoActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {

    final ShareStoryDetailInfoActivity activity;

    public DismissClickListener(final ShareStoryDetailInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialogInterface, final int i) {
        dialogInterface.dismiss();
    }
}
