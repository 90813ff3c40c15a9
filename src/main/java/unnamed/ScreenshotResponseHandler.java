/*
 * Reports an FFmpeg screenshot run to VideoViewDemo. At the start it shows a wait message and a
 * loading dialog, and on failure it closes the dialog. On success it adds the image at path to the
 * system gallery, asks the media scanner to index the file and announces that the screenshot was
 * saved.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.letv.xiaoxiaoban.activity.VideoViewDemo;

import java.io.File;
import java.io.FileNotFoundException;

public class ScreenshotResponseHandler extends ExecuteBinaryResponseHandler {
    private final String path;
    final VideoViewDemo demo;

    public ScreenshotResponseHandler(VideoViewDemo demo, String path) {
        this.demo = demo;
        this.path = path;
    }

    @Override
    public void onFailure(String s) {
        super.onFailure(s);
        demo.dismissLoadingDialog();
    }

    @Override
    public void onProgress(String s) {
        super.onProgress(s);
    }

    @Override
    public void onSuccess(String s) {
        final File file = new File(path);

        try {
            // Inserting into MediaStore copies the image into the gallery with the title rtm.jpeg.
            // A missing file only prints a stack trace, and the steps below still run.
            MediaStore.Images.Media
                    .insertImage(demo.getContentResolver(), path, "rtm.jpeg", null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        final Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        final Uri uri = Uri.fromFile(file);
        scanIntent.setData(uri);
        demo.sendBroadcast(scanIntent);

        demo.dismissLoadingDialog();
        demo.showAlert("截图已保存至相册!");
    }

    @Override
    public void onStart() {
        demo.showAlert("请稍候");
        demo.showLoadingDialog("", false);
        super.onStart();
    }
}
