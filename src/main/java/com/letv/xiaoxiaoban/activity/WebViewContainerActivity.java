/*
 * Shows a web page in a WebView with JavaScript and DOM storage on. The URL comes from the "h5url"
 * intent extra, with a fixed page as fallback. The back key walks the page history before it
 * closes the activity.
 */
package com.letv.xiaoxiaoban.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.util.Tools;

import unnamed.ActivityWebViewClient;

public class WebViewContainerActivity extends BaseActivity {
	private static final String TAG = WebViewContainerActivity.class
			.getSimpleName();

	private WebView webView;

	public static String getTag() {
		return TAG;
	}

	/**
	 * Gives outside code, such as the web client, access to the private WebView.
	 */
	public static WebView getWebView(WebViewContainerActivity activity) {
		return activity.webView;
	}

	// 按返回键操作并不会退出浏览器而是返回到上个浏览的页面

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only while there is history; otherwise the default handling closes the
		// activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_h5_container);

		webView = (WebView) findViewById(R.id.activity_web_webview);
		this.showLoadingDialog("");
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setSupportMultipleWindows(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		// When offline, cached pages are served even if stale, and the network is used only on a
		// cache miss.
		if (Tools.isNetworkAvailable(this)) {
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 设置
			// 缓存模式
		}

		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		// 覆盖 WebView 默认使用第三方或系统默认浏览器打开网页的行为，使网页用 WebView 打开
		new AlertDialog.Builder(this).create();
		// Pages open inside this WebView, and the client holds this activity.
		webView.setWebViewClient(new ActivityWebViewClient(this));

		String url = null;
		if (getIntent() != null) {
			url = getIntent().getStringExtra("h5url");
		}
		// A missing or empty extra falls back to the default page.
		if (Tools.isNotEmpty(url)) {
			webView.loadUrl(url);
		} else {
			webView.loadUrl("http://forum.example");
		}
	}

}
