/*
 * Shows the baby story playlist saved for one day and lets the user play, swipe-delete or switch
 * days. On creation it picks the current user, then createLoadingDialog reads today's list from
 * the "com.letv.playlist" preferences, where each key is a "yyyy-MM-dd" date and each value is a
 * JSON array of PlaylistItem, and binds it to the swipe list. The calendar, swipe and click
 * listeners live in separate classes and reach this activity's private state through the static
 * accessors. readPlaylist records the date it read as currentDate, so removeItem writes back under
 * the last date that was loaded.
 */
package com.letv.xiaoxiaoban.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.model.PlaylistItem;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.view.RippleView;
import com.letv.xiaoxiaoban.view.WeekCalendar;
import com.letv.xiaoxiaoban.view.swipemenu.SwipeMenuListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;

import unnamed.DevicePushTask2;
import unnamed.PlaylistAdapter;
import unnamed.PlaylistDateClickListener;
import unnamed.PlaylistItemClickListener;
import unnamed.PlaylistMenuItemClickListener;
import unnamed.PlaylistPlayRippleListener;
import unnamed.PlaylistSwipeListener;
import unnamed.PlaylistSwipeMenuCreator;

public class MyPlaylistActivity extends BaseActivity {

	@InjectView(id = R.id.my_playlist_list)
	private SwipeMenuListView mSwipeListView;

	@InjectView(id = R.id.wc_playlist_week_calendar)
	private WeekCalendar mWeekCalendar;

	@InjectView(id = R.id.btn_playlist_ripple)
	private RippleView mPushStoryRippleView;

	@InjectView(id = R.id.fl_playlist_default)
	private ImageView defaultImageView;

	/**
	 * Index of the row chosen in the swipe list; -1 until a listener sets it through
	 * setSelectedPosition.
	 */
	private int selectedPosition = -1;

	private static final String TAG = MyPlaylistActivity.class.getSimpleName();

	private String currentDate;
	/**
	 * Created once in createLoadingDialog; removeItem pushes the changed list into it.
	 */
	private PlaylistAdapter adapter;
	private List<PlaylistItem> playlistItems = new ArrayList<PlaylistItem>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_playlist);
		setTitleText("宝宝故事单");
		// Prefers the user held by the application object and falls back to the one saved in
		// preferences.
		user= LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		if (user == null) {
			user = LePreference.getInstance_2().getLeUser();
		}
		createLoadingDialog();
	}

	/**
	 * Static accessors like this one let the listener classes read and change the private views
	 * and fields.
	 */
	public static SwipeMenuListView getSwipeListView(MyPlaylistActivity myPlaylistActivity) {
		return myPlaylistActivity.mSwipeListView;
	}

	public static int getSelectedPosition(MyPlaylistActivity myPlaylistActivity) {
		return myPlaylistActivity.selectedPosition;
	}

	public static void setSelectedPosition(MyPlaylistActivity myPlaylistActivity, int num) {
		myPlaylistActivity.selectedPosition = num;
	}
	public static void setPlaylistItems(MyPlaylistActivity myPlaylistActivity, List list) {
		myPlaylistActivity.playlistItems = list;
	}

	public static List getPlaylistItems(MyPlaylistActivity myPlaylistActivity) {
		return myPlaylistActivity.playlistItems;
	}

	public static ImageView getDefaultImageView(MyPlaylistActivity myPlaylistActivity) {
		return myPlaylistActivity.defaultImageView;
	}

	public static PlaylistAdapter getAdapter(MyPlaylistActivity myPlaylistActivity) {
		return myPlaylistActivity.adapter;
	}

	public static List loadPlaylist(MyPlaylistActivity myPlaylistActivity, String date) {
		return myPlaylistActivity.readPlaylist(date);
	}

	/**
	 * Returns null, not an empty list, when the date key is missing or its value is empty. It also
	 * sets currentDate, so a later removeItem saves to this date.
	 */
	private List<PlaylistItem> readPlaylist(String date) {
		currentDate = date;
		SharedPreferences sp = this.getSharedPreferences("com.letv.playlist", Context.MODE_PRIVATE);
		String playlist = sp.getString(date, "");
		if (Tools.isNotEmpty(playlist)) {
			return (List<PlaylistItem>) JsonSerializer.getInstance().deserialize(playlist, ArrayList.class, PlaylistItem.class);
		}
		return null;
	}

	public static void runAsync(MyPlaylistActivity myPlaylistActivity, int storyId, int userId) {
		myPlaylistActivity.runAsync(storyId, userId);
	}

	private void runAsync(int storyId, int userId) {
		new CustomAsyncTask(MyPlaylistActivity.this, new DevicePushTask2(MyPlaylistActivity.this, storyId, userId)).execute();
	}

	/**
	 * Wires the play ripple and the list and calendar listeners, and fills the list with today's
	 * playlist.
	 */
	private void createLoadingDialog() {
		mPushStoryRippleView.setOnRippleCompleteListener(new PlaylistPlayRippleListener(this));
		 // 读取本地时区的当前时间
		playlistItems = readPlaylist(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		// With nothing stored for today the adapter gets a new empty list, and the default image
		// stays visible.
		if (playlistItems == null || playlistItems.isEmpty()) {
			adapter = new PlaylistAdapter(MyPlaylistActivity.this, new ArrayList<PlaylistItem>());
		} else {
			adapter = new PlaylistAdapter(this, playlistItems);
			defaultImageView.setVisibility(View.GONE);
		}
		Calendar calendar = Calendar.getInstance();
		// Today's key is formatted again from a Calendar, in the same "yyyy-MM-dd" form that
		// readPlaylist stored.
		currentDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The week calendar gets the screen metrics before the day-click listener is set.
		mWeekCalendar.setmDisplayMetrics(metrics);
		mWeekCalendar.setOnMonthDayClickListner(new PlaylistDateClickListener(MyPlaylistActivity.this));
        //定义每个Item的右侧删除按钮
		mSwipeListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		mSwipeListView.setAdapter(adapter);

		PlaylistSwipeMenuCreator creator = new PlaylistSwipeMenuCreator(this);
		mSwipeListView.setMenuCreator(creator);

		mSwipeListView.setOnMenuItemClickListener(new PlaylistMenuItemClickListener(this));
		mSwipeListView.setOnSwipeListener(new PlaylistSwipeListener(this));
		mSwipeListView.setOnItemClickListener(new PlaylistItemClickListener(this));

	}

	public static int convertDpToPx(MyPlaylistActivity myPlaylistActivity, int dp) {
		return myPlaylistActivity.dpToPx(dp);
	}

	/**
	 * applyDimension scales dp by the display density and the cast drops the fraction; for
	 * example, 10 dp at density 1.5 gives 15 px.
	 */
	private int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	/**
	 * Removes by position, so index must be within 0 and size-1. The rest of the list is written
	 * back as JSON under currentDate; apply() saves it in the background. If the last item was
	 * removed, the list is hidden and the default image is shown.
	 */
	public void removeItem(int index) {
		playlistItems.remove(index);
		SharedPreferences sp = getSharedPreferences("com.letv.playlist", Context.MODE_PRIVATE);
		String value = JsonSerializer.getInstance().serialize(playlistItems);
		sp.edit().putString(currentDate, value).apply();
		adapter.setItems(playlistItems);

		if (playlistItems == null || playlistItems.size() == 0) {
			defaultImageView.setVisibility(View.VISIBLE);
			mSwipeListView.setVisibility(View.GONE);
		} else {
			adapter.setItems(playlistItems);
			mSwipeListView.setVisibility(View.VISIBLE);
			defaultImageView.setVisibility(View.GONE);
		}
	}

}
