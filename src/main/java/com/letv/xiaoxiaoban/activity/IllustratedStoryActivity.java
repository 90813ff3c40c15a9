/*
 * Lists picture-book albums in a pull-to-refresh grid. onCreate sets the title, points the action
 * button at DevicePropertyClickListener, and lets initData create empty lists and read the current
 * user. It then binds listeners and loads page 1 behind a loading dialog through CustomAsyncTask
 * with LoadAlbumTask. Pulling down resets pageNumber to 1, and pulling up advances it; both reload
 * without a dialog. refreshGrid, reached through triggerGridUpdate, shows cartoonList and toggles
 * the empty layout.
 */
package com.letv.xiaoxiaoban.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.CartoonVo;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.pulltorefresh.PullToRefreshLayout;
import com.letv.xiaoxiaoban.pulltorefresh.PullableGridView;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.view.RippleView;

import java.util.ArrayList;

import org.droidparts.annotation.inject.InjectView;

import unnamed.CartoonAdapter;
import unnamed.DevicePropertyClickListener;
import unnamed.LoadAlbumTask;
import unnamed.RippleCompleteListener;

public class IllustratedStoryActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, PullToRefreshLayout.OnRefreshListener {

    @InjectView(id = R.id.gridview)
    private PullableGridView gridView;

    private CartoonAdapter gridAdapter;

    /**
     * The page to request next, starting at 1; the static getters and setters let code outside the
     * class read and change it.
     */
    private int pageNumber = 1;
    private ArrayList<CartoonVo> loadedCartoons = null;
    /**
     * True after a pull-down refresh and false after load-more, which lets a loader tell a reset
     * from an append.
     */
    public boolean isRefreshing = false;
    @InjectView(id = R.id.emptylayout)
    private LinearLayout emptylayout;
    @InjectView(id = R.id.refresh_view)
    private PullToRefreshLayout pullToRefreshLayout;

    @InjectView(id = R.id.ripple_view_reload)
    private RippleView reloadRippleView;

    public static PullToRefreshLayout getPullToRefreshLayout(IllustratedStoryActivity d) {
        return d.pullToRefreshLayout;
    }
    public static void setPageNumber(IllustratedStoryActivity c, int p) {
        c.pageNumber = p;
    }

    public static int getPageNumber(IllustratedStoryActivity c) {
        return c.pageNumber;
    }

    public static ArrayList getLoadedCartoons(IllustratedStoryActivity c) {
        return c.loadedCartoons;
    }


    private LeUser user;

    private ArrayList<CartoonVo> cartoonList = null;

    public static ArrayList getCartoonList(IllustratedStoryActivity c) {
        return c.cartoonList;
    }

    public static void setUser(IllustratedStoryActivity a, LeUser user) {
        a.user = user;
    }

    public static LeUser getUser(IllustratedStoryActivity a) {
        return a.user;
    }

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_illustrated_list);
        setTitleText("绘本故事");
        getActionButton().setOnClickListener(new DevicePropertyClickListener(this));
        initData();
        bindListeners();
        loadCartoons(true);

    }

    public static void triggerLoad(IllustratedStoryActivity a, boolean b) {
        a.loadCartoons(b);
    }

    /**
     * The flag only decides whether a loading dialog appears; pull gestures pass false because the
     * pull layout shows its own progress.
     */
    private void loadCartoons(boolean b) {
        if (b) {
            showLoadingDialog("加载中..");
        }
        new CustomAsyncTask(this, new LoadAlbumTask(this)).execute();
    }

    public static void triggerGridUpdate(IllustratedStoryActivity a) {
        a.refreshGrid();
    }

    /**
     * The first call creates the adapter over cartoonList. Later calls notify it and end the pull
     * animation with refreshFinish(0). The empty layout is shown exactly when the adapter reports
     * zero items.
     */
    private void refreshGrid() {
        if (gridAdapter == null) {
            gridAdapter = new CartoonAdapter(this, cartoonList);
            gridView.setAdapter(gridAdapter);
        } else {
            gridAdapter.notifyDataSetChanged();
            pullToRefreshLayout.refreshFinish(0);
        }
        if (gridAdapter.getCount() == 0) {
            emptylayout.setVisibility(View.VISIBLE);
        } else {
            emptylayout.setVisibility(View.GONE);
        }

    }


    /**
     * Must run before loadCartoons, since the lists and user it sets are read through the static
     * getters.
     */
    private void initData() {
        loadedCartoons = new ArrayList<CartoonVo>();
        cartoonList = new ArrayList<CartoonVo>();
        user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
    }

    private void bindListeners() {
        pullToRefreshLayout.setOnRefreshListener(this);
        gridView.setOnItemClickListener(this);
        reloadRippleView.setOnRippleCompleteListener(new RippleCompleteListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Going back to page 1 together with isRefreshing true marks this load as a full reload.
        pageNumber = 1;
        isRefreshing = true;
        loadCartoons(false);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pageNumber++;
        isRefreshing = false;
        loadCartoons(false);
    }
}
