/*
 * Downloads a thumbnail image in the background and then sends a video share request to WeChat.
 * The request carries the share window's URL, title and summary, and goes to the scene given at
 * construction. If no image is obtained, nothing is sent.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.letv.xiaoxiaoban.activity.SharePopupWindow;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXVideoObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class WeChatVideoShareTask extends AsyncTask<String, Integer, Bitmap> {
    private final int scene;
    final SharePopupWindow window;

    public WeChatVideoShareTask(SharePopupWindow window, int scene) {
        this.window = window;
        this.scene = scene;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        return fetchBitmap(urls);
    }

    protected Bitmap fetchBitmap(String[] urls) {
        Bitmap bitmap = null;
        try {
            String str = URLEncoder.encode(urls[0]).replace("%3A", ":").replace("%2F", "/");
            HttpURLConnection connection = (HttpURLConnection) new URL(str).openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            // Only IOException is caught here. decodeStream also yields null for data it cannot
            // decode, and that case likewise sends nothing.
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            // a failed download leaves the thumbnail null and nothing is shared
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        shareVideo(bitmap);
    }

    protected void shareVideo(Bitmap bitmap) {
        if (bitmap != null) {
            // The thumbnail is scaled to 120 by 120 pixels. The source is recycled only when
            // scaling produced a new bitmap, because createScaledBitmap can return the same
            // object.
            Bitmap thumbnail = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
            if (thumbnail != bitmap)
                bitmap.recycle();
            WXVideoObject videoObject = new WXVideoObject();
            videoObject.videoUrl = this.window.shareUrl;
            WXMediaMessage mediaMessage = new WXMediaMessage(videoObject);
            mediaMessage.title = this.window.shareTitle;
            mediaMessage.description = this.window.shareSummary;
            mediaMessage.thumbData = SharePopupWindow.compressBitmapToJpeg(thumbnail, true);
            SendMessageToWX.Req request = new SendMessageToWX.Req();
            request.transaction = SharePopupWindow.getUniqueKey(this.window, "video");
            request.message = mediaMessage;
            request.scene = this.scene;
            SharePopupWindow.getWxApi(this.window).sendReq(request);
        }
    }
}
