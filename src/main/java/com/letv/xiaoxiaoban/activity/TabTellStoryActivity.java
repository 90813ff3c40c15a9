/*
 * Builds a story tab with a hot-recommendation row, a picture-book row and a list of story
 * collections, and reflects device playback in a state view. onCreate binds to
 * LeSocketManagerService, sets the user and empty lists, looks up the section views, registers for
 * pull-to-refresh, then starts two background loads. Helper objects built with this activity read
 * and write its private state through the static accessors. Loaded results reach the screen
 * through addRecommendStoryViews and updateBookList. onDestroy unbinds the service and, when a
 * service reference was stored, removes this activity as a device-state listener.
 */
package com.letv.xiaoxiaoban.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.enums.MediaType;
import com.letv.xiaoxiaoban.enums.PlayState;
import com.letv.xiaoxiaoban.model.CarlaClassicVo;
import com.letv.xiaoxiaoban.model.CartoonVo;
import com.letv.xiaoxiaoban.model.LeBanner;
import com.letv.xiaoxiaoban.model.LeHotRecomStory;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.model.StoryCollectionItem;
import com.letv.xiaoxiaoban.pulltorefresh.PullToRefreshLayout;
import com.letv.xiaoxiaoban.service.DeviceStateListener;
import com.letv.xiaoxiaoban.service.LeSocketManagerService;
import com.letv.xiaoxiaoban.util.CommonUtil;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.ImageLoader;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.view.HorizontalIndicator;
import com.letv.xiaoxiaoban.view.ListViewForScrollView;
import com.letv.xiaoxiaoban.view.visualizer.FrequencyDistributionBarView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;
import org.json.JSONObject;

import unnamed.TellStoryServiceConnection;
import unnamed.CollectionLoadTask;
import unnamed.ScrollSyncListener2;
import unnamed.HotRecommendClickListener;
import unnamed.IllustratedClickListener;
import unnamed.TellStoryRecordClickListener;
import unnamed.StoryCoverCallback;
import unnamed.RecommendStoryTask;
import unnamed.OnBannerSelectListener;
import unnamed.StoryCollectionAdapter;
import unnamed.PageTracker;

/**
 * Implements several listener interfaces, but most callbacks are empty; only clicks, refresh,
 * onPlayMedia and lifecycle methods have effects.
 */
public class TabTellStoryActivity extends BaseActivity implements OnBannerSelectListener,
        View.OnClickListener, AbsListView.OnScrollListener, PullToRefreshLayout.OnRefreshListener,
        DeviceStateListener {

    private static final String TAG = TabTellStoryActivity.class.getSimpleName();

    /**
     * Injected fields are null until the injection step has run, so they are not used before
     * setContentView in onCreate.
     */
    @InjectView(id = R.id.tab_tellstory_pullablelayout)
    private PullToRefreshLayout pullToRefreshLayout;
    private HorizontalScrollView recommendScrollView;
    private HorizontalIndicator recommendIndicator;
    private HorizontalScrollView catalogScrollView;
    private HorizontalIndicator catalogIndicator;
    @InjectView(id = R.id.tab_tellstory_book_catelog)
    private ListViewForScrollView dubCatelogListview;
    private StoryCollectionAdapter catalogAdapter;
    private LeUser user;
    private LeSocketManagerService socketService;
    /**
     * Its view id is one of the cases handled in onClick.
     */
    @InjectView(id = R.id.tab_tellstory_search, click = true)
    private View tv_editbox;
    @InjectView(id = R.id.iv_back, click = true)
    private View img_back;

    @InjectView(id = R.id.frequencye_device_stateview, click = true)
    private FrequencyDistributionBarView device_stateview;
    @InjectView(id = R.id.tabtellstory_recommend)
    private View recommendView;
    @InjectView(id = R.id.tabtellstory_catalog)
    private View bookView;
    private LinearLayout recommendContainer;
    private LinearLayout catalogContainer;

    //热门推荐
    private ImageView recommendIcon;
    private TextView recommendTitle;
    private ImageView recommendMoreButton;

    //绘本故事
    private ImageView catalogIcon;
    private TextView catalogTitle;
    private ImageView catalogMoreButton;

    private String keyword = "";

    /**
     * Stays null until a helper stores a list through setHotRecomStories.
     */
    private ArrayList<LeHotRecomStory> hotRecomStories = null;
    private ArrayList<CartoonVo> cartoonVos = null;
    /**
     * Replaced with an empty list in initData before any load starts, so helpers can add to it.
     */
    private ArrayList<StoryCollectionItem> storyCollectionItems = null;

    private ImageLoader imageLoader;

    // Accessors used by the helper classes in the unnamed package.
    public static PullToRefreshLayout getPullToRefreshLayout(TabTellStoryActivity activity) {
        return activity.pullToRefreshLayout;
    }

    public static void setUser(TabTellStoryActivity activity, LeUser user) {
        activity.user = user;
    }

    public static LeUser getUser(TabTellStoryActivity activity) {
        return activity.user;
    }

    /**
     * Takes a raw ArrayList, so element types are not checked at compile time.
     */
    public static void setHotRecomStories(TabTellStoryActivity activity, ArrayList hotRecomStories) {
        activity.hotRecomStories = hotRecomStories;
    }

    public static ArrayList getHotRecomStories(TabTellStoryActivity activity) {
        return activity.hotRecomStories;
    }

    public static void setStoryCollectionItems(TabTellStoryActivity activity, ArrayList storyCollectionItems) {
        activity.storyCollectionItems = storyCollectionItems;
    }

    public static ArrayList<StoryCollectionItem> getStoryCollectionItems(TabTellStoryActivity activity) {
        return activity.storyCollectionItems;
    }

    public static HorizontalScrollView getRecommendScrollView(TabTellStoryActivity activity) {
        return activity.recommendScrollView;
    }

    public static HorizontalIndicator getRecommendIndicator(TabTellStoryActivity activity) {
        return activity.recommendIndicator;
    }

    public static HorizontalScrollView getCatalogScrollView(TabTellStoryActivity activity) {
        return activity.catalogScrollView;
    }

    public static HorizontalIndicator getCatalogIndicator(TabTellStoryActivity activity) {
        return activity.catalogIndicator;
    }

    public static LeSocketManagerService getSocketService(TabTellStoryActivity activity) {
        return activity.socketService;
    }

    public static void setSocketService(TabTellStoryActivity activity, LeSocketManagerService socketService) {
        activity.socketService = socketService;
    }

    public static void setImageLoader(TabTellStoryActivity activity, ImageLoader imageLoader) {
        activity.imageLoader = imageLoader;
    }

    public static ImageLoader getImageLoader(TabTellStoryActivity activity) {
        return activity.imageLoader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tabtab_tell_story);
        // The steps run in order. The service bind and initData come before the loads, so the user
        // and lists are set when the tasks start. initViews assigns the containers that the
        // results are added to.
        hideRootView();
        // Binds rather than shows a dialog: BIND_AUTO_CREATE starts the service if it is not
        // running, and serviceConnection receives the result.
        createLoadingDialog();
        initData();
        initViews();
        initRefreshListener();
        loadData();
    }

    private void createLoadingDialog() {
        Intent intent = new Intent(this, LeSocketManagerService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Initialised when the activity object is constructed, before onCreate, so bindService and
     * unbindService always get the same non-null connection.
     */
    private final ServiceConnection serviceConnection = new TellStoryServiceConnection(this);


    private void initViews() {


        tv_editbox.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);

        recommendContainer = (LinearLayout) recommendView.findViewById(R.id.item_container);
        recommendTitle = (TextView) recommendView.findViewById(R.id.item_title);
        recommendIcon = (ImageView) recommendView.findViewById(R.id.item_head_icon);
        recommendIcon.setVisibility(View.GONE);
        recommendTitle.setText("热门推荐");
        recommendMoreButton = (ImageView) recommendView.findViewById(R.id.item_btn_more);
        recommendScrollView = (HorizontalScrollView) recommendView.findViewById(R.id.scrollView);
        recommendIndicator = (HorizontalIndicator) recommendView.findViewById(R.id.indicator);
        catalogScrollView = (HorizontalScrollView) bookView.findViewById(R.id.scrollView);
        catalogIndicator = (HorizontalIndicator) bookView.findViewById(R.id.indicator);
        // The listener is notified on every scroll change of the catalog row's view tree.
        catalogScrollView.getViewTreeObserver().addOnScrollChangedListener(
                new ScrollSyncListener2(this));
        recommendMoreButton.setOnClickListener(new HotRecommendClickListener(this));
        catalogIcon = (ImageView) bookView.findViewById(R.id.item_head_icon);
        catalogIcon.setVisibility(View.GONE);
        catalogTitle = (TextView) bookView.findViewById(R.id.item_title);
        catalogTitle.setText("绘本故事");
        catalogMoreButton = (ImageView) bookView.findViewById(R.id.item_btn_more);
        catalogMoreButton.setOnClickListener(new IllustratedClickListener(this));
        catalogContainer = (LinearLayout) bookView.findViewById(R.id.item_container);
    }

    public static void addRecommendStoryViews(TabTellStoryActivity activity, List recomStories) {
        activity.addRecommendStoryViews(recomStories);
    }

    /**
     * Appends one inflated item per story to recommendContainer without clearing it. Calling it
     * twice adds the stories twice, and an empty list adds nothing. Each cover gets its own click
     * listener bound to that story.
     */
    private void addRecommendStoryViews(List<LeHotRecomStory> recomStories) {
        int len = recomStories.size();
        int layoutRes = R.layout.recommend_story_item;

        for (int i = 0; i < len; i++) {
            final LeHotRecomStory story = recomStories.get(i);
            View storyView = LayoutInflater.from(this).inflate(layoutRes, null);
            final ImageView coverImage = (ImageView) storyView
                    .findViewById(R.id.item_icon_story_cover);
            ImageView mvImage = (ImageView) storyView.findViewById(R.id.item_icon_story_mv);
            mvImage.setVisibility(View.GONE);
            coverImage.setOnClickListener(new TellStoryRecordClickListener(this, story));
            coverImage.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);

            TextView titleText = (TextView) storyView.findViewById(R.id.item_text_title);
            titleText.setText(story.name);
            // With an empty cover URL no request is made and the image keeps its layout default.
            // Otherwise the default cover shows while loading and on failure, and the callback
            // gets the story and the target view.
            if (Tools.isNotEmpty(story.cover)) {
                Picasso.with(this)
                        .load(story.cover)
                        .fit()
                        .centerCrop()
                        .placeholder(getResources().getDrawable(R.drawable.vod_list_defult_cover))
                        .error(getResources().getDrawable(R.drawable.vod_list_defult_cover))
                        .into(coverImage, new StoryCoverCallback(this, story, coverImage));
            }

            //layout_width = "fill_parent" layout_height="wrap_content"
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are given in dp and converted to pixels for the screen density, so 5 dp is
            // 10 px at density 2.0.
            params.setMargins(Tools.getPixelByDip(this, 5), 0, Tools.getPixelByDip(this, 5), 0);
            storyView.setLayoutParams(params);
            recommendContainer.addView(storyView);
        }
    }

    public static CarlaClassicVo toCarlaClassicVo(TabTellStoryActivity activity, LeHotRecomStory story) {
        return activity.toCarlaClassicVo(story);
    }

    /**
     * Copies a recommendation field by field into a CarlaClassicVo. A null story gives null. The
     * age range is set to 0 to 0 rather than taken from the story.
     */
    private CarlaClassicVo toCarlaClassicVo(LeHotRecomStory story) {
        if (null == story) {
            return null;
        }
        CarlaClassicVo vo = new CarlaClassicVo();
        vo.setId(story.id);
        vo.setCategory_id(story.category_id);
        vo.setCatalog(story.catalog);
        vo.setName(story.name);
        vo.setCover(story.cover);
        vo.setUrl(story.url);
        vo.setEnabled(story.enabled);
        vo.setSort(story.sort);
        vo.setLength(story.length);
        vo.setAgefrom(0);
        vo.setAgeto(0);
        vo.setLines(story.lines);
        vo.setCreated_at(story.created_at);
        vo.setUpdated_at(story.updated_at);
        vo.setDeleted_at(story.deleted_at);
        vo.setFollowers(story.followers);
        vo.setCorner_icon(story.corner_icon);
        vo.setAuthor(story.author);
        vo.setTags(story.tags);
        return vo;
    }


    public static void updateBookList(TabTellStoryActivity activity, ArrayList storyCollectionItems) {
        activity.updateBookList(storyCollectionItems);
    }

    /**
     * The first call creates the adapter around the given list. Later calls only call
     * notifyDataSetChanged and ignore their argument, so new data shows only if the adapter's
     * original list was changed in place.
     */
    private void updateBookList(ArrayList<StoryCollectionItem> storyCollectionItems) {
        if (null == catalogAdapter) {
            catalogAdapter = new StoryCollectionAdapter(this, storyCollectionItems);
            dubCatelogListview.setAdapter(catalogAdapter);
        } else {
            catalogAdapter.notifyDataSetChanged();
        }
    }


    private void loadData() {
        loadUser();
        loadBookStories();
    }

    private void loadUser() {
        // Keeps the user from the application set in initData and falls back to the stored
        // preference only when that was null.
        if (user == null) {
            user = LePreference.getInstance_2().getLeUser();
        }

        // The recommendation load starts whether or not a user was found.
        new CustomAsyncTask(this, new RecommendStoryTask(this)).execute();
    }

    private void loadBookStories() {
        new CustomAsyncTask(this, new CollectionLoadTask(this)).execute();
    }

    private void initData() {
        user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
        cartoonVos = new ArrayList<CartoonVo>();
        storyCollectionItems = new ArrayList<StoryCollectionItem>();
    }

    private void initRefreshListener() {
        pullToRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.frequencye_device_stateview:
                Intent intent = new Intent();
                // Uses the global login flag. Without login the user is sent to LoginActivity
                // instead. SINGLE_TOP reuses the target if it is already on top.
                if (LeConfig.isLogin) {
                    intent.setClass(TabTellStoryActivity.this, DevicePropertyActivity.class);
                } else {
                    intent.setClass(TabTellStoryActivity.this, LoginActivity.class);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;

            case R.id.tab_tellstory_search:
                if (LeConfig.isLogin) {
                    Intent tAIntent = new Intent(TabTellStoryActivity.this, SearchActivity.class);
                    // The "type" extra with value "story" is what SearchActivity receives for this
                    // tab.
                    tAIntent.putExtra("type", "story");
                    startActivity(tAIntent);
                } else {
                    Intent loginIntent = new Intent(TabTellStoryActivity.this, LoginActivity.class);
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(loginIntent);
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period is tracked under the class
        // name.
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
        // Unbinding happens on every destroy. The listener removal runs only when the connection
        // has stored a service reference.
        unbindService(serviceConnection);
        if (socketService != null) {
            socketService.removeDeviceStateListener(this);
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Ends the pull-to-refresh at once; nothing is reloaded.
        pullToRefreshLayout.refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }

    @Override
    public void onBannerSelect(LeBanner banner) {
    }

    @Override
    public void onRemoteLogin() {

    }

    @Override
    public void onConnectionChanged(boolean isConnected) {

    }

    @Override
    public void onPowerChanged(int power) {

    }

    @Deprecated
    @Override
    public void onPlayPause() {

    }

    @Deprecated
    @Override
    public void onPlayResume() {

    }

    @Override
    public void onPlayMedia(PlayState state, MediaType type, JSONObject jsonObject) {

        // Any state other than Playing, including pauses and stops, switches the indicator to not
        // playing.
        if (state.equals(PlayState.Playing)) {
            device_stateview.setPlaying(true);
        } else {
            device_stateview.setPlaying(false);
        }
    }

    @Override
    public void onPlayPrevFailed() {

    }

    @Override
    public void onPlayNextFailed() {

    }

    @Override
    public void onUpgrade(int percent) {

    }

    @Override
    public void onCheckDeviceVersion(String version) {

    }

    @Override
    public void onReceivedVoiceMessage(String text) {

    }
}
