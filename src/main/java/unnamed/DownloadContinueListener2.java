/*
 * "Continue download" button on the mobile-data warning dialog. It reaches RecordActivity through
 * two owner links, then starts a RecordDownloadThread and dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.RecordActivity;

class DownloadContinueListener2 implements DialogInterface.OnClickListener {
    final MobileDataWarningRunnable owner;
    
    DownloadContinueListener2(MobileDataWarningRunnable mobiledatawarningrunnable) {
        owner = mobiledatawarningrunnable;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The thread is stored on the activity before start, in the same way as the direct Wi-Fi
        // path.
        RecordActivity.setDownloadThread(owner.owner.activity, new RecordDownloadThread(this));
        RecordActivity.getDownloadThread(owner.owner.activity).start();
        dialog.dismiss();
    }
}
