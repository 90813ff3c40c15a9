/*
 * Confirm handler for downloading a recording. It starts the download thread at once or first
 * posts a mobile-data warning, depending on the activity's flag, the Wi-Fi state and whether a
 * handler exists.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.activity.RecordActivity;
import com.letv.xiaoxiaoban.util.Tools;

public class DownloadConfirmListener3 implements DialogInterface.OnClickListener {
	final RecordActivity activity;
	
	public DownloadConfirmListener3(RecordActivity recordActivity) {
		activity = recordActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
        // on mobile data, warn once before downloading
        if (RecordActivity.isLyricReady(activity)  || Tools.isWifiConnected(activity) || activity.handler == null) {
            // The thread is stored on the activity before it starts, so the activity holds a
            // reference to the running download.
            RecordActivity.setDownloadThread(activity, new UploadRecordThread(this));
            RecordActivity.getDownloadThread(activity).start();
            dialog.dismiss();
        } else {
            // The flag is set before the warning is posted, so a second confirm on mobile data
            // skips the warning and downloads directly.
            RecordActivity.setLyricReady(activity, true);
            activity.handler.post(new MobileDataWarningRunnable(this));
        }
	}

}
