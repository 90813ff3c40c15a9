/*
 * Handler that turns numbered messages into UI updates for the record screen. Message 0 shows the
 * download bar and blocks recording, and 1 updates the progress and image opacity from the
 * downloaded and total sizes. Message 2 marks completion and re-enables recording, 5 refreshes the
 * playback time and seek bar, and 6 reports a load error.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.RecordActivity;
import com.letv.xiaoxiaoban.enums.DownloadState;
import com.letv.xiaoxiaoban.util.DateUtils;

public class DownloadProgressHandler2 extends Handler {

	public DownloadProgressHandler2(RecordActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (Thread.currentThread().isInterrupted()) {
			return;
		}
		switch (msg.what) {
		default:
			break;

		case 0:
			RecordActivity.getDownloadProgress(activity).setMax(100);
			// 未下载之前不可点击录制
			RecordActivity.getDownloadProgress(activity).setVisibility(
					View.VISIBLE);
			RecordActivity.getStartRecord(activity).setClickable(false);
			// 设置图片为透明
			RecordActivity.getShareImg(activity).setAlpha(0);
			// 下载开始
			RecordActivity.setDownloadState(activity, DownloadState.Begin);
			break;
		case 1:
			// Percent is downloaded/total as a double times 100, then truncated; e.g. 300 of 1200
			// bytes gives 25, and the alpha becomes 25*255/100 = 63.
			int currentProgress = (int) ((double) RecordActivity.getDownloadedSize(activity)
					/ RecordActivity.getContentLength(activity) * 100);
			
			RecordActivity.getDownloadProgress(activity).setProgress(currentProgress);
			RecordActivity.getShareImg(activity).setAlpha(
					currentProgress * 255 / 100);
			
			RecordActivity.setDownloadState(activity, DownloadState.Downloading);
			break;
		case 2:
			// 下载完成
			RecordActivity.setDownloadState(activity, DownloadState.Finished);
			RecordActivity.getStartRecord(activity).setClickable(true);
			activity.showAlert("下载完毕，再次点击【开始】进行配音");
			RecordActivity.getDownloadProgress(activity).setVisibility(View.GONE);
			break;
		case 5:
			// activity.progress holds the player position in milliseconds, so dividing by 1000
			// gives whole seconds for both the label and the seek bar.
			RecordActivity.getUseTime(activity)
					.setText(DateUtils.getTime(activity.progress / 1000));
			RecordActivity.getSeekBar(activity).setProgress(
					activity.progress / 1000);
			break;

		case 6:
			activity.dismissLoadingDialog();
			DateUtils.showToast(activity.getApplicationContext(),
					activity.getString(R.string.load_error));
			break;
		}
	}

	final RecordActivity activity;
}
