/*
 * Shows a bundled specification image in a zoomable WebView and keeps the scroll position across
 * pauses. onCreate loads a small HTML page whose image path resolves against the assets folder.
 * onPause records the vertical scroll. onResume posts a runnable built on this activity, which can
 * read the saved value and WebView through the static accessors.
 */
package com.letv.xiaoxiaoban.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.letv.xiaoxiaoban.R;

import org.droidparts.annotation.inject.InjectView;

import unnamed.ScrollToStartRunnable;

public class TestSpecificationActivity extends BaseActivity {
    @InjectView(id = R.id.testspecificationwebview)
    private WebView webView;
    /**
     * 0 until the first onPause, so a first resume uses the top of the page.
     */
    private int savedScrollY = 0;

    // Accessors used by the helper classes in the unnamed package.
    public static WebView getWebView(TestSpecificationActivity activity) {
        return activity.webView;
    }

    public static int getSavedScrollY(TestSpecificationActivity activity) {
        return activity.savedScrollY;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_specification);
        setTitleText("测试说明");

        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true); // 显示放大缩小controler
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // setUseWideViewPort方法设置webview推荐使用的窗口。setLoadWithOverviewMode方法是设置webview加载的页面的模式

        String data = "<body><img src=\"test_specification.png\"/></body>";
        webView.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "utf-8", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted to run on the UI thread after pending layout, rather than immediately inside
        // onResume.
        webView.post(new ScrollToStartRunnable(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        savedScrollY = webView.getScrollY();
    }

}
