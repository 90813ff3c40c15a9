/*
 * Cancel button of the mobile-data warning. It clears the download flag that
 * DownloadConfirmListener set, so the next confirm shows the warning again, and then closes the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.ShareStoryDetailInfoActivity;

class DownloadCancelListener implements DialogInterface.OnClickListener {

    final MobileDataWarningDialog owner;

    DownloadCancelListener(final MobileDataWarningDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        // owner.owner walks back through MobileDataWarningDialog to the DownloadConfirmListener
        // that holds the activity.
        ShareStoryDetailInfoActivity.setDownloadFlag(this.owner.owner.activity, false);
        dialogInterface.dismiss();
    }
}
