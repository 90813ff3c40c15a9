/*
 * Hands every URL the WebView is about to load to SliderActivity.handleSchemeUrl, whose boolean
 * return tells the WebView whether that method took the load over or the WebView should load it.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.letv.xiaoxiaoban.activity.SliderActivity;

/**
 * App links (xiaoxiaoban:...) open the app's screens; any other link loads in the slider itself.
 */
public class SliderWebViewClient extends WebViewClient {
    final SliderActivity activity;

    public SliderWebViewClient(SliderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return activity.handleSchemeUrl(url);
    }
}
