package unnamed;

import com.letv.xiaoxiaoban.activity.ShareStoryDetailInfoActivity;

import java.io.IOException;

class DubDownloadThread extends Thread {

    final DownloadContinueListener owner;

    DubDownloadThread(final DownloadContinueListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // Saves under xiaoxiaoban/dub/ using the hot item's dub_name, or the playback record's
            // name when opened from a record. The download result is not checked.
            ShareStoryDetailInfoActivity activity = this.owner.owner.owner.activity;
            String name = ShareStoryDetailInfoActivity.getHotItem(activity) != null
                    ? ShareStoryDetailInfoActivity.getHotItem(activity).dub_name
                    : ShareStoryDetailInfoActivity.getPlaybackRecord(activity).name;
            activity.downloadFile(ShareStoryDetailInfoActivity.getMediaUrl(activity), "xiaoxiaoban/dub/", name + ".mp4");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
