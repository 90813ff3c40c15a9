/*
 * Shows a web page inside a WebView, with its address taken from the "link" intent extra, and
 * turns URLs that carry the "xiaoxiaoban:" marker into in-app navigation. onCreate sets the layout
 * and then configures the view in createLoadingDialog. That method hands this activity to a
 * SliderWebViewClient and to a SliderHolder exposed to page scripts. handleSchemeUrl parses
 * command URLs and either opens StoryDetailActivity or starts a StoryLoadTask. The back key walks
 * the page history before it leaves the screen.
 */
package com.letv.xiaoxiaoban.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.letv.xiaoxiaoban.R;

import org.droidparts.annotation.inject.InjectView;

import unnamed.SliderHolder;
import unnamed.SliderWebViewClient;
import unnamed.StoryLoadTask;

public class SliderActivity extends BaseActivity {

    /**
     * With click = false the injector only binds the view and does not register this activity as
     * its click listener.
     */
    @InjectView(click = false, id = R.id.wv_slider)
    private WebView slider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createLoadingDialog dereferences slider, so it must run only after the layout is in
        // place.
        setContentView(R.layout.activity_slider_new);
        setTitleText("内容展示");
        createLoadingDialog();
    }

    @SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
    private void createLoadingDialog() {
        slider.loadDataWithBaseURL(
                "file:///android_res/drawable/",
                "",
                "text/html", "UTF-8", null);
        slider.loadUrl(getIntent().getStringExtra("link"));
        slider.setWebViewClient(new SliderWebViewClient(this));
        WebSettings webSettings = slider.getSettings();
        
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        // 此行表示开启JS支持
        webSettings.setJavaScriptEnabled(true);
        // 开启DOM支持
        webSettings.setDomStorageEnabled(true);

        webSettings.setAllowFileAccess(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setSupportZoom(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);
        // 开启应用缓存支持
        webSettings.setAppCacheEnabled(true);

        slider.requestFocus();
        slider.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Page scripts reach the SliderHolder under the global name "interface", which works only
        // because JavaScript was enabled above.
        slider.addJavascriptInterface(new SliderHolder(this), "interface");

        // This load comes after every setting and the script interface are in place, so the page
        // it loads runs with all of them.
        slider.loadUrl(getIntent().getStringExtra("link"));

    }

    /**
     * Matches "xiaoxiaoban:" anywhere in the URL, not only at the start. It returns true only
     * after handleCommand has run, so callers can tell consumed URLs from ordinary ones.
     */
    public boolean handleSchemeUrl(String url) {
        boolean handled = false;
        if (url.contains("xiaoxiaoban:")) {
            handleCommand(url);
            handled = true;
        }
        return handled;
    }

    private void handleCommand(String url) {
        int urlLength = url.length();
        // Cuts off as many characters as "xiaoxiaoban:" has, which assumes the marker starts the
        // string; "xiaoxiaoban:album:42:x:3" becomes "album:42:x:3" and splits into four parts.
        String commandStr = url.substring(
                ("xiaoxiaoban:").length(), urlLength);
        String[] params = commandStr.split(":");
        int partNum = params.length;
        // Needs at least a command and an id, and skips any URL containing "lexiaobao"; a
        // non-numeric id makes Integer.valueOf throw NumberFormatException.
        if (partNum >= 2 && !url.contains("lexiaobao")) {
            String command = params[0];
            int id = Integer.valueOf(params[1]);
            Intent intent = new Intent();
            switch (command) {
            case "album":
            case "radio":
            case "cartoon":
                // Only exactly four parts open the detail screen: params[1] is the id, params[3]
                // the sort, and params[2] is not read. "album:42:x:3" opens id 42 with sort 3; any
                // other count does nothing.
                if (partNum == 4) {
                    int sort = Integer.valueOf(params[3]);
                    intent.setClass(this, StoryDetailActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("sort", sort);
                    startActivity(intent);
                }
                break;
            case "story":
                // "story" needs only the id; unknown commands fall through to default and do
                // nothing.
                loadStory(this, id);
                break;
            default:
            }
        }
    }

    private void loadStory(Context context, int id) {
        new StoryLoadTask(this, id, context).execute();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history; only when there is nothing to go back to
        // does the normal back handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && slider.canGoBack()) {
            slider.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
}
