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
            // Saves under xiaoxiaoban/dub/ using the hot item's dub_name, so a hot item is
            // required. The download result is not checked.
            this.owner.owner.owner.activity.downloadFile(ShareStoryDetailInfoActivity.getMediaUrl(this.owner.owner.owner.activity), "xiaoxiaoban/dub/", ShareStoryDetailInfoActivity.getHotItem(this.owner.owner.owner.activity).dub_name + ".mp4");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
