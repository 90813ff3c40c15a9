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

    public WeChatVideoShareTask(SharePopupWindow paramSharePopupWindow, int paramInt) {
        this.window = paramSharePopupWindow;
        this.scene = paramInt;
    }

    @Override
    protected Bitmap doInBackground(String... paramArrayOfString) {
        return fetchBitmap(paramArrayOfString);
    }

    protected Bitmap fetchBitmap(String[] paramArrayOfString) {
        Bitmap localBitmap = null;
        try {
            String str = URLEncoder.encode(paramArrayOfString[0]).replace("%3A", ":").replace("%2F", "/");
            HttpURLConnection localHttpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            localHttpURLConnection.setRequestMethod("GET");
            localHttpURLConnection.connect();
            InputStream localInputStream = localHttpURLConnection.getInputStream();
            localBitmap = BitmapFactory.decodeStream(localInputStream);
        } catch (IOException localIOException) {
            // a failed download leaves the thumbnail null and nothing is shared
        }
        return localBitmap;
    }

    @Override
    protected void onPostExecute(Bitmap paramBitmap) {
        shareVideo(paramBitmap);
    }

    protected void shareVideo(Bitmap paramBitmap) {
        if (paramBitmap != null) {
            Bitmap localBitmap = Bitmap.createScaledBitmap(paramBitmap, 120, 120, true);
            if (localBitmap != paramBitmap)
                paramBitmap.recycle();
            WXVideoObject localWXVideoObject = new WXVideoObject();
            localWXVideoObject.videoUrl = this.window.shareUrl;
            WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXVideoObject);
            localWXMediaMessage.title = this.window.shareTitle;
            localWXMediaMessage.description = this.window.shareSummary;
            localWXMediaMessage.thumbData = SharePopupWindow.compressBitmapToJpeg(localBitmap, true);
            SendMessageToWX.Req localReq = new SendMessageToWX.Req();
            localReq.transaction = SharePopupWindow.getUniqueKey(this.window, "video");
            localReq.message = localWXMediaMessage;
            localReq.scene = this.scene;
            SharePopupWindow.getWxApi(this.window).sendReq(localReq);
        }
    }
}
