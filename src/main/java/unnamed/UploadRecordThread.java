/*
 * Background thread that passes the activity's URL through Tools.replaceBlank and downloads it
 * into the xiaoxiaoban folder as the name plus .mp4. An IOException is only printed.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.RecordActivity;
import com.letv.xiaoxiaoban.util.Tools;

import java.io.IOException;

class UploadRecordThread extends Thread {

	UploadRecordThread(DownloadConfirmListener3 holder) {
		this.holder = holder;
	}

	public void run() {
		try {
			holder.activity.downloadFile(
					Tools.replaceBlank(RecordActivity.getUrl(holder.activity)),
					"xiaoxiaoban/",
					RecordActivity.getName(holder.activity) + ".mp4");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	final DownloadConfirmListener3 holder;
}
