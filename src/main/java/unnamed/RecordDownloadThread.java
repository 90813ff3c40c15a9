package unnamed;

import com.letv.xiaoxiaoban.activity.RecordActivity;

import java.io.IOException;

/**
 * Downloads the recording from the activity's URL into "xiaoxiaoban/", naming the file after the
 * activity's name plus ".mp4". It reaches RecordActivity through three owner links.
 */
class RecordDownloadThread extends Thread {
    final DownloadContinueListener2 owner;
    
    RecordDownloadThread(DownloadContinueListener2 downloadcontinuelistener2) {
        super();
        owner = downloadcontinuelistener2;
    }

    public void run() {
        try {
            // Example: the name "song" gives "song.mp4". A null name becomes "null.mp4" through
            // String.valueOf.
            owner.owner.owner.activity.downloadFile(RecordActivity.getUrl(owner.owner.owner.activity), "xiaoxiaoban/", (new StringBuilder(String.valueOf(RecordActivity.getName(owner.owner.owner.activity)))).append(".mp4").toString());
        } catch (IOException e) {
            // An IOException is only printed, so the thread ends without notifying the UI.
            e.printStackTrace();
        }
    }
}
