/*
 * Applies download and playback updates to the activity's views on the thread that owns this
 * handler, switching on message.what. Codes 0, 1, 2 and 10 drive a download's start, progress,
 * finish and failure, and they move the activity's DownloadState and MediaState. Code 5 refreshes
 * the elapsed time and seek bar from the saved playback position. The numbers are read from the
 * activity's state through its static accessors rather than from the message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.letv.xiaoxiaoban.activity.ShareStoryDetailInfoActivity;
import com.letv.xiaoxiaoban.enums.DownloadState;
import com.letv.xiaoxiaoban.enums.MediaState;
import com.letv.xiaoxiaoban.util.DateUtils;

public class DownloadProgressHandler extends Handler {

    final ShareStoryDetailInfoActivity activity;

    public DownloadProgressHandler(final ShareStoryDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        // Messages arriving while the handling thread is interrupted are ignored.
        if (!Thread.currentThread().isInterrupted()) {
            switch (message.what) {
                case 0: // download started
                    ShareStoryDetailInfoActivity.getDonutProgress(this.activity).setMax(100);
                    ShareStoryDetailInfoActivity.getDonutProgress(this.activity).setVisibility(View.VISIBLE);
                    ShareStoryDetailInfoActivity.getPlayButton(this.activity).setVisibility(View.GONE);
                    // Alpha 0 hides the share image when a download starts; progress then fades it
                    // back in.
                    ShareStoryDetailInfoActivity.getShareImage(this.activity).setAlpha(0);// 透明
                    ShareStoryDetailInfoActivity.setDownloadState(this.activity, DownloadState.Begin);
                    break;
                case 1: // download progress
                    // Computes the percent of bytes downloaded. For example, 250 of 1000 gives
                    // (int)(0.25 * 100) = 25; the double cast stops integer division from
                    // truncating to 0.
                    int currentProgress = (int) ((ShareStoryDetailInfoActivity.getDownloadedSize(this.activity) / (double) ShareStoryDetailInfoActivity.getContentLength(this.activity)) * 100);
                    ShareStoryDetailInfoActivity.getDonutProgress(this.activity).setProgress(currentProgress);
                    // Maps the percent to alpha 0..255: at 25 percent, 25 * 255 / 100.0 = 63.75,
                    // which is cast to 63.
                    ShareStoryDetailInfoActivity.getShareImage(this.activity).setAlpha((int) ((currentProgress * 255)/100.0));
                    ShareStoryDetailInfoActivity.setDownloadState(this.activity, DownloadState.Downloading);
                    break;
                case 2: // download finished
                    // The finished state also marks the media as Downloaded, and the play button
                    // returns for the next tap.
                    ShareStoryDetailInfoActivity.setDownloadState(this.activity, DownloadState.Finished);
                    this.activity.showAlert("下载完毕，再次点击【开始】播放");
                    ShareStoryDetailInfoActivity.getDonutProgress(this.activity).setVisibility(View.GONE);
                    ShareStoryDetailInfoActivity.getPlayButton(this.activity).setVisibility(View.VISIBLE);
                    ShareStoryDetailInfoActivity.setMediaState(this.activity, MediaState.Downloaded);
                    break;
                case 10: // download failed
                    this.activity.showAlert("下载失败，请检查磁盘空间或者网络");
                    // Failure hides the ring, shows the play button again and restores full alpha,
                    // but leaves DownloadState as it was last set.
                    ShareStoryDetailInfoActivity.getDonutProgress(this.activity).setVisibility(View.GONE);
                    ShareStoryDetailInfoActivity.getPlayButton(this.activity).setVisibility(View.VISIBLE);
                    ShareStoryDetailInfoActivity.getShareImage(this.activity).setAlpha(255);
                    break;
                case 5: // playback position update
                    // The saved position is divided by 1000, so it is in milliseconds while the
                    // seek bar works in seconds; e.g. 65000 becomes 65.
                    ShareStoryDetailInfoActivity.getUseTime(this.activity).setText(
                            DateUtils.getTime(ShareStoryDetailInfoActivity.getSavedPosition(this.activity) / 1000));
                    ShareStoryDetailInfoActivity.getSeekBar(this.activity).setProgress(
                            ShareStoryDetailInfoActivity.getSavedPosition(this.activity) / 1000);
                default:
                    break;
            }
        }
    }
}
