/*
 * Drives the screen that controls one paired device. It binds LeSocketManagerService to send
 * playback commands and reacts to playback reports through onPlayMedia. It shows machine details,
 * battery, storage and activation state once updateMachineInfo receives a serialized machine. Play
 * mode, device volume and a shutdown countdown are kept in preferences; onCreate restores them and
 * onPause writes the countdown back. A broadcast receiver lives from onResume until onPause or
 * onStop, the service binding lasts from onCreate to onDestroy, and private members are reached
 * from outside through static accessors that each take the activity as their first argument.
 */
package com.letv.xiaoxiaoban.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.enums.MediaType;
import com.letv.xiaoxiaoban.enums.PlayState;
import com.letv.xiaoxiaoban.model.LeMachine;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import rx.util.async.Async;
import com.letv.xiaoxiaoban.service.CountDownService;
import com.letv.xiaoxiaoban.service.DeviceStateListener;
import com.letv.xiaoxiaoban.service.LeSocketManagerService;
import com.letv.xiaoxiaoban.util.BlurTransformation;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.LeXiaoXiaoBanLog;
import com.letv.xiaoxiaoban.util.ServiceUtils;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.view.BatteryIndicator;
import com.letv.xiaoxiaoban.view.HSeekBar;
import com.letv.xiaoxiaoban.view.MusicPlayView;
import com.letv.xiaoxiaoban.view.StorageIndicator;
import com.letv.xiaoxiaoban.view.scrollview.ObservableScrollView;
import com.letv.xiaoxiaoban.view.scrollview.OnScrollChangedCallback;
import com.letv.xiaoxiaoban.widget.CustomCommonDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import org.droidparts.annotation.inject.InjectView;
import org.json.JSONObject;

import unnamed.AlbumCatalogCallable;
import unnamed.AnimationEndListener;
import unnamed.BindDeviceClickListener;
import unnamed.BlurHeaderTarget;
import unnamed.CancelDismissDialogListener;
import unnamed.CartoonResultHandler;
import unnamed.CloseDeviceClickListener;
import unnamed.CoverUpdateRunnable;
import unnamed.DeviceServiceConnection;
import unnamed.DeviceStatusReceiver;
import unnamed.InitDeviceTask;
import unnamed.LightToggleListener;
import unnamed.MachineInfoTask;
import unnamed.NextEpisodeTask;
import unnamed.NoOpAction;
import unnamed.OkDismissDialogListener;
import unnamed.PlayModeTask;
import unnamed.PowerOffTask;
import unnamed.ResetClickListener;
import unnamed.StoryCatalogTask;
import unnamed.TimingOffTask;
import unnamed.TimingSeekBarListener;
import unnamed.ValidResultFunction;
import unnamed.VersionCheckClickListener;
import unnamed.VolumeTask;

/**
 * The activity is its own click, seek-bar, device-state and scroll listener, so onClick,
 * onStopTrackingTouch, onPlayMedia and onScroll all read and change the same fields.
 */
@SuppressLint("HandlerLeak")
public class DevicePropertyActivity extends BaseActivity implements
		View.OnClickListener, SeekBar.OnSeekBarChangeListener, DeviceStateListener, OnScrollChangedCallback{

	private static final String TAG = DevicePropertyActivity.class
			.getSimpleName();

	/**
	 * Each accessor below reads, writes or invokes one private member of the activity passed in.
	 * This gives code outside this class access to views, playback ids, countdown values and the
	 * private request methods without making those members public.
	 */
	public static String getTag() {
		return TAG;
	}

	public static HSeekBar getCountDownView(DevicePropertyActivity activity) {
		return activity.mCountDownView;
	}

	public static TextView getStorageTextView(DevicePropertyActivity activity) {
		return activity.storageTextView;
	}

	public static TextView getVersionTextView(DevicePropertyActivity activity) {
		return activity.mVersionTextView;
	}

	public static TextView getMacIdTextView(DevicePropertyActivity activity) {
		return activity.mMacIdTextView;
	}

	public static TextView getTitleTextView(DevicePropertyActivity activity) {
		return activity.tv_title;
	}

	public static TextView getPowerTextView(DevicePropertyActivity activity) {
		return activity.mPowerTextView;
	}

	public static CheckBox getProjectorCheckBox(DevicePropertyActivity activity) {
		return activity.mProjectorCheckBox;
	}

	public static RelativeLayout getHeadLayout(DevicePropertyActivity activity) {
		return activity.head;
	}

	public static ImageView getHeadBackgroundView(DevicePropertyActivity activity) {
		return activity.img_headbg;
	}

	public static RelativeLayout getPlaybackLayout(DevicePropertyActivity activity) {
		return activity.playbackryl;
	}

	public static void setUser(DevicePropertyActivity activity, LeUser user) {
		activity.user = user;
	}

	public static LeUser getUser(DevicePropertyActivity activity) {
		return activity.user;
	}

	/**
	 * Returns null until updateMachineInfo has parsed a non-empty response.
	 */
	public static LeMachine getMachine(DevicePropertyActivity activity) {
		return activity.machine;
	}

	public static StorageIndicator getStorageIndicator(DevicePropertyActivity activity) {
		return activity.mStorageIndicator;
	}

	public static BatteryIndicator getBatteryIndicator(DevicePropertyActivity activity) {
		return activity.mBatteryIndicator;
	}

	public static LeSocketManagerService getSocketService(DevicePropertyActivity activity) {
		return activity.socketService;
	}

	public static void setSocketService(DevicePropertyActivity activity, LeSocketManagerService service) {
		activity.socketService = service;
	}

	public static int getVideoId(DevicePropertyActivity activity) {
		return activity.videoId;
	}

	public static int getPlayModeIndex(DevicePropertyActivity activity) {
		return activity.playModeIndex;
	}

	public static int[] getPlayModeIcons(DevicePropertyActivity activity) {
		return activity.playModeIcons;
	}

	public static int getParentId(DevicePropertyActivity activity) {
		return activity.parentId;
	}

	public static void setCustomCloseAt(DevicePropertyActivity activity, long value) {
		activity.customCloseAt = value;
	}

	public static long getCustomCloseAt(DevicePropertyActivity activity) {
		return activity.customCloseAt;
	}

	public static void setCustomCloseInterval(DevicePropertyActivity activity, long value) {
		activity.customCloseInterval = value;
	}

	public static long getCustomCloseInterval(DevicePropertyActivity activity) {
		return activity.customCloseInterval;
	}

	public static void setTitleText(DevicePropertyActivity activity, String text) {
		activity.titleText = text;
	}

	public static String getTitleText(DevicePropertyActivity activity) {
		return activity.titleText;
	}

	public static void setTimeLeft(DevicePropertyActivity activity, int value) {
		activity.timeLeft = value;
	}

	public static int getTimeLeft(DevicePropertyActivity activity) {
		return activity.timeLeft;
	}

	public static void setLastPlayMode(DevicePropertyActivity activity, int value) {
		activity.lastPlayMode = value;
	}

	public static int getOrderId(DevicePropertyActivity activity) {
		return activity.orderId;
	}

	public static void persistTimeLeft(DevicePropertyActivity activity) {
		activity.saveTimeLeft();
	}

	public static void applyMachineInfo(DevicePropertyActivity activity, String responseData) {
		activity.updateMachineInfo(responseData);
	}

	public static void openVersionDialog(DevicePropertyActivity activity, String remoteVersion) {
		activity.showVersionDialog(remoteVersion);
	}

	public static void requestPowerOff(DevicePropertyActivity activity) {
		activity.powerOff();
	}

	public static void requestInitDevice(DevicePropertyActivity activity) {
		activity.initDevice();
	}

	/**
	 * Passes the timing value unchanged to scheduleTimingOff.
	 */
	public static void requestTimingOff(DevicePropertyActivity activity, long timing_time) {
		activity.scheduleTimingOff(timing_time);
	}

	public static void handleCountDownIntent(DevicePropertyActivity activity, Intent intent) {
		activity.readIntentExtras(intent);
	}

	public static void requestSwitchPlayMode(DevicePropertyActivity activity) {
		activity.switchPlayMode();
	}

	public static void requestLoadCover(DevicePropertyActivity activity, String imgUrl) {
		activity.loadCover(imgUrl);
	}

	
	@InjectView(id = R.id.head_relative_layout)
	private RelativeLayout head;
	
	@InjectView(id = R.id.img_headbg)
	private ImageView img_headbg;
	
	private final boolean isInitialized = false;

	/**
	 * Rebuilt on every play-mode switch because its end offset depends on the notification's
	 * current height.
	 */
	private TranslateAnimation switchAnimation;

	@InjectView(click = true, id = R.id.title_back_important)
	private View back;

	@InjectView(click = true, id = R.id.prev)
	private ImageButton prebtn;

	@InjectView(click = true, id = R.id.rewind)
	private ImageButton rewindbtn;
	@InjectView(click = true, id = R.id.play)
	private ImageButton play;
	@InjectView(click = true, id = R.id.forward)
	private ImageButton forward;
	@InjectView(click = true, id = R.id.next)
	private ImageButton nextbtn;

	@InjectView(click = true, id = R.id.vol_up)
	private View vol_up;
	@InjectView(click = true, id = R.id.vol_down)
	private View vol_down;
	@InjectView(click = true, id = R.id.volume_seek)
	private SeekBar volume_seek;

	@InjectView(id = R.id.playback_style)
	private RelativeLayout playbackryl;

	@InjectView(click = true, id = R.id.imgPlayMode)
	private ImageView imgPlayMode;

	/**
	 * Icons for play-mode index 0, 1 and 2; playModeIndex always selects from this array, so it
	 * must stay within 0 to 2.
	 */
	private int[] playModeIcons;

	/**
	 * Loaded once in onCreate with an AnimationEndListener; switchPlayMode builds its own
	 * animation instead.
	 */
	private Animation loadedAnimation;

	@InjectView(id = R.id.playingView)
	private MusicPlayView mPlayView;

	@InjectView(click = true, id = R.id.connectwifi_rl)
	private RelativeLayout mConnectWifiLayout;

	@InjectView(id = R.id.machine_info_power_tv)
	private TextView mPowerTextView;

	@InjectView(id = R.id.machine_info_mac_id_tv)
	private TextView mMacIdTextView;

	@InjectView(id = R.id.machine_activation_state_tv)
	private TextView mActivationStateTextView;

	@InjectView(id = R.id.battery_indicator)
	private BatteryIndicator mBatteryIndicator;

	@InjectView(id = R.id.machine_mac_id_tv)
	private TextView mVersionTextView;

	@InjectView(id = R.id.storage_indicator)
	private StorageIndicator mStorageIndicator;

	@InjectView(id = R.id.machine_info_storage_tv)
	private TextView storageTextView;

	@InjectView(id = R.id.machine_info_valid_until_tv)
	private TextView mValidUntilToTextView;

	@InjectView(id = R.id.machine_switch_notification_rl)
	private RelativeLayout mSwitchRelativeLayout;

	@InjectView(id = R.id.machine_switch_notification_tv)
	private TextView mSwitchNotificationTextView;

	@InjectView(id = R.id.machine_recovey_rl)
	private RelativeLayout mRecoveryRelativeLayout;

	@InjectView(id = R.id.machine_upgrade_rl)
	private RelativeLayout mUpgradeDeviceRelativeLayout;

	@InjectView(click = true, id = R.id.activation_state_rl)
	private View activatioinStateRelativeLayout;

	@InjectView(click = true, id = R.id.power_off_rl)
	private View shutdownRelativeLayout;

	@InjectView(id = R.id.bind_other_device_rl)
	private RelativeLayout mBindOtherDeviceRelativeLayout;

	private LeUser user;

	private LeMachine machine;

	@InjectView(id = R.id.countdown_hsb)
	private HSeekBar mCountDownView;

	@InjectView(id = R.id.projector_toggle_btn)
	private CheckBox mProjectorCheckBox;

	/**
	 * Disc image inside mPlayView; it is looked up in setupViews, so it stays null until the first
	 * onResume.
	 */
	private ImageView playCoverView;

	@InjectView(id = R.id.title_sv)
	private ObservableScrollView mScrollView;

	@InjectView(id = R.id.title_temp)
	private TextView tv_title;
	@InjectView(id = R.id.shuttime_main)
	private  TextView mShutDownTxt;

	private LeSocketManagerService socketService;

	/**
	 * Countdown seconds from the last countdown intent, or 0 when that extra was absent.
	 */
	private long remainingSeconds = 0;

	private BroadcastReceiver statusReceiver = null;

	/**
	 * Last playback state reported through onPlayMedia; onResume and onClick branch on it.
	 */
	private PlayState playState = PlayState.None;
	private MediaType mediaType = MediaType.None;
	/**
	 * Zero-based play mode, one less than the 1-based LeConfig.PlayMode; the start value 2 matches
	 * the default mode 3.
	 */
	private int playModeIndex = 2;

	private final long delayMillis = 3 * 1000;

	/**
	 * Countdown position in mCountDownView's progress units, persisted under "timeleft" in the
	 * "TimeLeft" preferences.
	 */
	private int timeLeft = 0;

	private String titleText;

	/**
	 * This id and the two below come from the latest playback info; each keeps its previous value
	 * when a report lacks the key.
	 */
	private int parentId;

	private int orderId;

	private int videoId;

	/**
	 * Start time and length of the custom shutdown timer; restoreCountDown uses the copies stored
	 * in LePreference to decide whether it has run out.
	 */
	private long customCloseAt;

	private long customCloseInterval;
	/**
	 * Mode recorded at onCreate; the play button compares it with LeConfig.PlayMode and runs
	 * setPlayMode when they differ.
	 */
	private int lastPlayMode = 3;

	/**
	 * parentId for which the cover or catalogue was last loaded; it starts at 0, so the first
	 * typed report with a nonzero parentId triggers a load.
	 */
	private int lastParentId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scroll);
		this.hideRootView();
		// Paired with unbindSocketService in onDestroy; socketService stays null until
		// setSocketService is called, which is why each playback button checks for null.
		this.bindSocketService();
		mScrollView.setOnScrollChangedCallback(this);
		playModeIcons = new int[] { R.drawable.player_list_play,
				R.drawable.player_list_loop, R.drawable.player_list_shuffle };

		loadedAnimation = AnimationUtils.loadAnimation(this,
				R.anim.anim_switch_notification);
		loadedAnimation.setAnimationListener(new AnimationEndListener(this));
		
		
		// The stored mode is 1-based with default 3 and is mirrored into the global
		// LeConfig.PlayMode before the index is derived.
		LeConfig.PlayMode = LePreference.getInstance().getInt(
				"playmode", 3);

		// For example stored mode 3 gives index 2 and the third icon; a stored 0 or less is raised
		// to index 0 below.
		playModeIndex = LeConfig.PlayMode - 1;

		if (playModeIndex < 0) {
			playModeIndex = 0;
		}
		
		// Recording the starting mode lets the play button notice a later change made by
		// switchPlayMode, which updates LeConfig.PlayMode but not this field.
		lastPlayMode = LeConfig.PlayMode;
		// Keeps the layout's initial title so onScroll can put it back when the header is not
		// faded in.
		titleText = tv_title.getText().toString().trim();
		imgPlayMode.setBackgroundResource(playModeIcons[playModeIndex]);
		LeConfig.isInternetAvailable = Tools.isNetworkAvailable(this);
		volume_seek.setMax(100);
		volume_seek.setOnSeekBarChangeListener(this);
		// Device volume is stored on a smaller scale and multiplied by 6 for the 0 to 100 seek
		// bar; the default 8 gives progress 48.
		int deviceVolume = LePreference.getInstance().getInt(
				"devicevolume", 8);
		volume_seek.setProgress(deviceVolume * 6);
		shutdownRelativeLayout
				.setOnClickListener(new CloseDeviceClickListener(this));
		/**
		 * 设置背景
		 */
		Picasso.with(this).load(R.drawable.player_full_bg)
				.transform(new BlurTransformation(20))
				.into(new BlurHeaderTarget(this));

		// Runs after the other views are set up; it may reset the countdown before attaching its
		// listener.
		restoreCountDown();
	}

	private void restoreCountDown() {
		// Both values default to 0 when nothing is stored, which makes the difference at least 0
		// and so forces a reset.
		long closeAt = LePreference.getInstance().getLong(
				"custom_close_at", 0);
		long closeInterval = LePreference.getInstance().getLong(
				"custom_close_interval", 0);
		long diff = System.currentTimeMillis() - closeAt;
		// Example: close time T with interval 30 minutes, checked at T plus 45 minutes, gives 45
		// minutes, so the timer is cleared and its keys deleted; at T plus 10 minutes it is left
		// alone.
		if (diff >= closeInterval) {
			timeLeft = 0;
			saveTimeLeft();
			mCountDownView.setProgress(timeLeft);
			LePreference.getInstance().delete("custom_close_at");
			LePreference.getInstance().delete("custom_close_interval");
		}
		// Attached after the reset, so the setProgress call above does not reach
		// TimingSeekBarListener.
		mCountDownView.setOnSeekBarChangeListener(new TimingSeekBarListener(
				this));
	}

	/**
	 * Uses its own "TimeLeft" preferences file, separate from LePreference; commit writes
	 * synchronously, so the value is stored before the method returns.
	 */
	private void saveTimeLeft() {
		SharedPreferences sp = this.getSharedPreferences("TimeLeft",
				Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putInt("timeleft", timeLeft);
		edit.commit();
	}

	private void loadTimeLeft() {
		SharedPreferences sp = this.getSharedPreferences("TimeLeft",
				Context.MODE_PRIVATE);
		timeLeft = sp.getInt("timeleft", 0);
	}

	/**
	 * Fills the device panel from the serialized LeMachine in responseData. user must already be
	 * non-null, because the MAC id is read from user.getMachine() whatever the response holds.
	 */
	private void updateMachineInfo(String responseData) {

		// Keeps the last known machine when no new data arrives
		if (Tools.isNotEmpty(responseData)) {
			machine = JsonSerializer.getInstance().deserialize(responseData,
					LeMachine.class);
		}

		mMacIdTextView.setText(user.getMachine().id);

		// Volume is multiplied by 6 for the seek bar and the raw device value is saved; volume 10
		// gives progress 60. Power 75 becomes 0.75 for the battery indicator.
		if (null != machine) {
			mVersionTextView.setText("当前版本: " + machine.version);
			mPowerTextView.setText(String.valueOf(machine.power) + "%");
			mBatteryIndicator.updateBattery(machine.power / 100F);
			this.volume_seek.setProgress(machine.volume * 6);
			LePreference.getInstance().save("devicevolume",
					machine.volume);
		} else {
			// With no machine at all, the panel shows N/A, raises an alert, and takes the volume
			// from the user's stored machine instead.
			mPowerTextView.setText("N/A");
			showAlert("设备不在线");
			this.volume_seek.setProgress(user.getMachine().volume * 6);
			LePreference.getInstance().save("devicevolume",
					user.getMachine().volume);
		}

		// Only an activated device shows "已激活"; otherwise setupViews' "未激活" stays.
		if (LeConfig.isDeviceActivated) {
			mActivationStateTextView
					.setTextColor(getResources().getColor(R.color.green));
			mActivationStateTextView.setText("已激活");
		}
		// Looks the view up again, replacing the injected reference with the one for the same id.
		mValidUntilToTextView = (TextView) findViewById(R.id.machine_info_valid_until_tv);
		if (null != machine) {
			if (Tools.isNotNullStr(machine.activate)) {
				mValidUntilToTextView
						.setText("有效期至" + machine.activate.expired_at);
			}
		}

		if (null != machine) {
			// Sizes are treated as megabytes and multiplied by 1024 twice to give bytes for
			// Formatter. For example discsize 8192 and usesize 2048 give 6144 free out of 8192,
			// shown as free over total.
			long used = Long.valueOf(machine.usesize);
			long disc = Long.valueOf(machine.discsize);
			// A zero total leaves the indicator unchanged, but the text below is still set.
			if (disc != 0) {
				mStorageIndicator.convert2Angle((disc - used), disc);
			}
			storageTextView.setText(Formatter.formatFileSize(this,
					(disc - used) * 1024 * 1024).trim()
					+ "/"
					+ Formatter.formatFileSize(this, disc * 1024 * 1024).trim());
		}

	}
    

	/**
	 * Starts MachineInfoTask and returns without waiting; nothing in the panel changes in this
	 * method.
	 */
	private void loadMachineInfo() {
		CustomAsyncTask customAsyncTask = new CustomAsyncTask(this,
				new MachineInfoTask(this));
		customAsyncTask.execute();
	}

	/**
	 * machine must be non-null because the title reads machine.version. The dialog is shown only
	 * while the activity is not finishing, since a closing activity's window may already be going
	 * away.
	 */
	private void showVersionDialog(String remoteVersion) {

		CustomCommonDialog.Builder builder = new CustomCommonDialog.Builder(this)
				.setTitle("您当前的版本号:" + machine.version).setMessage(remoteVersion)
				.setNegativeButton("取消", new CancelDismissDialogListener(this))
				.setPositiveButton("确定", new OkDismissDialogListener(this));

		if (!isFinishing()) {
			builder.create().show();
		}

	}

	/**
	 * Runs on every onResume, so the activation row, countdown position and row listeners are
	 * refreshed and replaced each time.
	 */
	private void setupViews() {
		playCoverView = (ImageView) mPlayView.findViewById(R.id.disk_img);
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The activation row is clickable only while the device is not activated, which is what
		// lets onClick open InputActivationActivity.
		if (LeConfig.isDeviceActivated) {
			mActivationStateTextView
					.setTextColor(getResources().getColor(R.color.green));
			mActivationStateTextView.setText("已激活");
			activatioinStateRelativeLayout.setClickable(false);
		} else {
			mActivationStateTextView
					.setTextColor(getResources().getColor(R.color.orange));
			mActivationStateTextView.setText("未激活");
			activatioinStateRelativeLayout.setClickable(true);
		}
		
		if(ServiceUtils.isMyServiceRunning(this, CountDownService.class)){
			mCountDownView.invalidate();
		}
		mCountDownView.getHintDelegate().setPopupStyle(0);
		// The countdown is re-read from the "TimeLeft" preferences, so the position saved in
		// onPause is the one shown.
		loadTimeLeft();
		mCountDownView.setProgress(timeLeft);
		
		
		mProjectorCheckBox
				.setOnCheckedChangeListener(new LightToggleListener(this));
		mUpgradeDeviceRelativeLayout
				.setOnClickListener(new VersionCheckClickListener(this));
		mRecoveryRelativeLayout.setOnClickListener(new ResetClickListener(this));
		mBindOtherDeviceRelativeLayout.setOnClickListener(new BindDeviceClickListener(this));
	}

	/**
	 * powerOff and initDevice only wrap a task in CustomAsyncTask and start it; outside code
	 * reaches them through requestPowerOff and requestInitDevice.
	 */
	private void powerOff() {
		CustomAsyncTask mPowerOffTask = new CustomAsyncTask(this, new PowerOffTask(this));
		mPowerOffTask.execute();
	};

	private void initDevice() {
		CustomAsyncTask mInitTask = new CustomAsyncTask(this, new InitDeviceTask(this));
		mInitTask.execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_devices, menu);
		return true;
	}

	private void scheduleTimingOff(long timing_time) {
		CustomAsyncTask mSetCountDownTask = new CustomAsyncTask(this,
				new TimingOffTask(this, timing_time));
		mSetCountDownTask.execute();
	}

	/**
	 * Acts only when the intent carries extras; remainingSeconds gets the "remainning_seconds"
	 * value or 0.
	 */
	private void readIntentExtras(Intent intent) {
		if (intent.getExtras() != null) {
			this.remainingSeconds = intent.getLongExtra(
					"remainning_seconds", 0);
			float mVelocity = intent.getFloatExtra("velocity", 0f);
			float mInitialPos = intent.getFloatExtra(
					"initial_pos", 0f);
			long mTotalDuring = intent.getLongExtra(
					"total_millis", 0L);
		}
	}

	/**
	 * Reloads the current user from the application on each resume and copies its machine id and
	 * user id into LeConfig before the panel loads. With no user, the MAC text shows whatever
	 * LeConfig.MAC_ID already holds.
	 */
	@Override
	public void onResume() {
		super.onResume();
		user = ((LeXiaoXiaoBanApp) getApplication()).getCurrentUser();
		if (user != null) {
			LeConfig.MAC_ID = user.getMachine().id;
			LeConfig.PHONE_NUM = user.id;
			this.volume_seek.setProgress(user.getMachine().volume * 6);
		}
		mMacIdTextView.setText(LeConfig.MAC_ID);
		loadMachineInfo();
		setupViews();
		// A new receiver is created on each resume and listens for the countdown broadcast and the
		// device-details update action; onPause unregisters it.
		statusReceiver = new DeviceStatusReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.letv.xiaoxiaoban.service.countdown_br");
		filter.addAction("device.details.update.event");
		registerReceiver(statusReceiver, filter);

		LeXiaoXiaoBanLog.i(TAG, "Registered broacast receiver");

		// The play button shows the stop drawable when nothing is playing. The playing view
		// follows playState: paused for Pause or Stop, animated for Playing, unchanged otherwise.
		if (playState == PlayState.None || playState == PlayState.Stop) {
			play.setImageResource(R.drawable.stop);
		}
		if (playState == PlayState.Offline) {
			titleTextView.setText("设备已掉线");
		}

		if (playState.equals(PlayState.Pause)
				|| playState.equals(PlayState.Stop)) {
			mPlayView.pause();
		} else if (playState.equals(PlayState.Playing)) {
			mPlayView.play();
		}
		mPlayView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Setting the field to null after unregistering lets onStop skip a second unregister. The
		// countdown position is then saved on every pause.
		if (statusReceiver != null) {
			this.unregisterReceiver(statusReceiver);
			statusReceiver = null;
		}
		LeXiaoXiaoBanLog.i(TAG, "Unregistered broacast receiver");
		saveTimeLeft();
	}

	@Override
	public void onStop() {
		// Unregisters only if onPause has not already done so; any exception from
		// unregisterReceiver is swallowed so super.onStop still runs.
		try {
			if (statusReceiver != null) {
				this.unregisterReceiver(statusReceiver);
				statusReceiver = null;
			}
		} catch (Exception ex) {

		}
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// Unbinds first, then removes this activity as a device-state listener if socketService
		// was ever set.
		unbindSocketService();
		super.onDestroy();
	}

	@Override
	public void onProgressChanged(SeekBar seedkBar, int arg1, boolean arg2) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seedkBar) {

	}

	/**
	 * Volume is sent only when the user lets go, since onProgressChanged does nothing; the raw 0
	 * to 100 progress is passed, not the device scale.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seedkBar) {
		setVolume(seedkBar.getProgress());
	}

	/**
	 * Unlike the other CustomAsyncTask uses here, this one calls setSerialExecutor before execute.
	 */
	private void setVolume(int volume) {
		CustomAsyncTask volSetTask = new CustomAsyncTask(this,
				new VolumeTask(this, volume));
		volSetTask.setSerialExecutor();
		volSetTask.execute();
	}

	/**
	 * Cycles the index 0, 1, 2, 0: index 2 becomes 3, and 3 mod 3 is 0. The 1-based mode goes into
	 * LeConfig.PlayMode and under "playmode", while lastPlayMode is left alone so the play button
	 * later sees the change.
	 */
	private void switchPlayMode() {
		String playModeContent = null;
		++playModeIndex;
		playModeIndex %= 3;
		imgPlayMode.setBackgroundResource(playModeIcons[playModeIndex]);
		switch (playModeIndex) {
		case 0:
			playModeContent = "已切换到单集播放模式";
			break;
		case 1:
			playModeContent = "已切换到单集循环模式";
			break;
		case 2:
			playModeContent = "已切换到顺序播放模式";
			break;
		default:
			playModeContent = "发生未知错误";
			break;
		}

		LeConfig.PlayMode = playModeIndex + 1;

		LePreference.getInstance().save("playmode",
				LeConfig.PlayMode);

		mSwitchNotificationTextView.setText(playModeContent);
		// clearAnimation stops a slide still running, so rapid taps restart it from its resting
		// place.
		mSwitchRelativeLayout.clearAnimation();
		// Slides the notification up by its own height and back
		switchAnimation = new TranslateAnimation(
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, -mSwitchRelativeLayout.getHeight());
		// One reverse repeat at 1500 ms each makes the whole up-and-back motion last about 3
		// seconds.
		switchAnimation.setRepeatCount(1);
		switchAnimation.setDuration(1500);
		switchAnimation.setRepeatMode(Animation.REVERSE);
		mSwitchRelativeLayout.startAnimation(switchAnimation);
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
		case R.id.title_back_important:
			finish();
			break;
		case R.id.prev:
			if (null != socketService) {
				socketService.playPrev();
			}
			break;
		case R.id.next:
			if (null != socketService) {
				socketService.playNext();
			}
			break;
		case R.id.rewind:
			if (null != socketService) {
				socketService.playRewind();
			}
			break;
		case R.id.forward:
			if (null != socketService) {
				socketService.playForward();
			}
			break;
		// The minus and plus buttons jump straight to the minimum or maximum volume, send it to
		// the device, and update the seek bar and stored device volume.
		case R.id.vol_down:
			this.setVolume(0);
			this.volume_seek.setProgress(0);
			LePreference.getInstance().save("devicevolume",
					Math.round(0 / 6));
			break;
		case R.id.vol_up:
			this.setVolume(100);
			this.volume_seek.setProgress(100);
			LePreference.getInstance().save("devicevolume",
					15);
			break;
		// While paused this control cycles the play mode, while playing it asks for the next
		// episode, and in any other state it does nothing.
		case R.id.imgPlayMode:
			if (PlayState.Pause.equals(playState)) {
				switchPlayMode();
			} else if (PlayState.Playing.equals(playState)) {
				nextEpisode();
			}
			break;
		// Only Playing and Pause are acted on. Resuming resends the play mode through setPlayMode
		// when LeConfig.PlayMode differs from lastPlayMode, and only if the service is bound.
		case R.id.play:
			if (playState == PlayState.Playing) {
				if (null != socketService) {
					socketService.playPause();
				}
				play.setImageResource(R.drawable.play);
				mPlayView.pause();

			} else if (playState == PlayState.Pause) {
				if (null != socketService) {
					socketService.playResume();

					if (lastPlayMode != LeConfig.PlayMode) {
						setPlayMode();
					}

				}
				play.setImageResource(R.drawable.stop);
				mPlayView.play();
			}
			break;
		// Both rows open their screen with SINGLE_TOP and CLEAR_TOP, so an existing instance in
		// the task is brought forward instead of a second copy being stacked.
		case R.id.connectwifi_rl:
			intent = new Intent(this, ConnectWifiActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
			break;
		case R.id.activation_state_rl:
			intent = new Intent(this, InputActivationActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
			break;
		default:
			break;
		}
	}

	/**
	 * The device callbacks from here to onPlayResume are empty; playback updates are handled in
	 * onPlayMedia.
	 */
	@Override
	public void onConnectionChanged(boolean online) {
	}

	@Override
	public void onRemoteLogin() {
	}

	@Override
	public void onPowerChanged(int power) {
	}

	@Override
	public void onUpgrade(int errCode) {
	}

	@Override
	public void onCheckDeviceVersion(String versionInfo) {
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
	 * playCoverView must already be set by setupViews. The disc image is always requested from
	 * ImageLoader, but the blurred header reloads only for a non-empty URL, so an empty URL keeps
	 * the previous header.
	 */
	private void loadCover(String imgUrl) {
		ImageLoader.getInstance().displayImage(imgUrl, playCoverView,
				LeXiaoXiaoBanApp.getInstance().getDisplayImageOptions());
		if (Tools.isNotEmpty(imgUrl)) {
			Picasso.with(this).load(imgUrl)
					.transform(new BlurTransformation(20))
					.into(new BlurHeaderTarget(this));
		}
	}

	/**
	 * Story and dub content loads its catalogue through StoryCatalogTask; other types use
	 * loadAlbumCatalog.
	 */
	private void loadStoryCatalog() {
		new StoryCatalogTask(this).execute();
	}

	/**
	 * Starts AlbumCatalogCallable asynchronously with RxJava, filters its result through
	 * ValidResultFunction, and hands what passes to CartoonResultHandler; NoOpAction is the
	 * completion action.
	 */
	private void loadAlbumCatalog() {
		
		
		Async.start(new AlbumCatalogCallable(this)).filter(new ValidResultFunction(this))
		.doOnCompleted(new NoOpAction(this)).subscribe(new CartoonResultHandler(this));
	}

	@Override
	public void onPlayMedia(PlayState state, MediaType mediaType,
			JSONObject info) {
		// mediaType is taken as given, then reset to None for Offline, NoResource and Stop. The
		// title view and titleText change together so onScroll restores the same text.
		this.playState = state;
		this.mediaType = mediaType;
		if (state.equals(PlayState.Offline)) {
			this.mediaType = MediaType.None;
			tv_title.setText("设备已掉线");
			titleText = "设备已掉线";
		} else if (state.equals(PlayState.NoResource)
				|| state.equals(PlayState.Stop)) {
			this.mediaType = MediaType.None;
			tv_title.setText("当前暂无播放");
			titleText = "当前暂无播放";
			mPlayView.pause();
		} else if (PlayState.Pause.equals(state)
				|| PlayState.Playing.equals(state)) {
			// Playing starts the disc animation only if it is not already running and shows the
			// stop drawable; Pause stops it and shows the play drawable.
			if (PlayState.Playing.equals(state)) {
				if (!mPlayView.isPlay()) {
					mPlayView.play();
				}
				this.play.setImageResource(R.drawable.stop);
			}
			if (PlayState.Pause.equals(state)) {
				this.mPlayView.pause();
				this.play.setImageResource(R.drawable.play);
			}
			// Info fields are read only for Pause or Playing reports; missing keys leave the
			// earlier title and ids as they were.
			if (Tools.isNotEmpty(info)) {
				if (info.has("VideoName")) {
					// replaceAll takes regular expressions; for example the name "Tale.mp3"
					// becomes "Tale".
					titleText = info.optString("VideoName")
							.replaceAll(".letv", "").replaceAll(".mp3", "")
							.replaceAll(".mp4", "");

				}

				if (info.has("orderid")) {
					orderId = info.optInt("orderid");
				}

				if (info.has("VideoId")) {
					videoId = info.optInt("VideoId");
				}

				if (info.has("parentid")) {
					parentId = info.optInt("parentid");
				}

				// parentId -1 hides the play-mode icon and its label; any other value shows them.
				if (parentId == -1) {
					imgPlayMode.setVisibility(View.GONE);
					findViewById(R.id.play_mode_word).setVisibility(View.GONE);
				}else{
					imgPlayMode.setVisibility(View.VISIBLE);
					findViewById(R.id.play_mode_word).setVisibility(View.VISIBLE);
				}
				// Cover or catalogue reloads only when the report has a type and parentId differs
				// from the last one loaded, so repeated reports for the same parent do no work. A
				// non-empty pic is applied on the UI thread; without one, the type picks the story
				// or album catalogue.
				if (info.has("type")
						&& lastParentId != parentId) {
					lastParentId = parentId;
					if (info.has("pic")
							&& Tools.isNotEmpty(info.optString("pic"))) {
						runOnUiThread(new CoverUpdateRunnable(this, info));
					} else {
						if (info.optString("type").contains(
								"story")
								|| info.optString("type")
										.contains("dub")) {
							loadStoryCatalog();
						} else {
							loadAlbumCatalog();
						}
					}
				}
			}
		}
	}

	@Override
	public void onReceivedVoiceMessage(String voiceMessage) {
	}

	/**
	 * setPlayMode and nextEpisode call execute on their tasks directly, not through
	 * CustomAsyncTask.
	 */
	private void setPlayMode() {
		new PlayModeTask(this).execute();
	}

	private void nextEpisode() {
		new NextEpisodeTask(this).execute();
	}

	/**
	 * Created with the activity and passed to both bindService and unbindService, so the same
	 * connection is released in onDestroy.
	 */
	private final ServiceConnection deviceConnection = new DeviceServiceConnection(
			this);

	private void bindSocketService() {
		Intent intent = new Intent(this, LeSocketManagerService.class);
		bindService(intent, deviceConnection, BIND_AUTO_CREATE);
	}

	private void unbindSocketService() {
		unbindService(deviceConnection);
		if (null != socketService) {
			socketService.removeDeviceStateListener(this);
		}
	}

	/**
	 * Fades the header background with scroll offset t: alpha is t over the scrollable range when
	 * the content is taller than the view, otherwise t over 500. For example 1500 px of content in
	 * a 1000 px view gives range 500, so t 400 yields 0.8.
	 */
	@Override
	public void onScroll(int l, int t) {
		float alpha = t / 500F;
		int height = mScrollView.getHeight();
		int count = mScrollView.getChildAt(0).getMeasuredHeight();
		if (count - height > 0) {
			alpha = (float) t / (count - height);
		}
		// The fixed title shows only in the 0.8 to 1 band; at 0.6 or above 1 the saved titleText
		// returns.
		if (alpha >= 0.8 && alpha <= 1) {
			tv_title.setText("设备");
		} else {
			tv_title.setText(titleText);
		}
		img_headbg.setAlpha(alpha * 1.0F);
	}

}
