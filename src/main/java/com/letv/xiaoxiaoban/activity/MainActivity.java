/*
 * MainActivity is the home screen. onCreate either builds the content (tabs, controls,
 * socket-service binding, rotation animators) when the network is up, or shows an empty layout
 * whose reload view runs NetworkCheckClickListener. Device callbacks from DeviceStateListener
 * update the power icons, play state and title text. Several buttons open and close a player
 * panel, and showStatusWords keeps each button's label in step with it. The static methods near
 * the end let helper classes in another package read and write this activity's private fields and
 * call its private methods.
 */
package com.letv.xiaoxiaoban.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.adapter.MyFragmentPagerAdapter2;
import com.letv.xiaoxiaoban.enums.MediaType;
import com.letv.xiaoxiaoban.enums.PlayState;
import com.letv.xiaoxiaoban.enums.PowerSkin;
import com.letv.xiaoxiaoban.fragment.BaseFragment;
import com.letv.xiaoxiaoban.fragment.TabAnimationFragment;
import com.letv.xiaoxiaoban.fragment.TabIndexFragment;
import com.letv.xiaoxiaoban.fragment.TabMineFragment;
import com.letv.xiaoxiaoban.fragment.TabNewDiscoverFragment;
import com.letv.xiaoxiaoban.model.AudioItem;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.service.DeviceStateListener;
import com.letv.xiaoxiaoban.service.LeSocketManagerService;
import com.letv.xiaoxiaoban.util.CommonUtil;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.ImHelper;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.view.CircleImageViews;
import com.letv.xiaoxiaoban.view.CustomViewPager;
import com.letv.xiaoxiaoban.view.RoundImageView;
import com.letv.xiaoxiaoban.view.visualizer.FrequencyDistributionBarView;
import com.letv.xiaoxiaoban.widget.CustomHomeDialog;
import com.letv.xiaoxiaoban.widget.CustomSignInDialog;
import com.letv.xiaoxiaoban.widget.CustomUpdateDialog;
import com.letv.xiaoxiaoban.widget.VerticalSeekBar;
import com.letv.xiaoxiaoban.widget.VerticalSeekBar.OnSeekBarChangeListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;
import org.json.JSONObject;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import unnamed.SocketServiceConnection4;
import unnamed.OpenAbilityTestListener;
import unnamed.MainBabyAvatarTask;
import unnamed.TabSelectListener;
import unnamed.PageChangeListener;
import unnamed.ResetFlagRunnable;
import unnamed.VersionCheckTask2;
import unnamed.DismissDialogListener3;
import unnamed.DownloadConfirmListener2;
import unnamed.NetworkCheckClickListener;
import unnamed.CheckInTask;
import unnamed.DismissDialogListener4;
import unnamed.SetVolumeTask;
import unnamed.LoginTask;
import unnamed.AvatarDownloadTask2;
import unnamed.MainRotationListener;
import unnamed.MainRotationUpdater;
import unnamed.UiStateHandler;
import unnamed.DismissDialogClickListener;

/**
 * Acts as the click listener for every injected view marked click = true, as the device-state
 * listener registered with the socket service, and as the volume seek bar's listener.
 */
@SuppressLint({ "InflateParams", "HandlerLeak", "ClickableViewAccessibility" })
public class MainActivity extends BaseActivity implements OnClickListener,
		DeviceStateListener, OnSeekBarChangeListener {

	@InjectView(id = R.id.circleImageViews)
	private RoundImageView circleImageViews;
	@InjectView(click = true, id = R.id.device_stateview)
	private FrequencyDistributionBarView device_stateview;
	@InjectView(id = R.id.drawer_layout)
	private DrawerLayout mDrawerLayout;
	@InjectView(id = R.id.audioname)
	private TextView audioname;
	@InjectView(click = true, id = R.id.next)
	private ImageButton nextbtn;
	@InjectView(click = true, id = R.id.pre)
	private ImageButton prebtn;
	@InjectView(click = true, id = R.id.play)
	private ImageButton play;
	@InjectView(click = true, id = R.id.pause)
	private ImageButton pause;
	private DisplayImageOptions imageOptions;

	@InjectView(click = true, id = R.id.seekbar)
	private VerticalSeekBar seekbar;

	@InjectView(click = true, id = R.id.img_qiandao)
	private ImageView img_qiandao;

	@InjectView(click = true, id = R.id.img_search)
	private ImageView img_search;

	@InjectView(click = true, id = R.id.roundimage)
	private CircleImageViews roundimage;

	@InjectView(click = true, id = R.id.noplay)
	private ImageButton noplay;

	// resetRotation uses this as the start angle when it rebuilds both animators. It is public, so
	// classes outside this one can write to it.
	public float rotationAngle;
	private ObjectAnimator coverRotator;
	private ObjectAnimator roundRotator;
	private SharedPreferences preferences;

	@InjectView(click = true, id = R.id.pause_play)
	private ImageView playmode;

	// Set by the first BACK press in onKeyDown. A second BACK while it is still true stops
	// LeSocketManagerService and finishes the activity.
	public boolean backPressed = false;
	private AudioItem currentAudio = null;
	private Handler backPressHandler = new Handler();
	/*
	 * 正在播放
	 */
	@InjectView(click = true, id = R.id.plays)
	private ImageButton plays;

	/*
	 * 播放界面
	 */
	@InjectView(id = R.id.playbackryl)
	private RelativeLayout playbackryl;

	@InjectView(click = true, id = R.id.close)
	private ImageButton close;

	/** viewpager **/
	@InjectView(id = R.id.main_viewpager)
	private CustomViewPager viewPager;

	// Filled by initTabs in tab order: index, animation, discover, mine. The pager index and the
	// radio-button index refer to the same position.
	private List<BaseFragment> fragments;

	@InjectView(id = R.id.main_radiogroup)
	private RadioGroup radioGroup;

	@InjectView(id = R.id.title_rdi_1)
	private RadioButton radio_1;

	@InjectView(id = R.id.title_rdi_2)
	private RadioButton radio_2;

	@InjectView(id = R.id.title_rdi_3)
	private RadioButton radio_3;

	@InjectView(id = R.id.title_rdi_4)
	private RadioButton radio_4;

	@InjectView(id = R.id.title_layout)
	private View title_layout;

	@InjectView(id = R.id.content_frame)
	private View content_frame;

	private LeSocketManagerService socketService;

	// Read from the "nonetwork" extra in onCreate and handleNewIntent, defaulting to false. When
	// true, the empty layout shows even if Tools reports a network.
	boolean noNetwork;

	@InjectView(id = R.id.nopower)
	private ImageView nopower;

	@InjectView(id = R.id.lightning)
	private ImageView lightning;

	@InjectView(click = true, id = R.id.platstatusryt)
	private View platstatusryt;

	@InjectView(click = true, id = R.id.volume)
	private View volume;

	// These three start in their offline/none states and change only through the device callbacks
	// and updatePowerSkin.
	private PowerSkin powerSkin = PowerSkin.Offline;
	private PlayState playState = PlayState.Offline;
	private MediaType mediaType = MediaType.None;

	@InjectView(click = true, id = R.id.emptylayout)
	private LinearLayout emptylayout;

	@InjectView(click = true, id = R.id.reloadRippleView)
	private View reloadRippleView;

	private final int initialPage = 0;

	// Decides which round button is shown when the player panel closes. Pause sets it to true and
	// updatePlayingItem sets it to false.
	private boolean paused = false;

	private ENUM_PAGE currentPage = ENUM_PAGE.HOME_PAGE;
	private ENUM_PAGE selectedPage = ENUM_PAGE.HOME_PAGE;

	private ProgressDialog progressDialog;
	private LeUser currentUser;
	private CustomHomeDialog homeDialog;
	private CustomSignInDialog signInDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(R.layout.activity_main);
		hideRootView();

		Intent intent = getIntent();
		if (intent != null) {
			noNetwork = intent.getBooleanExtra("nonetwork", false);
		}

		// Re-finds the reload view inside emptylayout, replacing whatever injection assigned, so
		// the listener below goes on that child.
		reloadRippleView = emptylayout.findViewById(R.id.reloadRippleView);

		reloadRippleView.setOnClickListener(new NetworkCheckClickListener(this));

		// Content is built only when a network exists and the launching intent did not force
		// offline mode. Otherwise content_frame stays GONE until handleNewIntent or
		// routeAfterLogin builds it.
		if (Tools.isNetworkAvailable(this) && !noNetwork) {
			emptylayout.setVisibility(View.GONE);
			content_frame.setVisibility(View.VISIBLE);
			initContent();
		} else {
			emptylayout.setVisibility(View.VISIBLE);
			content_frame.setVisibility(View.GONE);
		}

		// currentUser is only assigned in initContent, so on the offline path it is still null and no
		// avatar is loaded.
		if (currentUser != null && Tools.isNotEmpty(currentUser.getAvatar())) {
			loadAvatar(currentUser.getAvatar(), true);
		}
		// Runs on both the online and offline paths.
		checkAppUpdate();
	}

	// Steps run in this order: startRotationFrom must create coverRotator and roundRotator before
	// any click can reach createLoadingDialog or resetRotation, which use them without null
	// checks.
	private void initContent() {

		registerNetworkReceiver();
		bindSocketService();
		initTabs();
		initControls();
		initMessageHandler();
		initEmptyHook();
		startRotationFrom(0);
		loadAnimations();
		initNoop();
		if (LeConfig.CHECK_AT_STARTUP) {
			checkAppUpdate();
		}

		// Once "firstTip" holds "1", this condition fails on every later start, so the home dialog
		// appears at most once per stored preference.
		String str = LePreference.getInstance().getString("firstTip");

		LeXiaoXiaoBanApp app = LeXiaoXiaoBanApp.getInstance();
		currentUser = app.getCurrentUser();

		// Shows the dialog when a user exists, no tip has been shown yet, and either the user's
		// machine is flagged have_to_test or Tools reports the machine as empty.
		if (currentUser != null
				&& ((currentUser.machine != null && currentUser.machine.have_to_test) || Tools.isEmpty(currentUser.machine))
				&& Tools.isEmpty(str)) {
			LePreference.getInstance().save("firstTip", "1");
			showHomeDialog();
		}
	}

	/**
	 * 在后台执行登录任务
	 * */
	private void fetchUserInfo() {
		// LoginTask runs inside CustomAsyncTask with this activity passed to it.
		CustomAsyncTask customAsyncTask = new CustomAsyncTask(this, new LoginTask(this));
		customAsyncTask.execute();
	}

	/*
	 * 
	 * 下载用户头像
	 * */
	private void loadAvatar(String avatar, boolean isNeedCache) {
		// Skips the download when Tools.isNullStr rejects the avatar string, so no task is created
		// for a missing avatar.
		if (!Tools.isNullStr(avatar)) {
			AvatarDownloadTask2 task = new AvatarDownloadTask2(MainActivity.this, isNeedCache);
			task.execute(new String[] { avatar });
		}
	}

	// Does nothing unless logged in. A missing device binding or unfilled info opens the matching
	// screen and finishes this one. Both remaining branches behave the same: they show
	// content_frame and rebuild the content.
	private void routeAfterLogin() {
		if (LeConfig.isLogin) {
			if (!LeConfig.isDeviceBinded) {
				Intent intent = new Intent(MainActivity.this, BindDeviceActivity.class);
				startActivity(intent);
				finish();
			} else if (!LeConfig.isInfoFilled) {
				Intent intent = new Intent(MainActivity.this, FillInfoPopupActivity.class);
				startActivity(intent);
				finish();
			} else if (!LeConfig.isDeviceActivated) {
				emptylayout.setVisibility(View.GONE);
				content_frame.setVisibility(View.VISIBLE);
				initContent();
			} else {
				emptylayout.setVisibility(View.GONE);
				content_frame.setVisibility(View.VISIBLE);
				initContent();
			}
		}
	}

	/**
	 * 初始化旋转动画
	 */
	private void startRotationFrom(float startValue) {
		// Builds the animators but does not start them. Each turn runs from startValue to
		// startValue + 360, e.g. 90 to 450, so rebuilding from rotationAngle continues the spin at
		// the angle where it stopped.
		coverRotator = ObjectAnimator.ofFloat(circleImageViews, "rotation",
				new float[] { startValue, 360 + startValue });

		roundRotator = ObjectAnimator.ofFloat(roundimage, "rotation",
				new float[] { startValue, 360 + startValue });

		coverRotator.addUpdateListener(new MainRotationListener(this));
		roundRotator.addUpdateListener(new MainRotationUpdater(this));
		// 12000 ms per turn with a linear interpolator gives a constant 30 degrees per second. A
		// repeat count of 10000 means 10001 turns, about 120012 seconds in total.
		coverRotator.setDuration(12000);
		coverRotator.setInterpolator(new LinearInterpolator());
		coverRotator.setRepeatCount(10000);

		roundRotator.setDuration(12000);
		roundRotator.setInterpolator(new LinearInterpolator());
		roundRotator.setRepeatCount(10000);
	}

	// Starts both rotators, each in its own AnimatorSet. updatePlayingItem calls it every time
	// playback is shown as running.
	public void createLoadingDialog() {
		AnimatorSet set = new AnimatorSet();
		set.play(coverRotator);
		set.start();

		AnimatorSet set1 = new AnimatorSet();
		set1.play(roundRotator);
		set1.start();
	}

	// cancel stops both rotators. Rebuilding them from rotationAngle means the next
	// createLoadingDialog resumes from the last angle instead of jumping back to 0.
	public void resetRotation() {
		coverRotator.cancel();
		roundRotator.cancel();
		startRotationFrom(rotationAngle);
	}

	private void initNoop() {

	}

	// One final connection object is used for both bindService and unbindService, so the unbind
	// matches the bind.
	private final ServiceConnection serviceConnection = new SocketServiceConnection4(this);

	private boolean serviceBound = false;

	private void bindSocketService() {
		bindService(new Intent(this, LeSocketManagerService.class), serviceConnection,
				Context.BIND_AUTO_CREATE);
		// serviceBound is set right after bindService so that unbindSocketService calls
		// unbindService only after a bind attempt.
		serviceBound = true;
	}

	private void unbindSocketService() {
		// The flag is cleared before unbinding, so a repeated call does not unbind twice.
		if (serviceBound) {
			serviceBound = false;
			unbindService(serviceConnection);
		}
		// socketService is set only from outside through setSocketService. When it is still null,
		// no listener removal is needed here.
		if (socketService != null) {
			socketService.removeDeviceStateListener(this);
		}
	}

	private Animation showAnimation;
	private Animation hideAnimation;

	private void initEmptyHook() {

	}

	@SuppressWarnings("deprecation")
	private void loadAnimations() {
		showAnimation = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
		hideAnimation = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
	}

	@SuppressWarnings("deprecation")
	private void initControls() {
		int volume = LeConfig.current_volume;
		// Scales the stored volume by 101/16 using integer division: volume 8 gives 808 / 16 = 50,
		// and volume 16 gives 101. The listener is attached afterwards, so this initial
		// setProgress does not reach onProgressChanged and does not send a volume task.
		seekbar.setProgress((volume * 101) / 16);
		seekbar.setOnSeekBarChangeListener(this);
		// Falls back to looking the view up inside title_layout when injection left the field
		// null.
		if (device_stateview == null) {
			device_stateview = (FrequencyDistributionBarView) title_layout
					.findViewById(R.id.device_stateview);
		}
		device_stateview.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
		img_qiandao.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
		img_search.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
		preferences = getSharedPreferences("test",
				Context.MODE_PRIVATE);

		// registerAction registers through the context passed here, which is this activity.
		// receiverRegistered ensures one registration and lets onDestroy unregister exactly once.
		receiver = new ReceiverHandler(this, this);
		if (!receiverRegistered) {
			receiver.registerAction(LeConfig.QuitPopuWindow);
			receiverRegistered = true;
		}

		// A failed image load shows the circle avatar drawable. Bitmaps are cached in memory as
		// RGB_565, which uses two bytes per pixel instead of the four of ARGB_8888.
		imageOptions = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.cicrle_avatar)
				.cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		// 测试数据辅助类
		currentAudio = new AudioItem();
		// updatePlayingItem shows currentAudio when play is pressed or onPlayResume fires.
		// onPlayMedia later overwrites only its name.
		currentAudio.second = 50;
		currentAudio.name = "猫与老鼠";
		currentAudio.url = "https://www.baidu.com/";
		currentAudio.img_url = "http://c.hiphotos.baidu.com/image/pic/item/b8014a90f603738d3bf04b2ab11bb051f819ec04.jpg";
	}

	protected void initMessageHandler() {
		// Assigns the handler field inherited from BaseActivity to a UiStateHandler that holds
		// this activity.
		handler = new UiStateHandler(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void showHomeDialog(){
		// Any earlier home dialog is dismissed first, so at most one is held in homeDialog.
		if (homeDialog != null) {
			homeDialog.dismiss();
		}

		CustomHomeDialog.Builder builder = new CustomHomeDialog.Builder(this);

		builder.setNegativeButton("下次再说", new DismissDialogClickListener(this))
				.setPositiveButton("马上去定制", new OpenAbilityTestListener(this));
		
		homeDialog = builder.create();
		
		// A dialog is shown only while the activity is not finishing, because showing it on a
		// closing window fails.
		if (!isFinishing()) {
			homeDialog.show();
		}
	}
	
	/**
	 * 下载宝宝图片
	 * */
	private void downloadBabyImage(String url) {
		// The download starts only when no "baby_image" path is stored, so once
		// MainBabyAvatarTask's result is saved, later calls do nothing.
		SharedPreferences preferences = getSharedPreferences("com.letv.user",
				MODE_PRIVATE);
		String filePath = preferences.getString("baby_image", "");
		if (filePath.equals("")) {
			MainBabyAvatarTask task = new MainBabyAvatarTask(this);
			task.execute(new String[] { url });
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent must come before handleNewIntent, because handleNewIntent reads getIntent().
		setIntent(intent);
		handleNewIntent();
		super.onNewIntent(intent);
	}

	@Override
	public void onNetworkAvailable() {
		LeConfig.isInternetAvailable = true;
	}

	@Override
	public void showNetworkError() {
		LeConfig.isInternetAvailable = false;
		super.showNetworkError();
	}

	private void handleNewIntent() {
		Intent intent = getIntent();
		// -1 remains only when there is no intent. An intent without "pageindex" reads as 0 and
		// returns the pager to the home tab.
		int pageIndex = -1;
		if (intent != null) {
			pageIndex = intent.getIntExtra("pageindex", 0);
			noNetwork = intent.getBooleanExtra("nonetwork", false);
		}
		// 首页
		if (pageIndex == 0) {
			viewPager.setCurrentItem(pageIndex, false);
			title_layout.setVisibility(View.VISIBLE);
			checkRadioButton(pageIndex);
			selectedPage = ENUM_PAGE.HOME_PAGE;
			currentPage = selectedPage;
		}

		// In offline mode only emptylayout is made visible; content_frame keeps its current
		// visibility.
		if (noNetwork) {
			emptylayout.setVisibility(View.VISIBLE);
		} else {
			emptylayout.setVisibility(View.GONE);
			// A GONE content frame means the content was never built, so initContent runs here
			// only on the first online intent.
			if (content_frame.getVisibility() != View.VISIBLE) {
				content_frame.setVisibility(View.VISIBLE);
				initContent();
			}
		}
	}

	private void initTabs() {
		// Refreshes the global network flag before the tabs are created.
		LeConfig.isInternetAvailable = Tools.isNetworkAvailable(MainActivity.this);
		radioGroup.setOnCheckedChangeListener(new TabSelectListener(this));

		TabIndexFragment tabIndex = new TabIndexFragment(this);
		TabAnimationFragment tabAnimation = new TabAnimationFragment(this);
		TabNewDiscoverFragment tabDiscover = new TabNewDiscoverFragment(this);
		TabMineFragment tabMine = new TabMineFragment(this);

		fragments = new ArrayList<BaseFragment>();
		fragments.add(tabIndex);
		fragments.add(tabAnimation);
		fragments.add(tabDiscover);
		fragments.add(tabMine);

		// A limit of 3 keeps the current page plus three neighbours, so all four fragments stay
		// alive. With swiping disabled, tabs change only through the radio group and
		// TabSelectListener.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(new MyFragmentPagerAdapter2(getSupportFragmentManager(), fragments));
		viewPager.setPagingEnabled(false);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	/**
	 * 设置当前页被选中
	 */
	private void checkRadioButton(int itemIndex) {
		// itemIndex must be between 0 and 3, and the radio buttons must be direct children in tab
		// order. An index with no child returns null and setChecked then throws. Checking a button
		// also fires the group's OnCheckedChangeListener.
		RadioButton rdi = (RadioButton) radioGroup.getChildAt(itemIndex);
		rdi.setChecked(true);
	}

	private ReceiverHandler receiver;
	private boolean receiverRegistered = false;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Teardown is split into the network receiver, the broadcast receiver, the socket service,
		// pending back-press callbacks, and the IM account.
		unregisterNetworkReceiver();

		if (receiverRegistered) {
			receiverRegistered = false;
			unregisterReceiver(receiver);
		}

		unbindSocketService();
		// 删除回调函数
		if (backPressHandler != null) {
			// Drops a pending ResetFlagRunnable so it does not run after destroy. The handler is
			// then set to null.
			backPressHandler.removeCallbacksAndMessages(null);
			backPressHandler = null;
		}

		// 退出IM账号
		ImHelper helper = LeXiaoXiaoBanApp.getInstance().getImHelper();
		if (helper != null) {
			helper.logout();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// Two BACK presses are needed to exit. The first shows the alert, sets backPressed and
		// posts ResetFlagRunnable for 1000 ms later. A second press while backPressed is still
		// true stops the socket service and finishes. Both BACK branches return true.
		if (keyCode == KeyEvent.KEYCODE_BACK && !backPressed) {
			showAlert("再按一次退出" + getString(R.string.app_name));
			backPressed = true;
			backPressHandler.postDelayed(new ResetFlagRunnable(this), 1000);
		} else if (keyCode == KeyEvent.KEYCODE_BACK && backPressed) {
			Intent stopIntent = new Intent(this, LeSocketManagerService.class);
			this.stopService(stopIntent);
			finish();
		} else {
			// Non-BACK keys keep the default handling and its return value.
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	/**
	 * 检查版本更新
	 */
	private void checkAppUpdate() {
		CustomAsyncTask updateTask = new CustomAsyncTask(this, new VersionCheckTask2(this));
		updateTask.execute();
	}

	private void showUpdateDialog(String version, final String updateUrl, String updateDesc) {

		// Only warns about mobile data; the dialog is still offered.
		if (isMobileDataConnected()) {
			Toast.makeText(getApplicationContext(), "您当前正在使用移动流量!", Toast.LENGTH_SHORT).show();
		}

		// The positive button hands updateUrl and version to DownloadConfirmListener2. The
		// negative button goes to DismissDialogListener3.
		CustomUpdateDialog.Builder builder = new CustomUpdateDialog.Builder(this)
				.setTitle("发现新版本").setMessage("更新内容:\n" + updateDesc)
				.setNegativeButton("以后再说", new DismissDialogListener3(this))
				.setPositiveButton("立即更新", new DownloadConfirmListener2(this, updateUrl, version));
		if (!isFinishing()) {
			builder.create().show();
		}
	}

	private boolean isMobileDataConnected() {
		ConnectivityManager cm;
		NetworkInfo[] networkInfo;
		boolean isMobile = false;
		cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo = cm.getAllNetworkInfo(); // 获取所有网络信息的集合
		// Returns true if any network whose type name is "MOBILE" is connected, even when another
		// network such as Wi-Fi is also connected. Returns false if none match.
		for (NetworkInfo info : networkInfo) {
			if (info.getTypeName().equalsIgnoreCase("MOBILE"))// 判断数据流量是否可用
			{
				if (info.isConnected()) {
					isMobile = true;
				}
			}
		}
		return isMobile;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 上一曲
		case R.id.pre:
			if (socketService != null) {
				socketService.playPrev();
			}
			showAlert("pren to");
			break;
		// 下一曲
		case R.id.next:
			if (socketService != null) {
				socketService.playNext();
			}
			showAlert("next to");
			break;
		// 播放
		case R.id.play:
			if (socketService != null) {
				// Sends resume when the service is bound, then shows currentAudio as playing,
				// which starts the rotation again.
				socketService.playResume();
			}
			updatePlayingItem(currentAudio);
			break;
		// 暂停
		case R.id.pause:
			if (socketService != null) {
				socketService.playPause();
			}
			// resetRotation both stops the spin and rebuilds the animators at the current angle,
			// ready for the next play.
			paused = true;
			pause.setVisibility(View.GONE);
			play.setVisibility(View.VISIBLE);
			resetRotation();
			break;
		/** 正在播放，打开播放器 **/
		case R.id.plays:
			// Opening the panel hides all three round buttons except close.
			playbackryl.setVisibility(View.VISIBLE);
			playbackryl.startAnimation(showAnimation);
			roundimage.setVisibility(View.GONE);
			close.setVisibility(View.VISIBLE);
			plays.setVisibility(View.GONE);
			noplay.setVisibility(View.GONE);
			break;
		/** 关闭播放器 **/
		case R.id.close:
			playbackryl.setVisibility(View.GONE);
			playbackryl.startAnimation(hideAnimation);
			roundimage.setVisibility(View.VISIBLE);
			close.setVisibility(View.GONE);
			noplay.setVisibility(View.VISIBLE);
			// Both branches set noplay to GONE, so after closing, plays is visible only when
			// paused and otherwise no round button is visible.
			if (paused) {
				plays.setVisibility(View.VISIBLE);
				noplay.setVisibility(View.GONE);
			} else {
				plays.setVisibility(View.GONE);
				noplay.setVisibility(View.GONE);
			}
			break;

		case R.id.device_stateview:
			/* 设备状态栏 **/
			if (LeConfig.isLogin) {
				Intent intent = new Intent(MainActivity.this, DevicePropertyActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(MainActivity.this, LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
			break;
		// 搜索按钮
		case R.id.img_search: {
			if (LeConfig.isLogin) {
				Intent intent = new Intent(this, SearchActivity.class);
				intent.putExtra("type", "cartoon");
				startActivity(intent);
			} else {
				Intent intent = new Intent(MainActivity.this, LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
			break;
		}

		// 签到按钮
		case R.id.img_qiandao: {
			if (LeConfig.isLogin) {
				CustomAsyncTask task = new CustomAsyncTask(this, new CheckInTask(this));
				task.execute();
			} else {
				Intent intent = new Intent(MainActivity.this, LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
			break;
		}
		/** 打开或关闭播放器 **/
		case R.id.platstatusryt:
			// The break inside this if makes the case a toggle: the closing block below runs only
			// when close was already visible.
			if (close.getVisibility() != View.VISIBLE) {
				playbackryl.setVisibility(View.VISIBLE);
				playbackryl.startAnimation(showAnimation);
				roundimage.setVisibility(View.GONE);
				close.setVisibility(View.VISIBLE);
				plays.setVisibility(View.GONE);
				noplay.setVisibility(View.GONE);
				break;
			}
			if (close.getVisibility() == View.VISIBLE) {
				playbackryl.setVisibility(View.GONE);
				playbackryl.startAnimation(hideAnimation);
				roundimage.setVisibility(View.VISIBLE);
				close.setVisibility(View.GONE);
				noplay.setVisibility(View.VISIBLE);
				if (paused) {
					plays.setVisibility(View.VISIBLE);
					noplay.setVisibility(View.GONE);
				} else {
					plays.setVisibility(View.GONE);
					noplay.setVisibility(View.GONE);
				}
			}
			break;

		case R.id.roundimage:
		case R.id.noplay:
			// Opens the panel only when plays is not on screen. clearAnimation stops any view
			// animation on roundimage; the ObjectAnimator is not touched.
			if (!plays.isShown()) {
				playbackryl.setVisibility(View.VISIBLE);
				playbackryl.startAnimation(showAnimation);
				roundimage.clearAnimation();
				roundimage.setVisibility(View.GONE);
				close.setVisibility(View.VISIBLE);
				noplay.setVisibility(View.GONE);
			}
			break;

		case R.id.volume:
			if (seekbar.getVisibility() == View.VISIBLE) {
				seekbar.setVisibility(View.GONE);
			} else {
				seekbar.setVisibility(View.VISIBLE);
			}
			break;

		default:
			break;
		}
		// Runs after every click, including unmatched ids, so the word labels follow whatever the
		// case changed.
		showStatusWords();
	}

	/** Each word of the round now-playing button shows with its own button. */
	private void showStatusWords() {
		// Copies the visibility of each button, whatever it is, onto its label. It is also called
		// from updatePowerSkin for the Offline skin.
		findViewById(R.id.noplay_word).setVisibility(noplay.getVisibility());
		findViewById(R.id.plays_word).setVisibility(plays.getVisibility());
		findViewById(R.id.close_word).setVisibility(close.getVisibility());
	}

	/**
	 * 弹出签到提示窗口
	 * */
	private void showSignInDialog() {
		// Same pattern as showHomeDialog: dismiss the old dialog, keep the new one, and show it
		// only while not finishing.
		if (signInDialog != null) {
			signInDialog.dismiss();
		}

		CustomSignInDialog.Builder builder = new CustomSignInDialog.Builder(this);

		builder.setPositiveButton("我知道了", new DismissDialogListener4(this));
		signInDialog = builder.create();
		if (!isFinishing()) {
			signInDialog.show();
		}
	}

	/**
	 * 更新“正在播放”
	 * */
	private void updatePlayingItem(AudioItem audioItem) {

		// audioItem must be non-null. Both cover views load the same img_url with the shared
		// options, then the buttons flip to the playing state and both rotations start.
		audioname.setText(audioItem.name);
		ImageLoader.getInstance().displayImage(audioItem.img_url, circleImageViews, imageOptions);
		ImageLoader.getInstance().displayImage(audioItem.img_url, roundimage, imageOptions);

		paused = false;
		pause.setVisibility(View.VISIBLE);
		play.setVisibility(View.GONE);

		createLoadingDialog();
	}

	private void saveVolume(int volume) {
		// Each change queues a SetVolumeTask on a serial executor, so a drag that fires many
		// changes sends them one at a time, in order.
		CustomAsyncTask setVolumeTask = new CustomAsyncTask(this, new SetVolumeTask(this, volume));
		setVolumeTask.setSerialExecutor();
		setVolumeTask.execute();
	}

	@Override
	public void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser) {
		// Fires for every progress change, whether or not fromUser is set, and passes progress as
		// it is.
		saveVolume(progress);
	}

	@Override
	public void onStartTrackingTouch(VerticalSeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(VerticalSeekBar seekBar) {

	}

	@Override
	public void onRemoteLogin() {
	}

	// ===============以下属于设备状态回调 ===============单纯对界面元素进行更新====================

	@Override
	public void onConnectionChanged(boolean connected) {
		// When connected, any state other than Playing becomes NoResource and shows the
		// no-playback text. When disconnected, both skin and play state become Offline. Media type
		// is reset in both cases.
		if (connected) {
			powerSkin = PowerSkin.Normal;
			if (playState != PlayState.Playing) {
				playState = PlayState.NoResource;
				showStatusText("当前暂无播放");
			}
		} else {
			powerSkin = PowerSkin.Offline;
			playState = PlayState.Offline;
		}
		mediaType = MediaType.None;
		updatePowerSkin(powerSkin);

	}

	@Override
	public void onPowerChanged(int powerLevel) {
		// 15 or below counts as low battery: 15 gives LowBattery and 16 gives Normal. This
		// callback never produces the None or Offline skin.
		if (powerLevel <= 15) {
			powerSkin = PowerSkin.LowBattery;
		} else {
			powerSkin = PowerSkin.Normal;
		}
		updatePowerSkin(powerSkin);
	}

	@Override
	public void onUpgrade(int process) {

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

	@Deprecated
	@Override
	public void onPlayPause() {
		// Mirrors the pause click's button swap without sending a command to the service.
		circleImageViews.clearAnimation();
		paused = true;
		pause.setVisibility(View.GONE);
		play.setVisibility(View.VISIBLE);
	}

	@Deprecated
	@Override
	public void onPlayResume() {
		updatePlayingItem(currentAudio);
	}

	@Override
	public void onPlayMedia(PlayState state, MediaType type, JSONObject result) {
		// The visualizer animates only for Playing. For any other state, playState and mediaType
		// are first taken from the callback.
		if (state.equals(PlayState.Playing)) {
			device_stateview.setPlaying(true);
		} else {
			device_stateview.setPlaying(false);
		}
		if (!state.equals(PlayState.Playing)) {
			playState = state;
			mediaType = type;
		}
		// Offline sets the skin field but does not call updatePowerSkin, so the icons change only
		// on a later power or connection event.
		if (state.equals(PlayState.Offline)) {
			powerSkin = PowerSkin.Offline;
			mediaType = MediaType.None;
		} else if (state.equals(PlayState.NoResource) || state.equals(PlayState.Stop)) {
			mediaType = MediaType.None;
		} else if (PlayState.Pause.equals(state) || PlayState.Playing.equals(state)) {
			playState = state;

			if (Tools.isNotEmpty(result)) {

				if (result.has("VideoName")) {
					currentAudio.name = result.optString("VideoName");
					audioname.setText(currentAudio.name);
				}
			}
		}
	}

	@Override
	public void onReceivedVoiceMessage(String fromName) {

	}

	private void updatePowerSkin(PowerSkin ps) {
		powerSkin = ps;
		// For Normal and LowBattery the play-state branches are empty, so only the nopower and
		// lightning icons change. Only Offline changes the round buttons.
		switch (powerSkin) {
		case None:
			nopower.setVisibility(View.VISIBLE);
			lightning.setVisibility(View.GONE);
			break;
		case Normal:
			nopower.setVisibility(View.GONE);
			lightning.setVisibility(View.GONE);
			if (playState.equals(PlayState.Playing) || playState.equals(PlayState.Pause)) {
			} else if (playState.equals(PlayState.NoResource)) {
			} else if (playState.equals(PlayState.Stop)) {
			}
			break;
		case LowBattery:
			nopower.setVisibility(View.GONE);
			lightning.setVisibility(View.VISIBLE);
			if (playState.equals(PlayState.Playing) || playState.equals(PlayState.Pause)) {
			} else if (playState.equals(PlayState.NoResource)) {
			} else if (playState.equals(PlayState.Stop)) {
			}
			break;
		case Offline:
			nopower.setVisibility(View.GONE);
			lightning.setVisibility(View.GONE);
			noplay.setVisibility(View.VISIBLE);
			showStatusWords();
			break;
		}
	}

	private void showStatusText(String status) {
		// Empty or null text is ignored, so the title keeps its last value.
		if (Tools.isNotEmpty(status)) {
			audioname.setText(status);
		}
	}

	// Accessors for the helpers in unnamed/.
	public static void setSocketService(MainActivity activity, LeSocketManagerService service) {
		activity.socketService = service;
	}

	public static LeSocketManagerService getSocketService(MainActivity activity) {
		return activity.socketService;
	}

	public static CustomViewPager getViewPager(MainActivity activity) {
		return activity.viewPager;
	}

	public static void setSelectedPage(MainActivity activity, ENUM_PAGE page) {
		activity.selectedPage = page;
	}

	public static ENUM_PAGE getSelectedPage(MainActivity activity) {
		return activity.selectedPage;
	}

	public static void setCurrentPage(MainActivity activity, ENUM_PAGE page) {
		activity.currentPage = page;
	}

	public static View getTitleLayout(MainActivity activity) {
		return activity.title_layout;
	}

	// Goes through checkRadioButton, so the same index rule applies and the group's listener
	// fires.
	public static void selectTabFromOuter(MainActivity activity, int itemIndex) {
		activity.checkRadioButton(itemIndex);
	}

	public static void showUpdateDialogFromOuter(MainActivity activity, String version, String updateUrl, String updateDesc) {
		activity.showUpdateDialog(version, updateUrl, updateDesc);
	}

	public static void showSignInDialogFromOuter(MainActivity activity) {
		activity.showSignInDialog();
	}

	public static void fetchUserInfoFromOuter(MainActivity activity) {
		activity.fetchUserInfo();
	}

	public static void routeAfterLoginFromOuter(MainActivity activity) {
		activity.routeAfterLogin();
	}

	public static void loadAvatarFromOuter(MainActivity activity, String avatar, boolean isNeedCache) {
		activity.loadAvatar(avatar, isNeedCache);
	}

	public static void downloadBabyImageFromOuter(MainActivity activity, String url) {
		activity.downloadBabyImage(url);
	}

	public static LeUser getUser(MainActivity activity) {
		return activity.currentUser;
	}

	public static void setUser(MainActivity activity, LeUser user) {
		activity.currentUser = user;
	}

	public static ProgressDialog getProgressDialog(MainActivity activity) {
		return activity.progressDialog;
	}

	public static void setProgressDialog(MainActivity activity, ProgressDialog dialog) {
		activity.progressDialog = dialog;
	}

	public static RoundImageView getCircleImageViews(MainActivity activity) {
		return activity.circleImageViews;
	}

	public static ImageButton getPauseButton(MainActivity activity) {
		return activity.pause;
	}

	public static ImageButton getPlayButton(MainActivity activity) {
		return activity.play;
	}

	// handleNewIntent sets both page fields to HOME_PAGE. The other values are set only through
	// setSelectedPage and setCurrentPage.
	public static enum ENUM_PAGE {
		HOME_PAGE,
		TELL_STORY,
		BABY_PLAN,
		PERSON_CENTER,
	}

	/**
	 * 注册单个广播动作的接收器，收到广播时不做处理
	 * 
	 */
	public static class ReceiverHandler extends BroadcastReceiver {
		final MainActivity activity;

		private Context context = null;

		public ReceiverHandler(MainActivity mainActivity, Context context) {
			super();
			this.activity = mainActivity;
			this.context = context;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
		}

		/**
		 * Each call registers this receiver again with a filter for one action. MainActivity calls
		 * it once, guarded by receiverRegistered.
		 */
		public void registerAction(String action) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(action);

			context.registerReceiver(this, filter);
		}
	}
}
