/*
 * Shows an animation tab: a pull-to-refresh list with a banner pager as its header, cartoon
 * collections loaded in the background, and a bound socket service that reports device play state.
 * onActivityCreated runs initViews, then loadBanners, then bindSocketService; loadBanners uses a
 * cached banner JSON string if one exists and otherwise starts an Rx request chain. The public
 * static accessors take the fragment as an argument so that classes outside this one can read and
 * write its private fields. Banner taps are routed by the banner's catalog string to detail
 * screens or to a web slider, and onPlayMedia switches the device-state view between playing and
 * idle.
 */
package com.letv.xiaoxiaoban.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.BaseActivity;
import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;
import com.letv.xiaoxiaoban.activity.LoginActivity;
import com.letv.xiaoxiaoban.activity.PrivatechannelActivity;
import com.letv.xiaoxiaoban.activity.RadioDetailActivity;
import com.letv.xiaoxiaoban.activity.SearchActivity;
import com.letv.xiaoxiaoban.activity.SliderActivity;
import com.letv.xiaoxiaoban.adapter.BannerAdapter;
import com.letv.xiaoxiaoban.enums.MediaType;
import com.letv.xiaoxiaoban.enums.PlayState;
import com.letv.xiaoxiaoban.model.CartoonCollectionItem;
import com.letv.xiaoxiaoban.model.LeBanner;
import com.letv.xiaoxiaoban.model.LeRadioList;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import rx.util.async.Async;
import com.letv.xiaoxiaoban.service.DeviceStateListener;
import com.letv.xiaoxiaoban.service.LeSocketManagerService;
import com.letv.xiaoxiaoban.util.ACache;
import com.letv.xiaoxiaoban.util.CommonUtil;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.view.RefreshableView;
import com.letv.xiaoxiaoban.view.ViewPager;
import com.letv.xiaoxiaoban.view.visualizer.FrequencyDistributionBarView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.droidparts.annotation.inject.InjectView;
import org.json.JSONObject;

import unnamed.CartoonCollectionAdapter;
import unnamed.OnBannerSelectListener;
import unnamed.SocketServiceConnection;
import unnamed.CartoonDetailTask;
import unnamed.StoryDetailTask;
import unnamed.BannerScrollHandler;
import unnamed.BannerTouchListener;
import unnamed.BannerRequestCallable;
import unnamed.ResponseCheckFunction;
import unnamed.BannerRefreshAction;
import unnamed.BannerResultConsumer;
import unnamed.HideViewCallback;
import unnamed.CartoonCollectionLoader;
import unnamed.PageTracker;

/**
 * Of the listener callbacks implemented here, only banner selection, clicks, refresh and
 * onPlayMedia do any work; the rest have empty bodies.
 */
@SuppressLint({"InflateParams", "HandlerLeak" })
public class TabAnimationFragment extends BaseFragment implements OnBannerSelectListener, MediaPlayer.OnCompletionListener,
		View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, DeviceStateListener,RefreshableView.RefreshListener {

	private final boolean autoPlay = false;

	private static final String TAG = TabAnimationFragment.class
			.getSimpleName();

	private ScheduledExecutorService scheduler;

	private BannerAdapter bannerAdapter;

	private ACache cache;

	private LeRadioList radioList;
	private List<LeBanner> banners;
	private LeUser user;

	private ArrayList<CartoonCollectionItem> cartoonItems;

	public DisplayImageOptions displayImageOptions;

	@InjectView(id = R.id.list_radio_category)
	private ListView mCatelogListView;

	private FrameLayout headerFrame;

	private ViewPager bannerPager; // 广告位
	private LinearLayout indicatorLayout; // 圆点
	private ImageView headerImage;
	private CartoonCollectionAdapter catalogAdapter;

	@InjectView(id = R.id.refreshview_radio,click = false)
	private RefreshableView mRefreshableView;
	// loadBanners sets this to true before any result arrives, and onRefresh reads it to decide
	// whether to reload; setBannerLoaded is the only other way it changes.
	private boolean bannerLoaded;

	@InjectView(id = R.id.img_search, click = true)
	private TextView img_search_layout;
	
	@InjectView(id = R.id.device_state,click = true)
	private FrequencyDistributionBarView mDeviceStateView;
	
	private TabAnimationFragment instance;
	@InjectView(id = R.id.device_state, click = true)
	private FrequencyDistributionBarView device_stateview;
	View headerView;
	private LeSocketManagerService socketService;

	// Built in the constructor, bound to the service in onActivityCreated and unbound in
	// onDestroy, so the same instance is used for both calls.
	private final ServiceConnection serviceConnection;
	// Carries the banner auto-scroll message (what = 1) that showBanners schedules, and message 3,
	// which loadBanners posts after reading cached banners.
	@SuppressLint("HandlerLeak")
	private final Handler handler;

	public TabAnimationFragment() {
		serviceConnection = new SocketServiceConnection(this);
		handler = new BannerScrollHandler(this);
	}

	// The activity argument is not stored; this builds the same connection and handler as the
	// no-argument constructor.
	public TabAnimationFragment(BaseActivity context) {
		serviceConnection = new SocketServiceConnection(this);
		handler = new BannerScrollHandler(this);
	}

	// Each static accessor takes the fragment explicitly, so code outside this class can reach its
	// private fields without it exposing instance getters.
	public static RefreshableView getRefreshableView(TabAnimationFragment fragment) {
		return fragment.mRefreshableView;
	}

	public static ViewPager getBannerPager(TabAnimationFragment fragment) {
		return fragment.bannerPager;
	}

	public static ImageView getHeaderImage(TabAnimationFragment fragment) {
		return fragment.headerImage;
	}

	public static void setBannerLoaded(TabAnimationFragment fragment, boolean bannerLoaded) {
		fragment.bannerLoaded = bannerLoaded;
	}

	public static void setCartoonItems(TabAnimationFragment fragment, ArrayList<CartoonCollectionItem> cartoonItems) {
		fragment.cartoonItems = cartoonItems;
	}

	public static ArrayList<CartoonCollectionItem> getCartoonItems(TabAnimationFragment fragment) {
		return fragment.cartoonItems;
	}

	public static void setUser(TabAnimationFragment fragment, LeUser user) {
		fragment.user = user;
	}

	public static LeUser getUser(TabAnimationFragment fragment) {
		return fragment.user;
	}

	public static BannerAdapter getBannerAdapter(TabAnimationFragment fragment) {
		return fragment.bannerAdapter;
	}

	public static void setBanners(TabAnimationFragment fragment, List<LeBanner> banners) {
		fragment.banners = banners;
	}

	public static LeSocketManagerService getSocketService(TabAnimationFragment fragment) {
		return fragment.socketService;
	}

	public static void setSocketService(TabAnimationFragment fragment, LeSocketManagerService socketService) {
		fragment.socketService = socketService;
	}

	public static void callShowBanners(TabAnimationFragment fragment) {
		fragment.showBanners();
	}

	public static Handler getHandler(TabAnimationFragment fragment) {
		return fragment.handler;
	}

	public static ACache getCache(TabAnimationFragment fragment) {
		return fragment.cache;
	}

	public static void callLoadCartoonsAsync(TabAnimationFragment fragment) {
		fragment.loadCartoonsAsync();
	}

	// BIND_AUTO_CREATE starts the service if it is not already running; socketService stays null
	// until something assigns it through setSocketService.
	private void bindSocketService() {
		Intent intent = new Intent(getActivity(), LeSocketManagerService.class);
		getActivity().bindService(intent, serviceConnection,
				Context.BIND_AUTO_CREATE);
	}

	// The device-state listener is removed only when socketService was set; otherwise only the
	// binding is released.
	private void unbindSocketService() {
		getActivity().unbindService(serviceConnection);
		if (socketService != null) {
			socketService.removeDeviceStateListener(this);
		}
	}

	@Override
	public View createView(Bundle saveInstance, LayoutInflater inflater,
			ViewGroup container) {
		// The layout is inflated with attachToRoot false, and mRefreshableView is assigned
		// directly here so initViews can configure it.
		View rootView = LayoutInflater.from(context).inflate(
				R.layout.fragment_catalog_new, container,false);
		mRefreshableView = (RefreshableView) rootView.findViewById(R.id.refreshview_radio);
		return rootView;
	}

	// Expects the injected views and mRefreshableView to be set already, which is why
	// onActivityCreated calls it rather than createView.
	private void initViews() {
		instance = this;
		cache = ACache.get(getActivity());
		mRefreshableView.setRefreshEnabled(true);
		mRefreshableView.setRefreshListener(this, 0);
		mRefreshableView.bringToFront();
		img_search_layout.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
		displayImageOptions = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.default_image_fail)
				.cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		// 初始化Universal Image Loader
		ImageLoaderConfiguration imageConfig = new ImageLoaderConfiguration.Builder(
				getActivity()).writeDebugLogs().build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(imageConfig);

		// Falls back from the app's current user to the one stored in preferences; onResume
		// repeats the same lookup.
		user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		if(user == null){
			user = LePreference.getInstance_2().getLeUser();
		}

		scheduler = Executors.newScheduledThreadPool(1);

		headerView = View.inflate(getActivity(), R.layout.radio_new_header,
				null);
		headerFrame = (FrameLayout) headerView
				.findViewById(R.id.radiofragment_header);
		bannerPager = (ViewPager) headerView.findViewById(R.id.banner_pager);
		indicatorLayout = (LinearLayout) headerView
				.findViewById(R.id.banner_inindicator_image_layout);
		headerImage = (ImageView) headerView.findViewById(R.id.new_img_header);
		// The header is added here, before updateCatalog ever calls setAdapter, which older
		// platform ListView versions require.
		mCatelogListView.addHeaderView(headerView);

		bannerPager.setOnCustomTouchListener(new BannerTouchListener(this));
		setupBannerAdapter();
	}

	// Does nothing when banners is null or empty; otherwise it hands the list to the adapter and
	// restarts the auto-scroll timer.
	private void showBanners() {
		if (banners != null && !banners.isEmpty()) {
			bannerAdapter.setBanners(banners);
			// Starts at 100 times the banner count, so with 4 banners the pager opens at page 400,
			// a multiple of the count far from position zero.
			bannerPager.setCurrentItem(100 * banners.size());
			// Removing any pending message 1 before scheduling another keeps repeated calls from
			// stacking several 5-second timers.
			handler.removeMessages(1);
			handler.sendEmptyMessageDelayed(1, 5000);

			if (!banners.isEmpty()) {
				bannerPager.setVisibility(View.VISIBLE);
				indicatorLayout.setVisibility(View.VISIBLE);
			} else if (banners.size() <= 1) {
				indicatorLayout.setVisibility(View.GONE);
			}
		}
	}

	// A cache hit deserializes the stored JSON into LeBanner objects, posts message 3 and starts
	// the cartoon load right away; an empty or missing cache entry goes to the network instead.
	private void loadBanners() {
		bannerLoaded = true;
		bannerPager.setVisibility(View.VISIBLE);
		indicatorLayout.setVisibility(View.VISIBLE);
		String json = cache.getAsString("TabAnimationFragmentBanner");
		if (Tools.isNotEmpty(json)) {
			banners = JsonSerializer.getInstance().deserialize(json,
					ArrayList.class, LeBanner.class);
			if (handler != null) {
				handler.sendEmptyMessage(3);
			}
			loadCartoonsAsync();
		} else {
			fetchBanners();
		}
	}

	// Async.start runs the request callable asynchronously; the filter lets through only responses
	// that ResponseCheckFunction accepts, BannerRefreshAction runs when the stream completes, and
	// BannerResultConsumer receives each accepted result.
	private void fetchBanners() {
		Async.start(new BannerRequestCallable(this))
				// 检查请求结果 接口返回成功
				.filter(new ResponseCheckFunction(this))
				.doOnCompleted(new BannerRefreshAction(this))
				.subscribe(new BannerResultConsumer(this));
	}

	// Needs bannerPager and indicatorLayout, so it must run after initViews has looked them up
	// from the header view.
	private void setupBannerAdapter() {
		bannerAdapter = new BannerAdapter(context, bannerPager);
		bannerAdapter.setOnBannerSelectListener(this);
		bannerAdapter.setIndicatorLayout(indicatorLayout);
		bannerPager.setAdapter(bannerAdapter);

		bannerAdapter.setHideViewCallback(new HideViewCallback(this));

		if (headerFrame != null) {
			// 获得焦点
			headerFrame.setFocusable(true);
			headerFrame.setFocusableInTouchMode(true);
			headerFrame.requestFocus();
		}
	}

	// initViews comes first because loadBanners uses cache, bannerPager and indicatorLayout, which
	// are all set there.
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		loadBanners();
		bindSocketService();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		// Logged-in users go to search with type "album"; everyone else is sent to login, with
		// SINGLE_TOP so an existing login screen on top is reused.
		case R.id.img_search:
			if(LeConfig.isLogin){
				//跳转至专辑搜索
				Intent intent_ = new Intent(getActivity(),SearchActivity.class);
				intent_.putExtra("type","album");
				startActivity(intent_);
			}else{
				Intent intent_ = new Intent(getActivity(),LoginActivity.class);
				intent_.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent_);
				
			}
			break;
		case R.id.device_state://设备状态view
			Intent intent__ = new Intent(getActivity(),DevicePropertyActivity.class);
			startActivity(intent__);
			break;
		case R.id.animation_image:
			intent.setClass(getActivity(), PrivatechannelActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onResume() {
		super.onResume();
		PageTracker.onPageStart(TAG);
		user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		if(user == null){
			user = LePreference.getInstance_2().getLeUser();
		}
		//获得焦点
		if(Tools.isNotEmpty(headerFrame)){
			headerFrame.requestFocus();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		PageTracker.onPageEnd(TAG); 
	}

	// Each call creates and executes a new task around a new CartoonCollectionLoader; no earlier
	// task is cancelled.
	private void loadCartoonsAsync() {
		// 异步
		CustomAsyncTask asyncTask = new CustomAsyncTask(getActivity(),
				new CartoonCollectionLoader(this));
		asyncTask.execute();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unbindSocketService();
	}

	// banner_id is always added to the intent, whether the extras come from buildRadioBundle or
	// only the id is passed.
	private void openRadioDetail(int entity_id, int banner_id) {
		Intent intent = new Intent();
		Bundle bundle = buildRadioBundle(entity_id);
		// radioList is never loaded here, so without a matching entry only the id is passed.
		if (bundle != null) {
			intent.putExtras(bundle);
		} else {
			intent.putExtra("id", entity_id);
		}
		intent.putExtra("banner_id", banner_id);
		intent.setClass(getActivity(), RadioDetailActivity.class);
		startActivity(intent);
		 getActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
	}

	private void openBook(int entity_id, int banner_id) {
	}

	private void openAlbum(int entity_id, int banner_id) {
		new CartoonDetailTask(this, banner_id, entity_id).execute();
	}

	// Checks the app's current user only, not the preference fallback held in user, so without a
	// current user nothing opens.
	private void openStory(int entity_id, int banner_id) {
		if (LeXiaoXiaoBanApp.getInstance().getCurrentUser() != null) {
			new StoryDetailTask(this, banner_id, entity_id).execute();
		}
	}

	// Linear search that returns the first entry whose id matches; it returns null when radioList
	// is null or nothing matches.
	private Bundle buildRadioBundle(int entity_id) {
		if (radioList != null) {
			for (int i = 0; i < radioList.getData().size(); i++) {
				int id = radioList.getData().get(i).getId();
				if (id == entity_id) {
					Bundle bundle = new Bundle();
					bundle.putInt("id", id);
					bundle.putString("author", radioList.getData().get(i)
							.getAuthor());
					// The key is spelled "tittle", so the receiving screen has to read it with
					// that exact spelling.
					bundle.putString("tittle", radioList.getData().get(i)
							.getName());
					// pic2 is stored as a relative path, so HTTP_DOMAIN is prepended; a pic2 of
					// "a.jpg" becomes HTTP_DOMAIN + "a.jpg".
					bundle.putString(
							"pic2",
							HttpUtils.HTTP_DOMAIN
									+ radioList.getData().get(i).getPic2());
					bundle.putString("content", radioList.getData().get(i)
							.getContent());
					bundle.putInt("sumcount", radioList.getData().get(i)
							.getSumcount());
					bundle.putInt("sumhit", radioList.getData().get(i)
							.getSumhit());
					bundle.putInt("sumzan", radioList.getData().get(i)
							.getSumzan());
					bundle.putString("type", radioList.getData().get(i)
							.getType());
					return bundle;
				}
			}
		}
		return null;
	}

	@Override
	public void onBannerSelect(LeBanner banner) {
		if (user != null) {
			Intent intent = new Intent();
			int entity_id = banner.getEntity_id();
			String catalog = banner.getCatalog();
			switch (catalog) {
			case "episode":
				openRadioDetail(entity_id, banner.getId());
				break;
			case "book":
				openBook(entity_id, banner.getId());
				break;
			case "album":
				if (user != null) {
					openAlbum(banner.getEntity_id(), banner.getId());
				}
				break;
			case "story":
				openStory(entity_id, banner.getId());
				break;
			// Opens the slider only when the link is non-empty, whereas the default branch passes
			// the link through unchecked.
			case "html":
				String banner_url = banner.getLink_url();
				if (!Tools.isEmpty(banner_url)) {
					intent.putExtra("link", banner_url);
					intent.setClass(getActivity(), SliderActivity.class);
					startActivity(intent);
					 getActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
				}
				break;
			default:
				intent.putExtra("link", banner.getLink_url());
				intent.setClass(getActivity(), SliderActivity.class);
				startActivity(intent);
				 getActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
				break;
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	/**
	 * 播放结束
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
	}

	// Each call binds cartoonItems to a new adapter, since setCartoonItems swaps the list on
	// every load.
	public void updateCatalog() {
		catalogAdapter = new CartoonCollectionAdapter(context,
				cartoonItems);
		// Replacing the adapter rebuilds every row; the header view added in initViews stays
		// attached to the list.
		mCatelogListView.setAdapter(catalogAdapter);
		// 获得焦点
		headerFrame.setFocusable(true);
		headerFrame.setFocusableInTouchMode(true);
		headerFrame.requestFocus();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onRefresh(RefreshableView view) {
		// Because loadBanners sets bannerLoaded at once, every pull after the first ends
		// immediately unless setBannerLoaded(false) has been called in between.
		if (bannerLoaded) {
			mRefreshableView.finishRefresh();
		} else {
			if(cache!=null){
				cache.remove("TabAnimationFragmentBanner");
			}
			loadBanners();
		}
	}

	@Override
	public void onRemoteLogin() {
	}

	@Override
	public void onConnectionChanged(boolean hasConnected) {
	}

	@Override
	public void onPowerChanged(int power) {
	}

	@Override
	public void onUpgrade(int i) {
	}

	@Override
	public void onCheckDeviceVersion(String response) {
	}

	@Override
	public void onPlayPrevFailed() {

	}

	@Override
	public void onPlayNextFailed() {

	}

	@Override
	@Deprecated
	public void onPlayPause() {

	}

	@Override
	@Deprecated
	public void onPlayResume() {

	}

	@Override
	public void onReceivedVoiceMessage(String msg) {
	}

	@Override
	public void onPlayMedia(PlayState state, MediaType mediaType,
			JSONObject mediaObject) {
		if (state.equals(PlayState.Playing)){
			device_stateview.setPlaying(true);
		}else{
			device_stateview.setPlaying(false);
		}
	}

}
