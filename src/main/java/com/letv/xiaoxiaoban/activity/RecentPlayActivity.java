/*
 * Lists the user's recent playback records in a list with sticky section headers. onCreate
 * prepares the list view and empty collections, then starts an Rx chain in which RecentHistoryTask
 * produces the history, HistoryResultFilter decides whether it passes and HistoryParseTask
 * consumes it. Results reach the screen through the shared records list returned by getRecords and
 * through onRecordsRefresh, which creates the adapter once and later only notifies it. Headers
 * fade as they are pushed off and become opaque white when they turn sticky. The header and
 * top-bar clicks check the login flag to decide between the target screen and LoginActivity.
 */
package com.letv.xiaoxiaoban.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.LeBanner;
import com.letv.xiaoxiaoban.model.LePlaybackRecordItem;
import com.letv.xiaoxiaoban.model.LePlaybackRecordWrapper;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.pulltorefresh.PullToRefreshLayout;
import com.letv.xiaoxiaoban.pulltorefresh.PullToRefreshLayout.OnRefreshListener;
import rx.util.async.Async;
import com.letv.xiaoxiaoban.util.LeConfig;

import java.util.ArrayList;

import org.droidparts.annotation.inject.InjectView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView.OnHeaderClickListener;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView.OnStickyHeaderChangedListener;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView.OnStickyHeaderOffsetChangedListener;

import unnamed.HistoryParseTask;
import unnamed.HistoryResultFilter;
import unnamed.OnBannerSelectListener;
import unnamed.PageTracker;
import unnamed.PlaybackRecordAdapter2;
import unnamed.RecentHistoryTask;

public class RecentPlayActivity extends BaseActivity implements
        OnBannerSelectListener, OnClickListener, OnScrollListener,
        OnRefreshListener, OnHeaderClickListener, OnStickyHeaderChangedListener, OnStickyHeaderOffsetChangedListener {

    /**
     * Used as the page name for the PageTracker start and end calls.
     */
    private static final String TAG = RecentPlayActivity.class.getSimpleName();

    private LeUser user;


    @InjectView(id = R.id.listview, click = false)
    private StickyListHeadersListView listview;
    private PlaybackRecordAdapter2 adapter;
    /**
     * The list the adapter is built on; getRecords exposes it so the parse step can fill it before
     * onRecordsRefresh is called.
     */
    private ArrayList<LePlaybackRecordWrapper> records;
    /**
     * Always true here; it gates the header fade in onStickyHeaderOffsetChanged.
     */
    private boolean fadeHeaders = true;
    private ArrayList<LePlaybackRecordItem> recordItems = null;
    private ArrayList<LePlaybackRecordItem> otherItems = null;

    /**
     * Returns a raw ArrayList, so callers get no element type checking.
     */
    public static ArrayList getRecords(RecentPlayActivity act){
        return act.records;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_album_detail);
        setTitleText("近期播放记录");
        // initViews runs first so that records exists and the list listeners are attached before
        // the async chain below can deliver results.
        initViews();

        createLoadingDialog();
    }

    private void createLoadingDialog(){
        // Despite its name, this method shows no dialog. Async.start runs RecentHistoryTask's work
        // away from the calling thread and emits its single result, and HistoryResultFilter
        // decides whether that result reaches HistoryParseTask.
        Async.start(new RecentHistoryTask(this))
                .filter(new HistoryResultFilter(this))
                .subscribe(new HistoryParseTask(this));
    }

    private void initViews() {
        user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
        records = new ArrayList<LePlaybackRecordWrapper>();
        recordItems = new ArrayList<LePlaybackRecordItem>();
        otherItems = new ArrayList<LePlaybackRecordItem>();

        listview.setOnHeaderClickListener(this);
        listview.setOnStickyHeaderChangedListener(this);
        listview.setOnStickyHeaderOffsetChangedListener(this);
        // Rows scroll underneath the sticky header instead of stopping below it, which is why
        // stuck headers get an opaque background.
        listview.setDrawingListUnderStickyHeader(true);
        listview.setAreHeadersSticky(true);
    }

    public static void onRecordsRefresh(RecentPlayActivity act){
        act.refreshRecords();
    }
    /**
     * Any time the records list has changed, this brings the list view up to date.
     */
    private void refreshRecords() {
        updateListAdapter();
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_image:
                // 跳转DevicePropertyActivity
                intent = new Intent();
                // Without a login the user is sent to LoginActivity instead of the device settings
                // screen.
                if (LeConfig.isLogin) {
                    intent.setClass(this, DevicePropertyActivity.class);
                } else {
                    intent.setClass(this, LoginActivity.class);
                }
                // SINGLE_TOP reuses the target activity if it is already at the top of the stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            case R.id.right_search_button:
                if (LeConfig.isLogin) {
                    intent = new Intent(RecentPlayActivity.this, SearchActivity.class);
                    // The search screen is told to search in the "cartoon" type.
                    intent.putExtra("type", "cartoon");
                    startActivity(intent);
                } else {
                    intent = new Intent(this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period of this screen is tracked once.
        PageTracker.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTracker.onPageEnd(TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    private void updateListAdapter() {
        // On the first refresh the adapter is created and attached; later refreshes only notify
        // it, so updates must go into the same records list.
        if (adapter == null) {
            adapter = new PlaybackRecordAdapter2(RecentPlayActivity.this,
                    records);
            listview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Ends the pull-to-refresh at once with result 0; no data is reloaded.
        pullToRefreshLayout.refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onBannerSelect(LeBanner banner) {

    }

    @Override
    public void onHeaderClick(StickyListHeadersListView stickyListHeadersListView, View header, int itemPosition, long headerId, boolean currentlySticky) {

    }

    @TargetApi(11)
    @Override
    public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset) {
        // setAlpha exists only from API 11. Alpha is 1 minus the offset as a fraction of the
        // header's measured height; for example, offset 25 on a 100-pixel header gives 0.75.
        if (fadeHeaders && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            header.setAlpha(1 - (offset / (float) header.getMeasuredHeight()));
        }
    }

    @TargetApi(11)
    @Override
    public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {
        // A newly stuck header starts fully opaque, undoing any earlier fade, and gets a white
        // background so rows drawn underneath do not show through.
        header.setAlpha(1);
        header.setBackgroundColor(Color.WHITE);
    }
}
