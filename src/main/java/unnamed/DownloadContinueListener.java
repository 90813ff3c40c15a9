/*
 * Continue button of the mobile-data warning. It replaces the activity's download thread with a
 * DubDownloadThread and starts it.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.ShareStoryDetailInfoActivity;

class DownloadContinueListener implements DialogInterface.OnClickListener {

    final MobileDataWarningDialog owner;

    DownloadContinueListener(final MobileDataWarningDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        // owner.owner.activity walks from MobileDataWarningDialog to DownloadConfirmListener to
        // reach the activity.
        ShareStoryDetailInfoActivity.setDownloadThread(this.owner.owner.activity, new DubDownloadThread(this));
        ShareStoryDetailInfoActivity.getDownloadThread(this.owner.owner.activity).start();
    }
}
