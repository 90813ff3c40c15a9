/*
 * Starts a story download when the confirm button is pressed, or first warns about mobile data.
 * The download runs on a StoryDownloadThread stored on the activity; the warning is posted as a
 * MobileDataWarningDialog through the activity's handler.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.ShareStoryDetailInfoActivity;
import com.letv.xiaoxiaoban.util.Tools;

public class DownloadConfirmListener implements DialogInterface.OnClickListener {

    final ShareStoryDetailInfoActivity activity;

    public DownloadConfirmListener(final ShareStoryDetailInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // Downloads at once when the flag is already set, on Wi-Fi, or when there is no handler to
        // post the warning. For example, on mobile data with a handler and the flag false, the
        // flag becomes true and the warning is posted instead.
        if (ShareStoryDetailInfoActivity.isDownloadFlag(this.activity) || Tools.isWifiConnected(this.activity) || this.activity.handler == null) {
            ShareStoryDetailInfoActivity.setDownloadThread(this.activity, new StoryDownloadThread(this));
            ShareStoryDetailInfoActivity.getDownloadThread(this.activity).start();

            dialog.dismiss();
            return;
        }
        // on mobile data, ask before downloading
        ShareStoryDetailInfoActivity.setDownloadFlag(this.activity, true);
        this.activity.handler.post(new MobileDataWarningDialog(this));
    }
}
