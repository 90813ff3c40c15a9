/*
 * Downloads the current media into xiaoxiaoban/dub/ on a background thread. The file is named
 * after the hot item's dub_name, or after the playback record's name when there is no hot item.
 * The thread is created and started by DownloadConfirmListener.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.ShareStoryDetailInfoActivity;
import com.letv.xiaoxiaoban.util.Tools;

import java.io.IOException;

class StoryDownloadThread extends Thread {

    final DownloadConfirmListener owner;

    StoryDownloadThread(final DownloadConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // result stays 0 when neither a hot item nor a playback record is present, so no
            // download runs and no alert is shown.
            int result = 0;
            if (Tools.isNotEmpty(ShareStoryDetailInfoActivity.getHotItem(this.owner.activity))) {
                result = this.owner.activity.downloadFile(ShareStoryDetailInfoActivity.getMediaUrl(this.owner.activity), "xiaoxiaoban/dub/", ShareStoryDetailInfoActivity.getHotItem(this.owner.activity).dub_name + ".mp4");
            } else if (Tools.isNotEmpty(ShareStoryDetailInfoActivity.getPlaybackRecord(this.owner.activity))) {
                result = this.owner.activity.downloadFile(ShareStoryDetailInfoActivity.getMediaUrl(this.owner.activity), "xiaoxiaoban/dub/", ShareStoryDetailInfoActivity.getPlaybackRecord(this.owner.activity).name + ".mp4");
            }

            // Only a return of -1 from downloadFile shows the failure alert; any other value
            // passes without a message here.
            if (result == -1) {
                this.owner.activity.showAlert("下载失败!");
            }
        } catch (IOException e) {
            // An IOException is only printed, and no alert is shown for it.
            e.printStackTrace();
        }
    }
}
