/*
 * Runs the home tab, which shows the baby's name, age, avatar and growth score, today's task list
 * and up to six channel rows. onActivityCreated sets up the views and shows a loading dialog. Each
 * onResume queues a delayed handler message and calls requestMainPage. That call chains helper
 * objects into an Rx pipeline that fetches, filters and delivers a MainPageResult. The helpers
 * reach the fragment's private state through the static accessors, such as setResult,
 * refreshChannels and refreshAgeText. updateChannels rebuilds the channel rows, calls updateTasks
 * for today's date and finally dismisses the loading dialog.
 */
package com.letv.xiaoxiaoban.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.AbilityTestExplainActivity;
import com.letv.xiaoxiaoban.activity.BaseActivity;
import com.letv.xiaoxiaoban.activity.HistoryTestResultActivity;
import com.letv.xiaoxiaoban.activity.PrivatechannelActivity;
import com.letv.xiaoxiaoban.db.CancelDao;
import com.letv.xiaoxiaoban.model.Growth_info;
import com.letv.xiaoxiaoban.model.LeActionItem;
import com.letv.xiaoxiaoban.model.LeActionPlan;
import com.letv.xiaoxiaoban.model.LeMachine;
import com.letv.xiaoxiaoban.model.LeResourceItem;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.model.LeWatchingPlan;
import com.letv.xiaoxiaoban.model.MainPageResult;
import rx.util.async.Async;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.DateUtils;
import com.letv.xiaoxiaoban.util.ImageLoader;
import com.letv.xiaoxiaoban.util.ImageUtils;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.view.RefreshableView;
import com.letv.xiaoxiaoban.view.RefreshableView.RefreshListener;
import com.letv.xiaoxiaoban.view.RoundImageView;
import com.letv.xiaoxiaoban.view.ScrollViewWithListView;
import com.letv.xiaoxiaoban.widget.CustomTimeDialog.Builder.OnToggleListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;

import unnamed.ActionItemAdapter;
import unnamed.TaskListener;
import unnamed.IndexFragmentHandler;
import unnamed.AvatarDownloadTask;
import unnamed.IndexDataFetcher;
import unnamed.IndexResultChecker;
import unnamed.IndexUiCallback;
import unnamed.MainPageCallback;
import unnamed.ImageFallbackCallback;
import unnamed.PushMessageTask;
import unnamed.PageTracker;

@SuppressLint({ "InflateParams", "HandlerLeak" })
public class TabIndexFragment extends BaseFragment implements TaskListener,
		OnCompletionListener, OnClickListener, OnScrollListener,
		RefreshListener, OnToggleListener {
	// Used as the page name passed to PageTracker on resume and pause.
	private static final String TAG = TabIndexFragment.class.getSimpleName();
	@InjectView(click = true, id = R.id.task_views)
	private ScrollViewWithListView task_views;
	@InjectView(id = R.id.tv_age)
	private TextView tv_age;
	@InjectView(id = R.id.custom_channel)
	private LinearLayout custom_channel;
	@InjectView(id = R.id.tv_name)
	private TextView tv_name;
	@InjectView(id = R.id.tv_score)
	private TextView tv_score;
	@InjectView(click = true, id = R.id.headicon)
	private RoundImageView headicon;
	@InjectView(id = R.id.shareimg)
	private ImageView shareimg;
	public final float color_array[] = new float[] { 1, 0, 0, 0, -50, 0, 1, 0,
			0, -50, 0, 0, 1, 0, -50, 0, 0, 0, 1, 0 };
	private LeUser user;
	private LeMachine machine;
	public DisplayImageOptions options;
	private int testMode;
	@InjectView(click = true, id = R.id.btn_beginclass)
	private Button btn_beginclass;
	private Bitmap bitmap;
	private BaseActivity activity;
	@InjectView(id = R.id.tv_task)
	private TextView tv_task;
	@InjectView(id = R.id.title)
	private TextView title;
	private MainPageResult result;
	@InjectView(id = R.id.myvideo)
	private SurfaceView myvideo;
	private ImageLoader imgLoader;
	// These three views are bound by raw numeric id, and onClick matches two of the same numbers
	// as case labels, so a changed id must be changed in both places.
	@InjectView(click = true, id = 2131427472)
	private View view_score;
	@InjectView(click = true, id = 2131427469)
	private View view_nameage;
	@InjectView(click = true, id = 2131427467)
	private View view_growinfo;
	@InjectView(id = R.id.playtimes)
	private TextView playtimes;
	public ArrayList<String> image_urls = new ArrayList<String>();
	private CancelDao dao;
	private Growth_info growthInfo;
	// Set true in onActivityCreated and changeable through setDataReady. onRefresh reads it: true
	// only ends the pull-to-refresh, false starts a new page request.
	private boolean dataReady;
	private ArrayList<LeActionItem> mItems;
	private ActionItemAdapter tv_adapter;
	@InjectView(click = true, id = R.id.btn_customclass)
	private Button btn_customclass;
	// Bound only so onClick's private channel entry receives its clicks.
	@InjectView(click = true, id = R.id.btn_more_bottom)
	private View btn_more_bottom;
	// Holds the resource id of the first channel row built by updateChannels.
	private int resourceId;
	@InjectView(id = R.id.swipe_container)
	private RefreshableView mRefreshableView;
	private final boolean mHasRequestedMore = false;
	@SuppressLint("HandlerLeak")
	private Handler handler = new IndexFragmentHandler(this);

	// Accessors used by the helper classes in the unnamed package.
	public static RefreshableView getRefreshableView(TabIndexFragment fragment) {
		return fragment.mRefreshableView;
	}

	public static Button getBeginClassButton(TabIndexFragment fragment) {
		return fragment.btn_beginclass;
	}

	public static TextView getAgeView(TabIndexFragment fragment) {
		return fragment.tv_age;
	}

	public static View getGrowInfoView(TabIndexFragment fragment) {
		return fragment.view_growinfo;
	}

	// Fragments recreated by the framework come through this no-argument path, which leaves
	// activity null.
	public TabIndexFragment() {

	}

	public TabIndexFragment(BaseActivity activity) {
		this.activity = activity;
	}

	public static void setDataReady(TabIndexFragment fragment, boolean dataReady) {
		fragment.dataReady = dataReady;
	}

	public static ImageLoader getImageLoader(TabIndexFragment fragment) {
		return fragment.imgLoader;
	}

	// updateTasks, updateChannels and onClick all read this result, so it must be set before
	// refreshChannels runs.
	public static void setResult(TabIndexFragment fragment, MainPageResult result) {
		fragment.result = result;
	}

	public static MainPageResult getResult(TabIndexFragment fragment) {
		return fragment.result;
	}

	@Override
	public View createView(Bundle b, LayoutInflater i, ViewGroup c) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.layout_fragment_tab_index, c, false);
		task_views = (ScrollViewWithListView) view
				.findViewById(R.id.task_views);
		mRefreshableView = (RefreshableView) view
				.findViewById(R.id.swipe_container);
		return view;
	}

	// Resolves the user and the machine from the application first and from stored preferences
	// second. It then wires pull-to-refresh, image options, the global image loader and the
	// CancelDao, sets the name and loads the head icon.
	private void initView() {
		user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		machine = LeXiaoXiaoBanApp.getInstance().getMachine();
		if (user == null) {
			user = LePreference.getInstance_2().getLeUser();
		}
		if (machine == null) {
			machine = LePreference.getInstance_2().getLeBaby();
		}
		mRefreshableView.setRefreshEnabled(true);
		mRefreshableView.setRefreshListener(this, 0);
		mRefreshableView.bringToFront();
		// A failed load shows the placeholder. Memory caching is on, and RGB_565 stores 2 bytes
		// per pixel instead of the 4 used by ARGB_8888.
		options = new DisplayImageOptions.Builder().showImageOnFail(
				R.drawable.pic_placeholder).cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getActivity()).writeDebugLogs().build();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
		dao = new CancelDao(getActivity());
		// The name comes from user.machine whenever a user exists; the machine fallback is used
		// only when no user was found at all.
		if (user != null) {
			if (Tools.isNotNullStr(user.machine)) {
				tv_name.setText(user.machine.name);
			}
		} else {
			if (machine != null) {
				tv_name.setText(machine.name);
			}
		}
		loadHeadIcon();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		dataReady = true;
		initView();
		((BaseActivity) getActivity()).showLoadingDialog("");
	}

	private void downloadAvatar(String url) {
		// A null or empty url starts no task.
		if (!Tools.isNullStr(url)) {
			AvatarDownloadTask task = new AvatarDownloadTask(this);
			task.execute(url);
		}
	}

	public static void reloadHeadIcon(TabIndexFragment fragment) {
		fragment.loadHeadIcon();
	}

	// A local image path stored under "baby_image" in the "com.letv.user" preferences takes
	// priority over the avatar url. The bitmap is decoded and cropped to 300x300 only while the
	// field is null, so later calls reuse the cached bitmap.
	private void loadHeadIcon() {
		SharedPreferences preference = context.getSharedPreferences(
				"com.letv.user", Context.MODE_PRIVATE);
		String path = preference.getString("baby_image", "");
		if (Tools.isNotEmpty(path)) {
			Uri uri = Uri.parse(path);
			if (bitmap == null) {
				bitmap = ImageUtils.getBitmapFromUri(context, uri);
				if (bitmap != null) {
					Bitmap cropedBitmap = ImageUtils.scaleCropToFit(bitmap,
							300, 300, true);
					bitmap = cropedBitmap;
				}
			}
			// Clears any URI-based image before the bitmap is set.
			headicon.setImageURI(null);
			headicon.setImageBitmap(bitmap);
		} else if (Tools.isEmpty(path) && user != null) {
			downloadAvatar(user.avatar);
		}
	}

	private void requestMainPage() {
		// Every call builds a new pipeline. The fetcher runs asynchronously through Async.start,
		// the checker's filter drops results that fail it, and the callback receives what passes.
		// onFinish then runs when the stream completes.
		IndexDataFetcher fetcher = new IndexDataFetcher(this);
		IndexResultChecker checker = new IndexResultChecker(this);
		MainPageCallback callback = new MainPageCallback(this);
		IndexUiCallback onFinish = new IndexUiCallback(this);
		Async.start(fetcher).filter(checker).doOnCompleted(onFinish)
				.subscribe(callback);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.btn_beginclass:
			// Switches the button to its pressed artwork whether or not playback follows.
			btn_beginclass.setBackgroundResource(R.drawable.btn_friat_class_pre);
			if (result != null) {
				// Nothing happens until a result with at least one clause has arrived; then the
				// first clause's id is pushed.
				if (result.clause != null && !result.clause.isEmpty()) {
					int operationId = result.clause.get(0).clause_id;
					startPlayback(operationId, "cartoon");
				}
			}
			break;
		case R.id.btn_customclass:
			intent.setClass(getActivity(), AbilityTestExplainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			break;
		case 2131427469:
		case 2131427472:
			// testMode is 2 when the custom-class button is visible, meaning growth info allows a
			// test or is absent, and 1 otherwise.
			if (btn_customclass.getVisibility() == View.VISIBLE) {
				testMode = 2;
			} else {
				testMode = 1;
			}
			intent.putExtra("TEST_MODE", testMode);
			intent.putExtra("frommainpage", true);
			intent.setClass(getActivity(), HistoryTestResultActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_more_bottom:
			startActivity(new Intent(getActivity(),
					PrivatechannelActivity.class));
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		PageTracker.onPageStart(TAG);
		user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		if (user == null) {
			user = LePreference.getInstance_2().getLeUser();
		}
		if (user != null && Tools.isNotNullStr(user.machine)) {
			tv_name.setText(user.machine.name);
		}
		handler.removeMessages(1);
		handler.sendEmptyMessageDelayed(1, 5000);
		requestMainPage();
	}

	@Override
	public void onPause() {
		super.onPause();
		PageTracker.onPageEnd(TAG);
		// Prevents the delayed message from firing while the tab is paused.
		handler.removeMessages(1);
	}

	public static void refreshAgeText(TabIndexFragment fragment) {
		fragment.updateAgeText();
	}

	// Computes age from the year and month fields of dob and now, ignoring the day. For example,
	// dob 2013-11-20 read on 2015-02-03 gives 2 years and 2-11=-9 months, so 15 months and the
	// text "1岁3个月". A zero result is shown as 1 month, exactly 24 months shows "2岁", and a parse
	// failure leaves the text unchanged.
	private void updateAgeText() {
		LeUser user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		if (user != null) {
			if (Tools.isNotNullStr(user.machine)) {
				tv_name.setText(user.machine.name);
			}
			if (Tools.isNotEmpty(user.machine)) {
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				try {
					Calendar ca = Calendar.getInstance();
					ca.setTime(format.parse(user.machine.dob));
					int year = Calendar.getInstance().get(Calendar.YEAR)
							- ca.get(Calendar.YEAR);
					int month = Calendar.getInstance().get(Calendar.MONTH)
							- ca.get(Calendar.MONTH);
					int count = year * 12 + month;
					if (count == 0) {
						count = 1;
					}
					if (count < 12) {
						tv_age.setText(count + "个月");
					} else {
						int year_s = count / 12;
						int month_s = count % 12;
						if (month_s > 0) {
							tv_age.setText(year_s + "岁" + month_s + "个月");
						} else {
							tv_age.setText(year_s + "岁");
						}
					}
				} catch (Exception e) {
				}
			}
		}
	}

	// Fills mItems from the first interaction plan whose date contains today, and keeps that
	// plan's interaction_id. It then builds a fresh adapter and sets the score and the
	// custom-class button.
	private void updateTasks(String today) {
		if (!Tools.isEmpty(result)) {
			List<LeActionPlan> interaction = result.interaction;
			growthInfo = result.growth_info;
			// The same list instance is reused and cleared, so old items never mix with new ones.
			if (mItems == null) {
				mItems = new ArrayList<LeActionItem>();
			} else {
				mItems.clear();
			}
			int interaction_id = 0;
			if (Tools.isNotEmpty(interaction) && !interaction.isEmpty()) {
				for (LeActionPlan plan : interaction) {
					if (plan != null) {
						// contains matches date strings that carry more than the day, and break
						// keeps only the first match.
						if (plan.date.contains(today)) {
							if (plan.actions != null) {
								mItems.addAll(plan.actions);
							}
							interaction_id = plan.interaction_id;
							break;
						}
					}
				}
			}
			growthInfo = result.growth_info;
			if (Tools.isNotEmpty(growthInfo)) {
				tv_score.setText(growthInfo.score + "");
			}
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			Calendar current = Calendar.getInstance();
			String temp = format.format(current.getTime());
			boolean isCurrent = false;
			// isCurrent is true only when the given day equals today's date formatted as
			// yyyy-MM-dd, which is what updateChannels always passes.
			if (today.compareTo(temp) == 0) {
				isCurrent = true;
			}
			tv_adapter = new ActionItemAdapter((BaseActivity) getActivity(),
					mItems, interaction_id, isCurrent);
			tv_adapter.setListener(this);
			task_views.setAdapter(tv_adapter);
			// Missing growth info shows the custom-class button, just as can_test does.
			if (growthInfo != null) {
				if (growthInfo.can_test) {
					btn_customclass.setVisibility(View.VISIBLE);
				} else {
					btn_customclass.setVisibility(View.GONE);
				}
			} else {
				btn_customclass.setVisibility(View.VISIBLE);
			}
			// Runs after setAdapter so the height is taken from the new items.
			Tools.setListViewHeightBasedOnChildren(task_views);
			tv_adapter.notifyDataSetChanged();
		}
	}

	public static void refreshChannels(TabIndexFragment fragment) {
		fragment.updateChannels();
	}

	// Clears the channel container and runs updateTasks. It then adds one inflated row per
	// resource of the first clause, up to six, with 2-pixel dividers between rows, and ends by
	// dismissing the loading dialog.
	private void updateChannels() {
		custom_channel.removeAllViews();
		View view = new View(context);
		List<LeWatchingPlan> planList = null;
		if (Tools.isNotEmpty(result)) {
			planList = result.clause;
		}
		int resourceCount = 0;
		// resourceCount stays 0 without a result or clauses, so no rows are built; the first
		// clause's resources list must not be null.
		if (result != null && Tools.isNotEmpty(planList)
				&& !planList.isEmpty()
				&& !planList.get(0).resources.isEmpty()) {
			resourceCount = planList.get(0).resources.size();
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar current = Calendar.getInstance();
		String temp = format.format(current.getTime());
		updateTasks(temp);
		// For example, nine resources give six rows and five dividers.
		if (resourceCount > 6) {
			resourceCount = 6;
		}
		for (int index = 0; index < resourceCount; index++) {
			view = LayoutInflater.from(context).inflate(
					R.layout.customchannel_itemview, custom_channel, false);
			LeResourceItem item = planList.get(0).resources.get(index);
			if (index == 0) {
				resourceId = item.resource_id;
			}
			custom_channel.addView(view);
			// These locals shadow the fields of the same names and refer to views inside the new
			// row.
			ImageView headicon = (ImageView) view
					.findViewById(R.id.headicon);
			TextView title_cc = (TextView) view.findViewById(R.id.title_cc);
			TextView playtimes = (TextView) view
					.findViewById(R.id.playtimes);
			TextView contents = (TextView) view.findViewById(R.id.contents);
			TextView tag1 = (TextView) view
					.findViewById(R.id.tag1);
			TextView tag2 = (TextView) view
					.findViewById(R.id.tag2);
			TextView tag_title = (TextView) view.findViewById(R.id.type_cc);

			// One tag hides tag2, two or more show the first two, and none hides both.
			if (item.tags != null && !item.tags.isEmpty()) {
				if (item.tags.size() == 1) {
					tag1.setText(item.tags.get(0));
					tag2.setVisibility(View.GONE);
				} else if (item.tags.size() > 1) {
					tag1.setText(item.tags.get(0));
					tag2.setText(item.tags.get(1));
				}

			} else {
				tag1.setVisibility(View.GONE);
				tag2.setVisibility(View.GONE);
			}
			title_cc.setText(item.album_name);
			contents.setText(item.resource_name);
			playtimes.setText(DateUtils.getTime2(item.length));
			tag_title.setText(item.type.title);
			// Created lazily on the first row and handed to helpers through getImageLoader.
			if (imgLoader == null) {
				imgLoader = new ImageLoader(getActivity());
			}
			if (Tools.isNotEmpty(item)) {
				// The placeholder shows while loading and on error. ImageFallbackCallback receives
				// the item and the row's view for the outcome.
				Picasso picasso = Picasso.with(getActivity());
				picasso.load(item.type.img)
						.placeholder(R.drawable.pic_placeholder)
						.error(R.drawable.pic_placeholder)
						.into(headicon, new ImageFallbackCallback(this, item, headicon));
			}

			// No divider follows the last row.
			if (index != resourceCount - 1) {
				View split = new View(context);
				split.setBackgroundColor(0xffeeeeee);
				android.widget.LinearLayout.LayoutParams split_lp = new LinearLayout.LayoutParams(
				 android.widget.LinearLayout.LayoutParams.MATCH_PARENT, 2);
				custom_channel.addView(split, split_lp);
			}
		}
		BaseActivity baseActivity = (BaseActivity) getActivity();
		baseActivity.dismissLoadingDialog();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}

	// The clause id is pushed through PushMessageTask, run by CustomAsyncTask.
	private void startPlayback(int clause_id, String tag) {
		CustomAsyncTask asyncTask = new CustomAsyncTask(getActivity(),
				new PushMessageTask(this, clause_id));
		asyncTask.execute();
	}

	@Override
	public void onToggleClicked(int position, int tag, boolean isChecked) {
	}

	@Override
	public void onTaskChanged() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onRefresh(RefreshableView view) {
		// Only a false dataReady triggers a new request; otherwise the refresh indicator is simply
		// closed.
		if (dataReady) {
			mRefreshableView.finishRefresh();
		} else {
			requestMainPage();
		}
	}
}
