/*
 * Shows one album's episode list with its cover, a blurred backdrop, a details dialog and a rating
 * dialog, and forwards play and download requests to a device through a bound
 * LeSocketManagerService. onCreate binds the service, reads the intent extras, registers a
 * broadcast receiver, and then starts two background tasks: one for the collection and one for the
 * first page of episodes. Those task and listener objects reach this activity's private state
 * through the static accessors. The shared state is albumItems, pageIndex, adapter and collection.
 * Results come back through setCollection, bindCollection and updateStoryList, and onDestroy
 * releases the service binding and the receiver.
 */
package com.letv.xiaoxiaoban.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.enums.MediaType;
import com.letv.xiaoxiaoban.enums.PlayState;
import com.letv.xiaoxiaoban.model.AlbumCollectionItem;
import com.letv.xiaoxiaoban.model.AlbumItem;
import com.letv.xiaoxiaoban.model.CartoonVo;
import com.letv.xiaoxiaoban.model.DownloadProgress;
import com.letv.xiaoxiaoban.model.DownloadStateModel;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.model.PlaylistItem;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.pulltorefresh.PullToRefreshLayout;
import com.letv.xiaoxiaoban.service.DeviceStateListener;
import com.letv.xiaoxiaoban.service.DownloadStateListener;
import com.letv.xiaoxiaoban.service.LeSocketManagerService;
import com.letv.xiaoxiaoban.util.BlurTransformation;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.DateUtils;
import com.letv.xiaoxiaoban.util.ImageLoader;
import com.letv.xiaoxiaoban.util.RoundedTransformation;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.view.swipemenu.SwipeMenuListView;
import com.letv.xiaoxiaoban.view.visualizer.FrequencyDistributionBarView;
import com.letv.xiaoxiaoban.widget.CustomDetailDialog;
import com.letv.xiaoxiaoban.widget.CustomMarkingDialog;
import com.letv.xiaoxiaoban.widget.VerticalSeekBar;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;
import org.json.JSONObject;

import unnamed.StoryDetailServiceConnection;
import unnamed.StoryDetailImageCallback;
import unnamed.BlurCoverTarget;
import unnamed.StoryDetailClickListener;
import unnamed.StoryDetailDismissListener;
import unnamed.StoryDetailCancelListener;
import unnamed.RatingThanksListener;
import unnamed.PushPlayTask;
import unnamed.PlayStateReceiver;
import unnamed.StoryDetailRefreshListener;
import unnamed.EpisodeListTask;
import unnamed.DownloadFavoriteTask;
import unnamed.StoryMenuCreator;
import unnamed.StoryMenuClickListener;
import unnamed.StoryMenuSwipeListener;
import unnamed.StoryDetailLoadTask;
import unnamed.AlbumListAdapter;
import unnamed.AlbumActionListener;

@SuppressLint("ClickableViewAccessibility")
public class StoryDetailActivity extends BaseActivity implements
		AlbumActionListener, View.OnClickListener,
		AdapterView.OnItemClickListener, DeviceStateListener,
		DownloadStateListener, VerticalSeekBar.OnSeekBarChangeListener {

	/**
	 * Public, and filled from the "cartoon" extra only when the intent carries no usable "id"
	 * extra.
	 */
	public CartoonVo cartoon;
	private LeSocketManagerService socketService;

	/**
	 * Set from the "id" extra; when that extra is missing or -1 the field keeps its default of 0.
	 */
	private int albumId;
	/**
	 * Filled by bindCollection, and sent by sendDownload as the activity-level catalog next to the
	 * caller's own catalog.
	 */
	private String catalog;
	public boolean refreshing = false;
	public int pendingEpisodeId = -2;

	/**
	 * Page counter, starting at 1; scrollToItem advances it when the requested sort position lies
	 * beyond the rows loaded so far.
	 */
	private int pageIndex = 1;

	/**
	 * scrollToItem sets this back to false before it fetches another page.
	 */
	public boolean loadingMore = false;
	// 排序order ｜ -1
	private int sortIndex = -1;

	private ArrayList<AlbumItem> cachedItems = null;
	/**
	 * Created empty in initData before any task starts, so scrollToItem and onItemClick never
	 * index a null list; onItemClick reads it by row position.
	 */
	private ArrayList<AlbumItem> albumItems = null;
	/**
	 * Stays null until the first refreshStoryList call, and refreshStoryList uses that null to
	 * decide whether to run its one-time list setup.
	 */
	private AlbumListAdapter adapter;

	/**
	 * Held in a final field so that unbindService receives the same connection object that
	 * bindService registered.
	 */
	private final ServiceConnection serviceConnection = new StoryDetailServiceConnection(this);

	@InjectView(id = R.id.story_listpull, click = false)
	private SwipeMenuListView storylist;

	@InjectView(id = R.id.storylist_pulllayout, click = false)
	private PullToRefreshLayout storylistPullLayout;

	@InjectView(id = R.id.tv_title_topbar, click = false)
	private TextView title;

	@InjectView(id = R.id.btn_back, click = true)
	private View back;

	@InjectView(id = R.id.story_cover, click = false)
	private ImageView img_cover;

	@InjectView(id = R.id.device_state_layout, click = true)
	private RelativeLayout mDeviceLayout;

	@InjectView(id = R.id.device_stateview, click = true)
	private FrequencyDistributionBarView device_stateview;

	@InjectView(id = R.id.radio_tab2, click = false)
	private RadioButton mTab2;

	@InjectView(id = R.id.blur, click = false)
	private RelativeLayout mCoverBlurLayout;
	@InjectView(id = R.id.img_marking, click = true)
	private ImageView mMarkingImg;

	/**
	 * Both dialog references are kept so that the dialog already on screen can be dismissed before
	 * a new one replaces it.
	 */
	private CustomDetailDialog detailDialog;
	private CustomMarkingDialog markingDialog;

	/**
	 * Copied out of the collection by bindCollection and read later when the details dialog is
	 * built.
	 */
	private String description, createdAt, coverUrl, ageInterval;
	private int bannerId;
	private int playCount;
	int loadCount = 0;

	/**
	 * Initialised from the application's current user in initData; the helpers can replace it
	 * through setUser.
	 */
	private LeUser user;
	private AlbumCollectionItem collection;
	private ImageLoader imageLoader;

	// Accessors for the helper classes that work on this activity
	public static ImageView getCoverImage(StoryDetailActivity activity) {
		return activity.img_cover;
	}

	public static RelativeLayout getCoverBlurLayout(StoryDetailActivity activity) {
		return activity.mCoverBlurLayout;
	}

	public static PullToRefreshLayout getPullLayout(StoryDetailActivity activity) {
		return activity.storylistPullLayout;
	}

	public static SwipeMenuListView getStoryList(StoryDetailActivity activity) {
		return activity.storylist;
	}

	public static String getCoverUrl(StoryDetailActivity activity) {
		return activity.coverUrl;
	}

	public static void setCollection(StoryDetailActivity activity,
			AlbumCollectionItem collection) {
		activity.collection = collection;
	}

	public static void setUser(StoryDetailActivity activity, LeUser user) {
		activity.user = user;
	}

	public static LeUser getUser(StoryDetailActivity activity) {
		return activity.user;
	}

	public static int getAlbumId(StoryDetailActivity activity) {
		return activity.albumId;
	}

	public static String getCatalog(StoryDetailActivity activity) {
		return activity.catalog;
	}

	public static void setImageLoader(StoryDetailActivity activity,
			ImageLoader imageLoader) {
		activity.imageLoader = imageLoader;
	}

	public static ImageLoader getImageLoader(StoryDetailActivity activity) {
		return activity.imageLoader;
	}

	public static LeSocketManagerService getSocketService(
			StoryDetailActivity activity) {
		return activity.socketService;
	}

	public static void setSocketService(StoryDetailActivity activity,
			LeSocketManagerService socketService) {
		activity.socketService = socketService;
	}

	public static AlbumListAdapter getAdapter(StoryDetailActivity activity) {
		return activity.adapter;
	}

	public static void setPageIndex(StoryDetailActivity activity, int pageIndex) {
		activity.pageIndex = pageIndex;
	}

	public static int getPageIndex(StoryDetailActivity activity) {
		return activity.pageIndex;
	}

	public static ArrayList<AlbumItem> getCachedItems(StoryDetailActivity activity) {
		return activity.cachedItems;
	}

	public static ArrayList<AlbumItem> getAlbumItems(StoryDetailActivity activity) {
		return activity.albumItems;
	}

	/**
	 * initData has to run before startLoading and fetchStories, because it creates the item lists
	 * and reads albumId, which the tasks read through the accessors. The two tasks are started
	 * back to back, so they can finish in either order.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903251);
		hideRootView();
		bindSocketService();
		initData();
		setupCoverClick();
		startLoading();
		fetchStories(false);
		storylistPullLayout
				.setOnRefreshListener(new StoryDetailRefreshListener(this));

	}

	/**
	 * BIND_AUTO_CREATE starts the service if it is not already running; the call returns at once,
	 * and socketService stays null until a helper stores it with setSocketService.
	 */
	private void bindSocketService() {
		// service connection
		Intent intent = new Intent(this, LeSocketManagerService.class);
		bindService(intent, serviceConnection, BIND_AUTO_CREATE);
	}

	/**
	 * The device listener is removed only when a service reference was actually stored.
	 */
	private void unbindSocketService() {
		unbindService(serviceConnection);
		if (socketService != null) {
			socketService.removeDeviceStateListener(this);
		}
	}

	public static void loadStories(StoryDetailActivity activity,
			boolean loadMore) {
		activity.fetchStories(loadMore);
	}

	/**
	 * Each call wraps a new EpisodeListTask in its own CustomAsyncTask; the loadMore flag is
	 * handed through unchanged.
	 */
	private void fetchStories(boolean loadMore) {
		CustomAsyncTask task = new CustomAsyncTask(this, new EpisodeListTask(
				this, loadMore));
		task.execute();
	}

	/**
	 * The row position indexes albumItems directly. The animated row is cleared with -1 before the
	 * tapped row is marked as selected and pushed for playback.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AlbumItem item = albumItems.get(position);
		adapter.setAnimatedPosition(-1);
		adapter.setSelectedPosition(position);
		playAlbum(item.id);
	}

	/**
	 * The yyyy-MM-dd text in the device's default time zone serves as the SharedPreferences key,
	 * so every calendar day gets its own playlist entry.
	 */
	private String getTodayDate() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(new Date());
	}

	/***
	 * 播单中是否已包含该曲目
	 */
	private boolean containsEpisode(List<PlaylistItem> items, PlaylistItem item) {
		// Entries match on EpisodeId alone. When Tools.isNotEmpty rejects the list, the loop is
		// skipped and the method reports false.
		if (Tools.isNotEmpty(items))
			for (PlaylistItem playlistItem : items) {
				if (playlistItem.EpisodeId == item.EpisodeId) {
					return true;
				}
			}

		return false;

	}

	/**
	 * The playlist lives in the "com.letv.playlist" preferences as a JSON array under today's
	 * date. The new item goes first and the stored items follow, so adding C to [A, B] saves [C,
	 * A, B]. An EpisodeId that is already stored shows a toast and returns without writing
	 * anything. A non-numeric order string makes Integer.parseInt throw NumberFormatException.
	 */
	private void saveToPlaylist(int episodeId, String subTitle,
			String collectionTitle, String addedTime, String timeRange,
			String order) {
		PlaylistItem item = new PlaylistItem();
		item.EpisodeId = episodeId;
		// AddedTime stores today's date, which is the same key that the list is saved under.
		item.AddedTime = getTodayDate();
		item.SubTitle = subTitle;
		item.Order = Integer.parseInt(order);
		item.TimeRange = timeRange;
		item.CollectionTitle = collectionTitle;
		SharedPreferences playPref = getSharedPreferences("com.letv.playlist",
				MODE_PRIVATE);

		String playlist = playPref.getString(getTodayDate(), "");
		List<PlaylistItem> currentItems = null;
		List<PlaylistItem> items = new ArrayList<PlaylistItem>();
		items.add(item);
		if (Tools.isNotEmpty(playlist)) {
			currentItems = (List<PlaylistItem>) JsonSerializer
					.getInstance().deserialize(playlist, ArrayList.class,
							PlaylistItem.class);

			if (containsEpisode(currentItems, item)) {
				DateUtils.showToast(this, "已经加入过了!");
				return;
			} else {
				items.addAll(currentItems);

			}
		}
		String playlistJson = JsonSerializer.getInstance().serialize(items);
		playPref.edit().putString(getTodayDate(), playlistJson).apply();
		DateUtils.showToast(this, "添加成功");

	}

	/**
	 * fromAction tells the task which action the request came from: the download callback passes 1
	 * and the share callback passes 3.
	 */
	private void requestEpisodes(int targetId, int fromAction) {
		CustomAsyncTask task = new CustomAsyncTask(this,
				new DownloadFavoriteTask(this, fromAction, targetId));
		task.execute();
	}

	/**
	 * The detail action of a row adds that episode to today's local playlist.
	 */
	@Override
	public void onAlbumDetail(int targetId, String title, String albumName,
			String addedTime, String duration, String order) {
		saveToPlaylist(targetId, title, albumName, addedTime, duration, order);
	}

	@Override
	public void onAlbumPlay(int targetId, String title, String addedTime,
			String subTitle, String subTitle3) {
		// Opens the playlist screen; the two numbers passed to overridePendingTransition are
		// animation resource ids.
		startActivity(new Intent(this, MyPlaylistActivity.class));
		overridePendingTransition(2130968610, 2130968611);
	}

	@Override
	public void onAlbumDownload(int targetId, String title, String addedTime,
			String subTitle, String subTitle3) {
		requestEpisodes(targetId, 1);
	}

	@Override
	public void onAlbumShare(int targetId, String title, String addedTime,
			String subTitle, String subTitle3) {
		requestEpisodes(targetId, 3);
	}

	@Override
	public void onAlbumComment(int targetId, String title, String addedTime,
			String subTitle, String subTitle3) {

	}

	/**
	 * Tapping a row opens that row's swipe menu with animation instead of starting playback.
	 */
	@Override
	public void onAlbumItemClick(int position, AlbumItem item, View view) {
		storylist.smoothOpenMenu(position, true);
	}

	public static void refreshMenuCreator(StoryDetailActivity activity) {
		activity.initMenuCreator();
	}

	/**
	 * A new StoryMenuCreator is installed on every call, so refreshMenuCreator lets helpers
	 * rebuild the row menus after the data changes.
	 */
	private void initMenuCreator() {

		StoryMenuCreator menuCreator = new StoryMenuCreator(this);
		storylist.setMenuCreator(menuCreator);

	}

	public static void requestDownload(StoryDetailActivity activity,
			String userId, String machineId, AlbumItem albumItem,
			String catalog) {
		activity.sendDownload(userId, machineId, albumItem, catalog);
	}

	/**
	 * Nothing is sent while the service reference is still unset or the item is null.
	 */
	private void sendDownload(String userId, String machineId,
			AlbumItem albumItem, String catalog) {
		if (socketService != null && albumItem != null) {
			socketService.sendDownloadCmd(userId, machineId, albumItem,
					this.catalog, catalog);
		}
	}

	public static void updateStoryList(StoryDetailActivity activity,
			boolean loadMore) {
		activity.refreshStoryList(loadMore);
	}

	/**
	 * On the first call this wires up the adapter, the menu creator, the menu-click, swipe and
	 * item-click listeners, and then scrolls to the "sort" position from the intent. A sort value
	 * above 0 is 1-based, so sort 5 selects row 4; a value of 0 or less, including the default -1,
	 * selects row 0.
	 */
	private void refreshStoryList(boolean loadMore) {

		if (adapter == null) {
			adapter = new AlbumListAdapter(albumItems, this);
			adapter.setItemActionListener(this);
			storylist.setAdapter(adapter);
			initMenuCreator();
			storylist
					.setOnMenuItemClickListener(new StoryMenuClickListener(this));

			// 左右滑动事件
			storylist.setOnSwipeListener(new StoryMenuSwipeListener(this));
			storylist.setOnItemClickListener(this);
			if (sortIndex > 0)
				scrollToItem(sortIndex - 1);
			else
				scrollToItem(0);

		} else {
			// A later call leaves the listeners as they are. After a load-more it jumps to the
			// last row; otherwise it scrolls back to the sort position.
			adapter.notifyDataSetChanged();
			if (loadMore) {
				storylist.setSelection(albumItems.size() - 1); // 加载更多，将焦点定位到最下面
			} else {
				// -1 没有参数 其他为 sort
				if (sortIndex > 0)
					scrollToItem(sortIndex - 1);
				else
					scrollToItem(0);
			}
			// Requires collection to be set. Both finish calls receive 7 once the loaded count
			// equals collection.getTotal(), and 0 in every other case.
			if (albumItems != null && albumItems.size() == collection.getTotal()) {
				storylistPullLayout
						.refreshFinish(7);
				storylistPullLayout
						.loadmoreFinish(7);

			} else {
				storylistPullLayout
						.refreshFinish(0);

				storylistPullLayout
						.loadmoreFinish(0);
			}
		}
	}

	/**
	 * The loading dialog is shown before the collection task starts.
	 */
	private void startLoading() {
		showLoadingDialog("加载中..");
		CustomAsyncTask task = new CustomAsyncTask(this,
				new StoryDetailLoadTask(this));
		task.execute();
	}

	/**
	 * Requires collection to have been set through setCollection. The fields copied here feed
	 * showDetailDialog, and the catalog feeds sendDownload.
	 */
	public void bindCollection() {
		title.setText(collection.getName());
		description = collection.getDescription();
		playCount = collection.getPlay_count();
		createdAt = collection.getCreated_at();
		ageInterval = collection.getAge_interval();
		coverUrl = collection.getCover();
		catalog = collection.getCatalog();
		String imageUrl = collection.getScreenshot();

		// The cover is drawn with rounded corners of radius 16 and margin 16, and the same
		// drawable serves as both the placeholder and the error image.
		int radius = 16;
		int margin = 16;
		Picasso.with(this)

				.load(coverUrl)
				.placeholder(getResources().getDrawable(2130837704))
				.error(getResources().getDrawable(2130837704))
				.transform(new RoundedTransformation(radius, margin))
				.into(img_cover, new StoryDetailImageCallback(this));

		// The screenshot is blurred with radius 20 and loaded into BlurCoverTarget, but only when
		// its URL is non-empty; otherwise no backdrop load starts.
		if (Tools.isNotEmpty(imageUrl)) {
			Picasso.with(this).load(imageUrl)
					.transform(new BlurTransformation(20))
					.into(new BlurCoverTarget(this));

		}
	}

	private void setupCoverClick() {
		img_cover.setOnClickListener(new StoryDetailClickListener(this));
	}

	public static int getBannerId(StoryDetailActivity activity) {
		return activity.bannerId;
	}

	/**
	 * The "id" extra takes priority. -1 is the sentinel for "absent", and only then is the
	 * serialized "cartoon" extra read.
	 */
	private void initData() {
		cachedItems = new ArrayList<AlbumItem>();
		albumItems = new ArrayList<AlbumItem>();
		user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();

		Intent intent = getIntent();
		if (intent.getIntExtra("id", -1) != -1) {
			albumId = intent.getIntExtra("id", -1);
		} else {
			cartoon = (CartoonVo) intent.getSerializableExtra("cartoon");
		}
		// banner_id and sort both default to -1 when the intent does not carry them.
		bannerId = intent.getIntExtra("banner_id", -1);
		sortIndex = intent.getIntExtra("sort", -1);
		// The receiver listens for two actions and is unregistered in onDestroy. The
		// playStateReceiver field is already initialised here even though it is declared further
		// down, because field initialisers run before onCreate.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.letv.playstatu");
		intentFilter.addAction("state.changed.event");
		registerReceiver(playStateReceiver, intentFilter);
	}

	public static void openDetailDialog(StoryDetailActivity activity) {
		activity.showDetailDialog();
	}

	/**
	 * String.valueOf and string concatenation turn a null createdAt, ageInterval or description
	 * into the text "null" rather than throwing.
	 */
	private void showDetailDialog() {

		Spannable spanText = new SpannableString(
				(new StringBuilder(String.valueOf(this
						.getString(2131165361)))).append(
						String.valueOf(createdAt)).toString());
		Spannable fitText = new SpannableString(
				(new StringBuilder(String.valueOf(this
						.getString(2131165362)))).append(ageInterval)
						.toString());
		// The label 故事简介 is four characters long, so the first span covers 0 to 4 and the colon at
		// index 4 starts the second span.
		Spannable overText = new SpannableString(("故事简介:" + description));
		overText.setSpan(
				new TextAppearanceSpan(StoryDetailActivity.this,
						2131230826), 0, 4,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		overText.setSpan(
				new TextAppearanceSpan(StoryDetailActivity.this,
						2131230827), 4, overText.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		spanText.setSpan(new StyleSpan(Typeface.NORMAL), 0, 5,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanText.setSpan(new AbsoluteSizeSpan(16, true), 0, 5,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanText.setSpan(
				new ForegroundColorSpan(android.graphics.Color.rgb(0, 0, 0)),
				0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		fitText.setSpan(new StyleSpan(Typeface.NORMAL), 0, 3,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		fitText.setSpan(new AbsoluteSizeSpan(16, true), 0, 3,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		fitText.setSpan(
				new ForegroundColorSpan(android.graphics.Color.rgb(0, 0, 0)),
				0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanText.setSpan(new StyleSpan(Typeface.NORMAL), 0, 5,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanText.setSpan(new AbsoluteSizeSpan(16, true), 0, 5,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanText.setSpan(
				new ForegroundColorSpan(android.graphics.Color.rgb(0, 0, 0)),
				0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		fitText.setSpan(new StyleSpan(Typeface.NORMAL), 0, 3,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		fitText.setSpan(new AbsoluteSizeSpan(16, true), 0, 3,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		fitText.setSpan(
				new ForegroundColorSpan(android.graphics.Color.rgb(0, 0, 0)),
				0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		CustomDetailDialog.Builder builder = new CustomDetailDialog.Builder(
				this);
		builder.setTitle("详情")
				.setFitAges(fitText.toString())
				.setPlayTimes(
						"播放次数: " + playCount
								+ this.getString(2131165360))
				.setUpdateTime(spanText.toString())
				.setStoryAbs(overText.toString())
				.setNegativeButton("", new StoryDetailDismissListener(this));
		// Any earlier details dialog is dismissed first, and the new one is shown only while the
		// activity is not finishing.
		if (detailDialog != null)
			detailDialog.dismiss();
		detailDialog = builder.create();
		if (!isFinishing())
			detailDialog.show();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Only the views injected with click = true reach this handler; the back, device-state and
	 * marking ids each get their own case.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.device_state_layout:
			startActivity(new Intent(this, DevicePropertyActivity.class));

			break;
		case R.id.img_marking:
			showMarkingDialog();
			break;
		}
	}

	/**
	 * Follows the same pattern as the details dialog: the old instance is dismissed, and the new
	 * one is shown only while the activity is not finishing.
	 */
	private void showMarkingDialog() {

		if (markingDialog != null)
			markingDialog.dismiss();
		CustomMarkingDialog.Builder builder = new CustomMarkingDialog.Builder(
				this);

		builder.setNegativeButton("取消", new StoryDetailCancelListener(this))
				.setPositiveButton("评分", new RatingThanksListener(this));
		markingDialog = builder.create();
		if (!isFinishing())
			markingDialog.show();
	}

	/**
	 * Pushes the selected episode id to a PushPlayTask running inside a new CustomAsyncTask.
	 */
	private void loadEpisodeDetail(int selectedId, String category) {
		CustomAsyncTask task = new CustomAsyncTask(this, new PushPlayTask(this,
				selectedId));
		task.execute();
	}

	/**
	 * Callers must make sure the adapter exists whenever the index is in range.
	 */
	public void scrollToItem(int index) {
		if (index < albumItems.size()) {
			storylist.setSelection(index);
			adapter.setSelectedPosition(index);
		} else {
			// When the target row is not loaded yet, the next page is fetched with loadMore false.
			// If that fetch comes back into refreshStoryList, the same check runs again. For
			// example, sort 25 maps to index 24, and with 20 rows loaded this requests page 2.
			pageIndex += 1;
			loadingMore = false;
			fetchStories(false);
		}
	}

	/**
	 * Undoes the service binding and the receiver registration that onCreate set up.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		unbindSocketService();
		unregisterReceiver(playStateReceiver);
	}

	/**
	 * The receiver object is created once per activity instance, so the same object is registered
	 * in initData and unregistered in onDestroy.
	 */
	private final BroadcastReceiver playStateReceiver = new PlayStateReceiver(
			this);

	@Override
	public void onProgressChanged(VerticalSeekBar seekBar, int progress,
			boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(VerticalSeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(VerticalSeekBar seekBar) {

	}

	int selectedId;

	/**
	 * The id is kept in the package-visible selectedId field before the push task starts.
	 */
	public void playAlbum(int selectedId) {
		this.selectedId = selectedId;
		loadEpisodeDetail(this.selectedId, "cartoon");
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

	@Override
	public void onUpgrade(int version) {

	}

	@Override
	public void onCheckDeviceVersion(String message) {

	}

	@Override
	public void onPlayNextFailed() {

	}

	@Override
	public void onPlayPrevFailed() {

	}

	@Override
	@Deprecated
	public void onPlayPause() {

	}

	@Override
	@Deprecated
	public void onPlayResume() {

	}

	/**
	 * Only PlayState.Playing turns the visualizer on; every other state turns it off.
	 */
	@Override
	public void onPlayMedia(PlayState action, MediaType type, JSONObject media) {
		if (action.equals(PlayState.Playing)) {
			device_stateview.setPlaying(true);
		} else {
			device_stateview.setPlaying(false);
		}
	}

	@Override
	public void onReceivedVoiceMessage(String voice) {

	}

	@Override
	public void onDownloadState(DownloadProgress download) {

	}

	@Override
	public void onDownloadList(DownloadStateModel downloadList) {

	}
	/**
	 * A reported size of 10 or more shows the limit alert, so 9 still shows "queued" while 10
	 * shows the limit message.
	 */
	@Override
	public void downLoadSize(int size) {
		if(size>9){
			showAlert("已达下载数上限，请稍候再试!");
		}
		else{
			showAlert("已加入下载队列");
		}
	}
}
