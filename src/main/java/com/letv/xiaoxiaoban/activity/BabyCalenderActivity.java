/*
 * Shows a month-by-month baby calendar and, for the chosen day, that day's viewing resources,
 * action checklist or a placeholder image, while tracking the device's play state through a bound
 * socket service. onCreate binds the service, builds the pager, then sets up the three recycled
 * calendar cards and the user; only when a user exists does it request today's data. Day data is
 * held in mainPageResult, set through setMainPageResult, and showDay renders it in three steps
 * that all read that shared field. Page changes flow through onPageChanged, which first records
 * the slide direction and then slides the matching card.
 */
package com.letv.xiaoxiaoban.activity;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.enums.MediaType;
import com.letv.xiaoxiaoban.enums.PlayState;
import com.letv.xiaoxiaoban.model.LeActionItem;
import com.letv.xiaoxiaoban.model.LeActionPlan;
import com.letv.xiaoxiaoban.model.LeMachine;
import com.letv.xiaoxiaoban.model.LeResourceItem;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.model.LeWatchingPlan;
import com.letv.xiaoxiaoban.model.MainPageResult;
import com.letv.xiaoxiaoban.service.DeviceStateListener;
import com.letv.xiaoxiaoban.service.LeSocketManagerService;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.DateUtils;
import com.letv.xiaoxiaoban.util.ImageLoader;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.view.CanotSlidingViewpager;
import com.letv.xiaoxiaoban.view.ScrollViewWithListView;
import com.letv.xiaoxiaoban.view.calendar.CalendarCard;
import com.letv.xiaoxiaoban.view.calendar.CalendarCard.OnCellClickListener;
import com.letv.xiaoxiaoban.view.calendar.CalendarViewAdapter;
import com.letv.xiaoxiaoban.view.calendar.CustomDate;
import com.letv.xiaoxiaoban.view.timesquare.CalendarPickerView.OnDateSelectedListener;
import com.letv.xiaoxiaoban.view.visualizer.FrequencyDistributionBarView;
import com.letv.xiaoxiaoban.widget.CustomTimeDialog.Builder.OnToggleListener;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.droidparts.annotation.inject.InjectView;
import org.json.JSONObject;

import unnamed.ActionItemAdapter;
import unnamed.TaskListener;
import unnamed.LayoutUtils;
import unnamed.SocketServiceConnection3;
import unnamed.LoadDayIndexTask;
import unnamed.ResourceImageCallback;
import unnamed.SendPlayOpTask;
import unnamed.CalendarPageChangeListener;

/**
 * 
 * @Description: CalendarActivity
 */
public class BabyCalenderActivity extends BaseActivity implements
		TaskListener, View.OnClickListener, AbsListView.OnScrollListener, DeviceStateListener,
		OnCellClickListener, OnDateSelectedListener,
		OnToggleListener {

	/**
	 * The three cards the pager recycles; a page index maps to a card by page % length.
	 */
	private CalendarCard[] calendarCards;

	private CalendarViewAdapter<CalendarCard> calendarAdapter;

	private CanotSlidingViewpager viewPager;

	@InjectView(click = true, id = R.id.rela_btn_previous_month)
	private RelativeLayout rela_btnPreMonth;

	@InjectView(click = true, id = R.id.rela_btn_next_month)
	private RelativeLayout rela_btnNextMonth;

	@InjectView(click = true, id = R.id.imgbtn_calendar_close)
	private View imgbtn_back;

	@InjectView(click = true, id = R.id.device_state)
	private FrequencyDistributionBarView device_stateview;

	@InjectView(click = true, id = R.id.tv_calendar_month)
	private TextView tvCurrentMonth;

	@InjectView(click = true, id = R.id.btn_begin_class)
	private Button btn_beginclass;

	@InjectView(click = true, id = R.id.device_list)
	private ScrollViewWithListView task_views;

	private LeWatchingPlan watchingPlan;

	@InjectView(click = true, id = R.id.layout_task)
	private LinearLayout layout_task;

	@InjectView(id = R.id.layout_viewpager)
	private LinearLayout layout_viewpager;

	@InjectView(id = R.id.linearLayout1)
	private LinearLayout custom_channel;

	@InjectView(id = R.id.tv_appointmenttitle)
	private TextView tv_task;

	/**
	 * Year and month of the last clicked cell; changeDate compares against them so it skips
	 * reloading when the month has not changed.
	 */
	private int selectedYear;
	private int selectedMonth;

	@InjectView(id = R.id.layout_content)
	private LinearLayout view_content;

	@InjectView(id = R.id.layout_default_empty)
	private LinearLayout llayout_defaultempty;

	@InjectView(id = R.id.img_default_empty)
	private ImageView img_defaultempty;

	@InjectView(id = R.id.tv_growthtitle)
	private TextView tv_growthtitle;

	private MainPageResult mainPageResult;

	/**
	 * When true, changeDate reloads day data on every date change, not only on month changes.
	 */
	private boolean dateSelectMode;

	private LeUser currentUser;

	/**
	 * Starting pager index; each new page is compared with it to find the slide direction, then it
	 * is overwritten.
	 */
	private int currentPage = 498;

	private ActionItemAdapter taskAdapter;
	private SildeDirection slideDirection = SildeDirection.NO_SILDE;

	private CustomDate selectedDate;
	private ImageLoader imageLoader;

	/**
	 * Today as yyyy-MM-dd, set in initCalendar and used as the first date to load.
	 */
	private String currentDate;
	
	/**
	 * Selects the begin-class button look: -1, 0 and 1 each map to a drawable, 1 also disables the
	 * button, any other value leaves it unchanged.
	 */
	private int beginClassState = -2;

	/**
	 * Stays null until setSocketService is called, so unbindSocketService checks it before
	 * removing the listener.
	 */
	private LeSocketManagerService socketService;
	
	private void bindSocketService(){
		// BIND_AUTO_CREATE creates the service if it is not running; unbindSocketService in
		// onDestroy pairs with this bind.
		Intent service = new Intent(this, LeSocketManagerService.class);
		bindService(service, socketConnection, BIND_AUTO_CREATE);
	}
	
	private void unbindSocketService(){
		// Unbinding comes first, and the listener is removed only if a service was ever handed
		// over, since socketService may still be null.
		unbindService(socketConnection);
		if (socketService != null) {
			socketService.removeDeviceStateListener(this);
		}
	}
	
	private final ServiceConnection socketConnection = new SocketServiceConnection3(
			this);

	private int firstResourceId;

	/**
	 * Reused between days: loadActionItemsByDate clears it and refills it from the matching plan.
	 */
	private ArrayList<LeActionItem> actionItems = new ArrayList<LeActionItem>();

	// Accessors used by the helper classes in the unnamed package.
	public static void setSocketService(BabyCalenderActivity activity, LeSocketManagerService service) {
		activity.socketService = service;
	}

	public static LeSocketManagerService getSocketService(BabyCalenderActivity activity) {
		return activity.socketService;
	}

	public static void setMainPageResult(BabyCalenderActivity activity, MainPageResult result) {
		activity.mainPageResult = result;
	}

	public static ImageLoader getImageLoader(BabyCalenderActivity activity) {
		return activity.imageLoader;
	}

	/** Shows the plan, the checklist and the placeholders of one day (yyyy-MM-dd). */
	public static void showDay(BabyCalenderActivity activity, String selDate) {
		// Order matters only for view updates; all three steps read mainPageResult, so it should
		// be set before this is called.
		activity.findWatchingPlanByDate(selDate);
		activity.loadActionItemsByDate(selDate);
		activity.updateTaskVisibilityByDate(selDate);
	}

	public static void onPageChanged(BabyCalenderActivity activity, int page) {
		// Direction must be recorded before it is applied, since applySlideDirectionToCalendar
		// reads and then resets slideDirection.
		activity.updateSlideDirectionByPage(page);
		activity.applySlideDirectionToCalendar(page);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.calendar_calendar_custom);
		// The view pager must exist before initCalendar, because setupViewPager attaches the
		// adapter to it.
		hideRootView();
		bindSocketService();
		
		beginClassState = 0;
		updateBeginClassButton();
	
		initViewPager();

		initCalendar();
		// initCalendar returns early and finishes the screen when no user is found, so no day data
		// is requested then.
		if (currentUser == null) {
			return;
		}

		loadMainPage(currentDate);

	}

	private void updateBeginClassButton() {
		switch (beginClassState) {
		case -1:
			btn_beginclass.setEnabled(true);
			btn_beginclass.setBackgroundResource(R.drawable.icon_jiazhong);
			break;
		case 0:
			btn_beginclass.setEnabled(true);
			btn_beginclass.setBackgroundResource(R.drawable.btn_classbegin);
			break;

		case 1:
			btn_beginclass.setBackgroundResource(R.drawable.btn_begin_class);
			btn_beginclass.setEnabled(false);
			break;
		default:
			break;
		}
	}

	private void initViewPager() {
		viewPager = new CanotSlidingViewpager(this);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Width is the screen width less twice getPixelByDip(this, 10), one margin per side;
		// height is half the screen height less getPixelByDip(this, 40).
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(dm.widthPixels - Tools.getPixelByDip(this, 10)*2, dm.heightPixels*1/2 - Tools.getPixelByDip(this, 40));
		viewPager.setLayoutParams(layoutParams);
		layout_viewpager.addView(viewPager);
		LayoutUtils.applyScaledDimension(layout_viewpager, Tools.getPixelRatio(this)
				* Tools.getPixelByDip(this, 12));

		task_views = (ScrollViewWithListView) findViewById(R.id.device_list);

	}

	/**
	 * 根据日期找寻观看计划
	 * 
	 * @param selDate
	 */
	private void findWatchingPlanByDate(String selDate) {

		// Cleared first so a day without a matching plan renders an empty resource list instead of
		// the previous day's.
		watchingPlan = null;
		if (!Tools.isNotEmpty(mainPageResult)
				|| !Tools.isNotEmpty(mainPageResult.clause)
				|| mainPageResult.clause.isEmpty()) {

		} else {
			for (LeWatchingPlan plan : mainPageResult.clause) {
				// A plan matches when its date string occurs inside selDate; the first match in
				// list order wins.
				if (selDate.contains(plan.date)) {
					watchingPlan = plan;
					break;
				}
			}
		}   
		// Runs in both branches, so the resource area is rebuilt even when no plan was found.
		renderResourceItems();
	}

	private void computeBabyAgeInMonths() {
		int days = 0;
		if (!Tools.isNotEmpty(currentUser) || !Tools.isNotEmpty(currentUser.machine)) {
			return;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		int result = 0;

		try {
			Calendar bir_c = Calendar.getInstance();
			bir_c.setTime(format.parse(currentUser.machine.dob));
			Calendar today_c = Calendar.getInstance();

			result = today_c.get(Calendar.MONTH) - bir_c.get(Calendar.MONTH)
					+ (today_c.get(Calendar.YEAR) - bir_c.get(Calendar.YEAR))
					* 12;
			if (result == 0) {
				result = 1;
			}
			if (result >= 12) {
				days = result / 12;
			}

		} catch (Exception e) {

		}
	}

	/**
	 * Fills the checklist for selDate from the first interaction whose date contains selDate;
	 * interaction_id stays 0 when none matches. Editability is passed to the adapter as valid:
	 * today is always editable, a future date never, and a past date only when the app's growth
	 * period equals growth_info.growth_period, which means mainPageResult must be non-null for
	 * past dates.
	 */
	private void loadActionItemsByDate(String selDate) {
		int interaction_id = 0;
			if (actionItems == null) {
				actionItems = new ArrayList<LeActionItem>();
			} else {
				actionItems.clear();
			}
			if (!Tools.isNotEmpty(mainPageResult) || mainPageResult.interaction == null || mainPageResult.interaction.isEmpty()) {

			} else {
				for (LeActionPlan action : mainPageResult.interaction) {
					if (action != null && action.date.contains(selDate)) {
						actionItems.addAll(action.actions);
						interaction_id = action.interaction_id;
						break;
					}
				}
			}
		if (actionItems == null) {
			actionItems = new ArrayList<LeActionItem>();
		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String now = sdf.format(Calendar.getInstance().getTime());
		boolean valid = false;
		// yyyy-MM-dd strings are zero-padded, so comparing them as text orders them the same as
		// the dates they hold.
		if (selDate.compareTo(now) <= 0) {
			if (selDate.compareTo(now) < 0) {
				if (LeXiaoXiaoBanApp.getInstance().getGrowthPeriod() == mainPageResult.growth_info.growth_period) {
					valid = true;
				}
			} else {
				valid = true;
			}
		} 
		
		taskAdapter = new ActionItemAdapter(BabyCalenderActivity.this, actionItems, interaction_id, valid);
		taskAdapter.setListener(BabyCalenderActivity.this);
		task_views.setAdapter(taskAdapter);
		// The list height is measured from its rows, so the adapter must be set before this call.
		Tools.setListViewHeightBasedOnChildren(task_views);
		taskAdapter.notifyDataSetChanged();
		layout_viewpager.setFocusable(true);
		layout_viewpager.setFocusableInTouchMode(true);
		layout_viewpager.requestFocus();
	}

	private void initCalendar() {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Formatted in the same yyyy-MM-dd form used for every date comparison in this class.
		currentDate = sdf.format(Calendar.getInstance().getTime());

		currentUser = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		if (currentUser == null) {
			// Falls back to the user saved in preferences when the application holds none.
			currentUser = LePreference.getInstance_2().getLeUser();
		}
		// After the login screen is started, this screen closes. computeBabyAgeInMonths returns
		// early on a null currentUser.
		if(currentUser == null){
			Toast.makeText(BabyCalenderActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(BabyCalenderActivity.this,
					LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
			return;
		}
		// Only three card views back the whole pager; applySlideDirectionToCalendar reuses them as
		// pages change.
		CalendarCard[] views = new CalendarCard[3];
		for (int i = 0; i < 3; i++) {
			views[i] = new CalendarCard(this, this);
		}

		calendarAdapter = new CalendarViewAdapter<CalendarCard>(views);
		calendarCards = calendarAdapter.getAllItems();
		// Needs viewPager from initViewPager, which onCreate calls first.
		setupViewPager();

		computeBabyAgeInMonths();
	}

	private void updateTaskVisibilityByDate(String selDate) {
		// An empty date shows all content sections and hides the placeholder.
		if (!Tools.isNotEmpty(selDate)) {
			tv_task.setVisibility(View.VISIBLE);
			layout_task.setVisibility(View.VISIBLE);
			view_content.setVisibility(View.VISIBLE);
			tv_growthtitle.setVisibility(View.VISIBLE);
			llayout_defaultempty.setVisibility(View.GONE);
		} else {
			// Shows the "uncreated" placeholder for any date before dob, or on or after dob but
			// before created_at. This branch reads currentUser.machine, so it must be non-null whenever
			// selDate is non-empty.
			if (selDate.compareTo(currentUser.machine.dob) >= 0
					&& selDate.compareTo(currentUser.machine.created_at) < 0 || selDate.compareTo(currentUser.machine.dob) < 0) {
				tv_task.setVisibility(View.GONE);
				layout_task.setVisibility(View.GONE);
				view_content.setVisibility(View.GONE);
				tv_growthtitle.setVisibility(View.GONE);
				llayout_defaultempty.setVisibility(View.VISIBLE);
				img_defaultempty.setImageResource(R.drawable.img_default_uncreated);
			} else {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String now = sdf.format(Calendar.getInstance().getTime());
				// A future date with no interaction data shows the no-field placeholder; this
				// reads mainPageResult.interaction, so mainPageResult must be non-null here.
				if (selDate.compareTo(now) > 0
						&& (mainPageResult.interaction == null || mainPageResult.interaction
								.isEmpty())) {
					tv_task.setVisibility(View.GONE);
					layout_task.setVisibility(View.GONE);
					view_content.setVisibility(View.GONE);
					tv_growthtitle.setVisibility(View.GONE);
					llayout_defaultempty.setVisibility(View.VISIBLE);
					img_defaultempty
							.setImageResource(R.drawable.img_default_nofield);
				} else {
					tv_task.setVisibility(View.VISIBLE);
					layout_task.setVisibility(View.VISIBLE);
					view_content.setVisibility(View.VISIBLE);
					tv_growthtitle.setVisibility(View.VISIBLE);
					llayout_defaultempty.setVisibility(View.GONE);
				}

			}
		}
	}

	/**
	 * Only starts the load behind a loading dialog; nothing is rendered here, showDay does that
	 * with the stored result.
	 */
	private void loadMainPage(String selDate) {
		showLoadingDialog("");
		new CustomAsyncTask(BabyCalenderActivity.this, new LoadDayIndexTask(
				BabyCalenderActivity.this, selDate)).execute();
	}

	/**
	 * 显示资源列表
	 */
	private void renderResourceItems() {
		int size;
		// Rebuilt from scratch each time, so old rows and separators never accumulate.
		custom_channel.removeAllViews();
		View otherLine;
		otherLine = new View(BabyCalenderActivity.this);

		if (!Tools.isNotEmpty(watchingPlan)
				|| !Tools.isNotEmpty(watchingPlan.resources)
				|| watchingPlan.resources.isEmpty()) {
			size = 0;
		} else {
			size = watchingPlan.resources.size();
		}

		// At most six resources are shown even when the plan holds more.
		if (size > 6) {
			size = 6;
		}

		for (int i = 0; i < size; i++) {
			// 拿取布局文件资源
			View child_sub;
			child_sub = LayoutInflater.from(BabyCalenderActivity.this)
					.inflate(R.layout.vip_item, custom_channel,
							false);
			LeResourceItem itemModel = watchingPlan.resources.get(i);
			if (i == 0) {
				// Remembers the first resource's id; it is only updated when at least one resource
				// is shown.
				firstResourceId = itemModel.resource_id;
			}
			// 添加
			custom_channel.addView(child_sub);

			ImageView img = (ImageView) child_sub
					.findViewById(R.id.vip_imageview);
			TextView album_name = (TextView) child_sub
					.findViewById(R.id.album_name);
			TextView vip_length = (TextView) child_sub
					.findViewById(R.id.vip_length);
			TextView tv_title = (TextView) child_sub
					.findViewById(R.id.tv_vip_title);
			TextView tv_firsttag = (TextView) child_sub
					.findViewById(R.id.tv_firsttag);
			TextView tv_secondtag = (TextView) child_sub
					.findViewById(R.id.tv_secondtag);
			TextView vip_filetype = (TextView) child_sub
					.findViewById(R.id.tv_file_type);

			if (itemModel.tags == null || itemModel.tags.isEmpty()) {
				tv_firsttag.setVisibility(View.GONE);
				tv_secondtag.setVisibility(View.GONE);
			} else {
				// One tag hides the second label; two or more show only the first two tags.
				if (itemModel.tags.size() == 1) {
					tv_firsttag.setText(itemModel.tags.get(0));
					tv_secondtag.setVisibility(View.GONE);
				} else if (itemModel.tags.size() > 1) {
					tv_firsttag.setText(itemModel.tags.get(0));
					tv_secondtag.setText(itemModel.tags.get(1));
				}
			}
			tv_title.setText(itemModel.resource_name);
			album_name.setText(itemModel.album_name);
			vip_length.setText(DateUtils.getTime2(itemModel.length));
			vip_filetype.setText(itemModel.type.title);

			// Created lazily once and kept; getImageLoader hands this instance out.
			if (imageLoader == null) {
				imageLoader = new ImageLoader(BabyCalenderActivity.this);
			}

			if (Tools.isNotEmpty(itemModel)) {

				Picasso.with(BabyCalenderActivity.this)
						.load(itemModel.type.img)
						.placeholder(R.drawable.default_movie_icon)
						.error(R.drawable.default_movie_icon)
						.into(img, new ResourceImageCallback(BabyCalenderActivity.this, itemModel, img));
			}
			// Separators go only between rows: with three items, two 2px lines are added after
			// items 0 and 1.
			if (i != size - 1) {
				// 画线
				otherLine = new View(BabyCalenderActivity.this);
				// 线背景色
				otherLine.setBackgroundColor(0xffEEEEEE);
				// 添加
				custom_channel.addView(otherLine, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 2));
			}
		}
	}

	private void loadClauseContent(int clause_id, String type) {
		// Starts SendPlayOpTask for the given clause id in the background.
		new CustomAsyncTask(BabyCalenderActivity.this, new SendPlayOpTask(
				BabyCalenderActivity.this, clause_id)).execute();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgbtn_calendar_close:
			finish();
			break;
		case R.id.btn_begin_class:

			// Switches to the second drawable of the current state; state 1 keeps the same
			// drawable.
			switch (beginClassState) {
			case -1:
				btn_beginclass.setBackgroundResource(R.drawable.icon_jiazhong2);
				break;
			case 0:
				btn_beginclass.setBackgroundResource(R.drawable.btn_classbegin2);
				break;

			case 1:
				btn_beginclass.setBackgroundResource(R.drawable.btn_begin_class);
				break;
			default:
				break;
			}

			// Only the first clause of the loaded day is sent, and nothing is sent when no clause
			// is loaded.
			if (mainPageResult != null && mainPageResult.clause != null
					&& !mainPageResult.clause.isEmpty()) {
				loadClauseContent(mainPageResult.clause.get(0).clause_id,
						"cartoon");
			}

			break;
		case R.id.rela_btn_previous_month:
			// Moving the pager one page triggers the page-change listener, which slides the
			// calendar card.
			viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
			break;
		case R.id.rela_btn_next_month:
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
			break;
		case R.id.device_state:
			// Without a login the login screen opens; SINGLE_TOP reuses it if it is already on
			// top.
			if (!LeConfig.isLogin) {
				Intent intent = new Intent(BabyCalenderActivity.this,
						LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			} else {
				startActivity(new Intent(BabyCalenderActivity.this,
						DevicePropertyActivity.class));
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void onTaskChanged() {

	}

	@Override
	public void clickDate(CustomDate date) {
		if (Tools.isNotEmpty(date)) {
			// Recorded so the next changeDate for the same month does nothing unless
			// dateSelectMode is set.
			selectedYear = date.year;
			selectedMonth = date.month;
			// Month and day are zero-padded to match yyyy-MM-dd, e.g. month 3, day 7 becomes
			// "-03-07".
			loadMainPage(date.year + "-"
					+ String.format(Locale.CHINA, "%02d-%02d", date.month, date.day));
		}
	}

	@Override
	public void changeDate(CustomDate date) {
		// Acts only on a month change, or on any date when dateSelectMode is on.
		if (date != null
				&& (selectedYear != date.year 
						|| selectedMonth != date.month || dateSelectMode)) {
			selectedDate = date;
			LeUser user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
			if (user == null) {
				user = LePreference.getInstance_2().getLeUser();
			}
			if (Tools.isNotEmpty(user) && selectedDate != null) {
				LeMachine machine = user.machine;
				// Builds "yyyy-MM"; when the birth date falls in this month the pager stops
				// sliding, otherwise sliding stays on.
				String time = selectedDate.year + "-" + String.format(Locale.CHINA, "%02d", selectedDate.month);
				if (machine != null && machine.dob.contains(time)) {
					viewPager.setScrollble(false);
				} else {
					viewPager.setScrollble(true);
				}
			} else {
				viewPager.setScrollble(true);
			}
			tvCurrentMonth.setText(date.year + "年 " + date.month + "月");

			if (dateSelectMode) {
				String selDate = date.year + "-"
						+ String.format(Locale.CHINA, "%02d-%02d", date.month, date.day);
				// Any date other than today is replaced by the first of its month: substring(0, 7)
				// keeps "yyyy-MM".
				if (!selDate.contains(currentDate)) {
					selDate = selDate.substring(0, 7) + "-01";
				}
				loadMainPage(selDate);
			}

		}

	}

	@Override
	public void onDateSelected(Date date) {

	}

	@Override
	public void onRemoteLogin() {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	private void updateSlideDirectionByPage(int page) {
		// An equal page leaves the direction as NO_SILDE, so no card slides.
		if (page > currentPage) {
			slideDirection = SildeDirection.RIGHT;
		} else if (page < currentPage) {
			slideDirection = SildeDirection.LEFT;
		}
		currentPage = page;
	}

	private void applySlideDirectionToCalendar(int page) {
		calendarCards = calendarAdapter.getAllItems();
		if (slideDirection == SildeDirection.RIGHT) {
			// The card shown at the new page is picked by page % 3, e.g. page 499 uses card 1.
			calendarCards[page % calendarCards.length].rightSlide();
		} else if (slideDirection == SildeDirection.LEFT) {
			calendarCards[page % calendarCards.length].leftSlide();
		}
		slideDirection = SildeDirection.NO_SILDE;
		// Clears the selected cell on every card so no old selection shows after a page change.
		for (int i = 0; i < calendarCards.length; i++) {
			calendarCards[i].selRow = -1;
			calendarCards[i].selCol = -1;
		}
	}

	

	private void setupViewPager() {
		// The adapter must be attached before setCurrentItem, or the starting page cannot be
		// selected.
		viewPager.setAdapter(calendarAdapter);
		viewPager.setCurrentItem(currentPage);
		viewPager.setOnPageChangeListener(new CalendarPageChangeListener(this));
	}

	@Override
	public void onToggleClicked(int hourOfDay, int minute, boolean isChecked) {

	}

	@Override
	public void onConnectionChanged(boolean connected) {
		
	}

	@Override
	public void onPowerChanged(int power) {
		
	}

	@Override
	public void onUpgrade(int downState) {
		
	}

	@Override
	public void onCheckDeviceVersion(String version) {
		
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

	@Override
	public void onPlayMedia(PlayState state, MediaType type, JSONObject data) {
		// Only the Playing state turns the bar view on; every other state turns it off.
		if (state.equals(PlayState.Playing)) {
			device_stateview.setPlaying(true);
		} else {
			device_stateview.setPlaying(false);
		}
	}

	@Override
	public void onReceivedVoiceMessage(String pcmFilePath) {
		
	}

	@Override
	protected void onDestroy() {
		// Unbinds before the superclass tears the activity down, while socketService can still be
		// reached.
		unbindSocketService();
		super.onDestroy();
	}

	enum SildeDirection {

		RIGHT, LEFT, NO_SILDE;

	}
	
}
