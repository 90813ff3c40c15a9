/*
 * Drives the progress indicator and title of a WebViewContainerActivity from the WebView's page
 * lifecycle. A page start shows progress, and a page finish hides progress and the loading dialog
 * and copies the page title to the screen title. Load errors are only logged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.letv.xiaoxiaoban.activity.WebViewContainerActivity;

public class ActivityWebViewClient extends WebViewClient {
    final WebViewContainerActivity activity;

    public ActivityWebViewClient(final WebViewContainerActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps every link inside this WebView.
        view.loadUrl(url);

        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.showProgress();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.hideProgress();
        activity.dismissLoadingDialog();

        // The title comes from the activity's WebView, not from the view parameter.
        activity.setTitleText(WebViewContainerActivity.getWebView(activity).getTitle());
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.e(WebViewContainerActivity.getTag(), "出现了错误: " + description);
    }
}
