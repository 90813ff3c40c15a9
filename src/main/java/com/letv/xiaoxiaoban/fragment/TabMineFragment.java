/*
 * Shows the user's own page. On activity creation it loads the current user, falling back to the
 * user stored in preferences and opening login if there is none. It then fills in the name, level,
 * score and membership expiry, binds LeSocketManagerService and starts IM login, either from a
 * cached signature or by requesting a new one. Becoming visible loads system messages through an
 * Rx pipeline and refreshes the avatar and VIP badge; resume refreshes them again and schedules a
 * delayed handler message. Clicks open feature activities, several of them only for a signed-in
 * user, and logout wipes cached data and flags before returning to LoginActivity.
 */
package com.letv.xiaoxiaoban.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.BabyCalenderActivity;
import com.letv.xiaoxiaoban.activity.BaseActivity;
import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;
import com.letv.xiaoxiaoban.activity.LoginActivity;
import com.letv.xiaoxiaoban.activity.MembershipCenterActivity;
import com.letv.xiaoxiaoban.activity.MyDownloadedActivity;
import com.letv.xiaoxiaoban.activity.MyLoveListActivity;
import com.letv.xiaoxiaoban.activity.MyMessageActivity;
import com.letv.xiaoxiaoban.activity.MyVoiceActivity;
import com.letv.xiaoxiaoban.activity.PersonalInformationActivity2;
import com.letv.xiaoxiaoban.activity.RecentPlayActivity;
import com.letv.xiaoxiaoban.activity.SettingActivity;
import com.letv.xiaoxiaoban.activity.WebViewContainerActivity;
import com.letv.xiaoxiaoban.enums.MediaType;
import com.letv.xiaoxiaoban.enums.PlayState;
import com.letv.xiaoxiaoban.model.ImUserSig;
import com.letv.xiaoxiaoban.model.LeSysMessage;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import rx.util.async.Async;
import com.letv.xiaoxiaoban.service.DeviceStateListener;
import com.letv.xiaoxiaoban.service.LeSocketManagerService;
import com.letv.xiaoxiaoban.util.ACache;
import com.letv.xiaoxiaoban.util.CommonUtil;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.ImHelper;
import com.letv.xiaoxiaoban.util.ImageUtils;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.view.CircularImageView;
import com.letv.xiaoxiaoban.view.RippleView;
import com.letv.xiaoxiaoban.view.scrollview.ObservableScrollView;
import com.letv.xiaoxiaoban.view.scrollview.OnScrollChangedCallback;
import com.letv.xiaoxiaoban.view.visualizer.FrequencyDistributionBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;
import org.json.JSONObject;

import unnamed.SocketServiceConnection2;
import unnamed.MineFragmentHandler;
import unnamed.ImLoginTask;
import unnamed.LogoutClickListener;
import unnamed.MineAvatarDownloadTask;
import unnamed.MessageFetcher;
import unnamed.MessageResultChecker;
import unnamed.SysMessageCompleteAction;
import unnamed.SysMessageSubscriber;
import unnamed.PageTracker;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的 fragment
 * 
 */
public class TabMineFragment extends BaseFragment implements View.OnClickListener, DeviceStateListener, OnScrollChangedCallback {
	/**
	 * Passed to PageTracker as the page name, with onPageStart in onResume and onPageEnd in
	 * onPause.
	 */
	private static final String TAG = TabMineFragment.class.getSimpleName();

	/**
	 * onScroll uses the height of this view's first child against the view's own height to get the
	 * scroll range.
	 */
	@InjectView(id = R.id.home_scrollview)
	private ObservableScrollView mScrollView;

	/**
	 * refreshUserInfo sets this either to the expiry date or to a prompt to join the membership.
	 */
	@InjectView(id = R.id.expired_at_textview)
	private TextView expired_at_textview;

	@InjectView(id = R.id.username)
	private TextView username;

	/**
	 * Every view id handled in onClick is declared with click = true.
	 */
	@InjectView(id = R.id.img_setting, click = true)
	private ImageView img_setting;

	/**
	 * Logout is triggered when this view's ripple completes, through the listener attached in
	 * updateProfileInfo, not through onClick.
	 */
	@InjectView(id = R.id.rl_exit)
	private RippleView mExitRippleView;
	
	/** 个人中心图标 **/
	@InjectView(id = R.id.mImageView2, click = true)
	private CircularImageView mHomeFaceImageView;
	
	/** 播放历史 **/
	@InjectView(id = R.id.play_history_linearlayout, click = true)
	private View playHistoryLinearLayout;

	/** 会员套餐介绍 **/
	@InjectView(id = R.id.membership_package_intro_linearlayout, click = true)
	private View membershipPackageIntroLinearLayout;

	/**
	 * updateHeadAndVip does nothing while this is null, which guards calls such as
	 * setUserVisibleHint that can arrive before views are injected.
	 */
	@InjectView(id = R.id.img_vip)
	private ImageView img_vip;
	/**
	 * onPlayMedia toggles this bar's playing state; clicking it falls through to the same handling
	 * as view_mydevice.
	 */
	@InjectView(id = R.id.device_stateview, click = true)
	private FrequencyDistributionBarView device_stateview;

	private BaseActivity activity;

	public TabMineFragment() {

	}

	/**
	 * Stores the host activity; the no-argument constructor leaves it null.
	 */
	public TabMineFragment(BaseActivity activity){
		this.activity = activity;
	}

	/**
	 * Taken from the app in refreshUserInfo, with a preference fallback in onActivityCreated and
	 * loadSysMessages; it stays null when neither source has a user.
	 */
	private LeUser user;

	/**
	 * Looked up by hand in createView instead of injected, so it is ready before updateProfileInfo
	 * writes the level.
	 */
	private TextView rankTextView; // 用户等级

	/**
	 * Shows the score text written by updateProfileInfo.
	 */
	@InjectView(id = 2131427473, click = true)
	private TextView tv_score;

	/**
	 * Its alpha follows scroll progress in onScroll.
	 */
	@InjectView(id = R.id.mHeadImg)
	private ImageView mHeadImg;
	@InjectView(id = R.id.view_mydevice, click = true)
	private View view_mydevice;
	@InjectView(id = R.id.scoreCenterLinearLayout, click = true)
	private View scoreCenterLinearLayout;
	@InjectView(id = R.id.iv_baby_calender, click = true)
	private View Mytopic;

	@InjectView(id = R.id.iv_downloaed_video, click = true)
	private View MyDownloaded;

	@InjectView(id = R.id.iv_vocie_play, click = true)
	private LinearLayout Myvoicelyt;

	@InjectView(id = R.id.iv_mylovelyt, click = true)
	private LinearLayout Mylovelyt;
	
	@InjectView(id = R.id.iv_messagelyt, click = true)
	private LinearLayout Mymessagelyt;

	/**
	 * These static methods take the fragment as an argument and expose its private fields to code
	 * outside the class.
	 */
	public static CircularImageView getHomeFaceImageView(TabMineFragment tabMineFragment){
		return tabMineFragment.mHomeFaceImageView;
	}

	public static LeUser getUser(TabMineFragment tabMineFragment){
		return tabMineFragment.user;
	}

	public static void setImUserSig(TabMineFragment tabMineFragment, ImUserSig imUserSig){
		tabMineFragment.imUserSig = imUserSig;
	}

	public static ImUserSig getImUserSig(TabMineFragment tabMineFragment){
		return tabMineFragment.imUserSig;
	}

	public static void setSysMessages(TabMineFragment tabMineFragment, List<LeSysMessage> sysMessages){
		tabMineFragment.sysMessages = sysMessages;
	}

	public static List<LeSysMessage> getSysMessages(TabMineFragment tabMineFragment){
		return tabMineFragment.sysMessages;
	}

	public static LeSocketManagerService getSocketService(TabMineFragment tabMineFragment){
		return tabMineFragment.socketService;
	}

	public static void setSocketService(TabMineFragment tabMineFragment, LeSocketManagerService socketService){
		tabMineFragment.socketService = socketService;
	}

	@Override
	public View createView(Bundle savedInstanceState, LayoutInflater layoutInflater,
			ViewGroup viewGroup) {
		// Inflated with attachToRoot false, so the container adds the returned view itself.
		View view = LayoutInflater.from(context).inflate(R.layout.fragment_mine, viewGroup, false);
		rankTextView = (TextView) view.findViewById(R.id.tv_lv);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// refreshUserInfo runs first and sets user from the app; the preference lookup below runs
		// only if that gave null.
		refreshUserInfo();
		if( user == null ) {
			user = LePreference.getInstance_2().getLeUser();
			if( user == null ) {
				// Even when no user is found, the steps below still run; updateProfileInfo and
				// initImLogin each skip their user-dependent work when user is null.
				Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		}
		updateProfileInfo();
		bindSocketService();
		initImLogin();
	}

	/**
	 * IM登录初始化
	 */
	private void initImLogin(){
		// The signature is cached as JSON under "usersig"; when that string is empty, imUserSig
		// keeps whatever value it already had, for example one set through setImUserSig.
		String imUserSigStr = LePreference.getInstance_2().getString("usersig");
		if(Tools.isNotEmpty(imUserSigStr)){
			imUserSig = JsonSerializer.getInstance().deserialize(imUserSigStr, ImUserSig.class);
		}
		// The helper is shared through the application instance, so isLogin reflects logins made
		// anywhere in the app.
		imHelper = LeXiaoXiaoBanApp.getInstance().getImHelper();
		// Nothing happens when the IM helper already reports a login or no user is set. With a
		// signature, the helper is initialised with user.id and logged in. Without
		// one, a new signature is requested asynchronously.
		if(!imHelper.isLogin() && user != null){
			if(Tools.isNotEmpty(imUserSig)){
				imHelper.init(LeXiaoXiaoBanApp.getAppContext(), imUserSig.AccountType, imUserSig.SdkAppId, user.id,
						imUserSig.Sig);
				imHelper.login();
			}else{
				requestUserSig();
			}
		}
	}

	public ImHelper imHelper;
	private ImUserSig imUserSig;

	/**
	 * 绑定 socket 服务
	 */
	private void bindSocketService(){
		// BIND_AUTO_CREATE creates the service if it is not running; serviceConnection receives
		// the binder once it connects.
		Intent intent = new Intent(getActivity(), LeSocketManagerService.class);
		getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	private void unbindSocketService(){
		// Needs the same serviceConnection object passed to bindService, so it must only follow
		// bindSocketService. The listener is removed only if the connection has delivered a
		// service.
		getActivity().unbindService(serviceConnection);
		if(socketService != null){
			socketService.removeDeviceStateListener(this);
		}
	}

	/**
	 * 请求登录凭证
	 */
	private void requestUserSig(){
		// Runs ImLoginTask, which is given this fragment, through CustomAsyncTask with the host
		// activity.
		new CustomAsyncTask(getActivity(), new ImLoginTask(this)).execute();
	}

	/**
	 * 刷新用户
	 */
	private void refreshUserInfo() {
		// expiredAt must contain a space; only the text before the first space is shown, followed
		// by " 到期".
		if (LeConfig.isDeviceActivated && Tools.isNotEmpty(LeConfig.expiredAt)) {
			int index = LeConfig.expiredAt.indexOf(" ");
			expired_at_textview.setText(LeConfig.expiredAt.subSequence(0, index) + " 到期");
		} else {
			expired_at_textview.setText("开通会员，尊享特权");
		}

		// Re-read from the app on every call, which replaces any user loaded earlier from
		// preferences.
		user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		if( user != null ) {
			// A user without a machine is shown as "用户" plus the id; otherwise the machine name,
			// "的" and the callname are joined.
			if( Tools.isNullStr(user.machine) ) {
				username.setText("用户" + user.id);
			} else if( Tools.isNotNullStr(user.machine) ) {
				username.setText(user.machine.name + "的" + user.callname);
			} else {
				username.setText(user.nickname );
			}
		}
	}

	private void updateProfileInfo() {
		// Level and score are written only when both user and its profile are present; otherwise
		// they keep their layout text.
		if( Tools.isNotEmpty(user) && Tools.isNotEmpty(user.profile) ) {
			rankTextView.setText("Lv" + user.profile.rank);
			tv_score.setText("积分" + user.profile.score);
		}

		img_setting.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);

		// The listener is built with this fragment; completing the exit ripple leads to the logout
		// path.
		mExitRippleView.setOnRippleCompleteListener(new LogoutClickListener(this));
	}

	/**
	 * Decoded and scaled once per fragment instance; later refreshes reuse it even if the stored
	 * image path changes.
	 */
	private Bitmap parentFaceBitmap; // 个人中心头像的位图格式

	/**
	 * 加载用户的头像图标
	 */
	public static void refreshHeadAndVip(TabMineFragment tabMineFragment){
		tabMineFragment.updateHeadAndVip();
	}

	private void updateHeadAndVip() {
		if( img_vip != null ) {
			// Refreshes the expiry text and name first, so the badge and avatar below use the
			// current user.
			refreshUserInfo();
			if (LeConfig.isDeviceActivated) {
				img_vip.setImageResource(R.drawable.ic_vip);
			} else {
				img_vip.setImageResource(R.drawable.ic_unvip);
			}

			SharedPreferences sharedPreferences = context.getSharedPreferences("com.letv.user", Context.MODE_PRIVATE);
			// A local parent image path, read from the "com.letv.user" preferences, takes priority
			// over the user's remote avatar.
			String parentImagePath = sharedPreferences.getString("parent_image", "");

			if( Tools.isNotEmpty(parentImagePath) ) {
				Uri parentImageUri = Uri.parse(parentImagePath);
				if( parentFaceBitmap == null ) {
					Bitmap bitmap = ImageUtils.getBitmapFromUri(context, parentImageUri);
					if( bitmap != null ) {
						// Scales and crops the bitmap to 300 by 300 pixels before it is cached.
						parentFaceBitmap = ImageUtils.scaleCropToFit(bitmap, 300, 300, true);
					}
				}
				mHomeFaceImageView.setImageURI(null);
				mHomeFaceImageView.setImageBitmap(parentFaceBitmap);

				// With a local image the badge is set to ic_vip, overriding the choice just made
				// from isDeviceActivated.
				img_vip.setImageResource(R.drawable.ic_vip);
			} else if( Tools.isEmpty(parentImagePath) && user != null ) {
				// With no local image, the avatar is downloaded from the user's avatar value
				// instead.
				loadAvatar(user.avatar);
			} else if( Tools.isEmpty(parentImagePath) && user == null ) {
				img_vip.setImageResource(R.drawable.ic_unvip);
			}
		}
	}

	/**
	 * 加载头像
	 */
	private void loadAvatar(String userIcon) {
		// Null or empty icon values start no download; MineAvatarDownloadTask is given this
		// fragment and the value to fetch.
		if( !Tools.isNullStr(userIcon) ) {
			MineAvatarDownloadTask avatarDownloadTask = new MineAvatarDownloadTask(this);
			avatarDownloadTask.execute(userIcon);
		}
	}

	private void startLoginActivity() {
		Intent intent = new Intent();
		intent.setClass(context, LoginActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses an existing LoginActivity and finishes the activities
		// above it.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		// One Intent is shared by most cases; only the class and flags differ between branches.
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.iv_messagelyt:
			intent.setClass(context, MyMessageActivity.class);
			startActivity(intent);
			break;
			
			// 个人信息
		case R.id.mImageView2:
			// Several cases check getCurrentUser the same way and send the user to login when it
			// returns null.
			if( LeXiaoXiaoBanApp.getInstance().getCurrentUser() == null ) {
				startLoginActivity();
			} else {
				intent.setClass(context, PersonalInformationActivity2.class);
				startActivity(intent);
			}
			break;

		// 正在播放
		case R.id.device_stateview:

			// 设备属性
		case R.id.view_mydevice:
			// Both device_stateview, by falling through, and view_mydevice reach this branch; it
			// checks LeConfig.isLogin instead of the current user.
			if (LeConfig.isLogin) {
				intent.setClass(context, DevicePropertyActivity.class);
				startActivity(intent);

			} else {
				intent.setClass(context, LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
			break;

			// 设置
		case R.id.img_setting:
			startActivity(new Intent(context, SettingActivity.class));

			break;

			// 会员套餐
		case R.id.membership_package_intro_linearlayout:

			if( LeXiaoXiaoBanApp.getInstance().getCurrentUser() == null ) {
				startLoginActivity();
			} else {
				intent.setClass(context, MembershipCenterActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}

			break;

		case R.id.scoreCenterLinearLayout:
			// Opens a web page in WebViewContainerActivity, passing the address as the "h5url"
			// extra; no login check is made.
			intent.putExtra("h5url", "http://score.example/");
			intent.setClass(context, WebViewContainerActivity.class);
			startActivity(intent);

			break;

			// 播放历史
		case R.id.play_history_linearlayout:
			intent.setClass(context, RecentPlayActivity.class);
			startActivity(intent);
			break;

			//已下载故事
		case R.id.iv_downloaed_video:

			// Builds its own Intent with SINGLE_TOP instead of the shared one, so an activity
			// already on top is reused.
			Intent intent1 = new Intent(getActivity(), MyDownloadedActivity.class);
			intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent1);

			break;
			//大事记
		case R.id.iv_baby_calender:

			Intent intent2 = new Intent(getActivity(), BabyCalenderActivity.class);
			intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent2);

			break;
		case R.id.iv_vocie_play:

			if( LeXiaoXiaoBanApp.getInstance().getCurrentUser() == null ) {
				startLoginActivity();
			} else {
				intent.setClass(context, MyVoiceActivity.class);
				startActivity(intent);
			}

			break;
		case R.id.iv_mylovelyt:
			if( LeXiaoXiaoBanApp.getInstance().getCurrentUser() == null ) {
				startLoginActivity();
			} else {
				intent.setClass(context, MyLoveListActivity.class);
				startActivity(intent);
			}

			break;
		default:
			break;

		}

	}

	/**
	 * Replaced with a new list on each loadSysMessages call; also read and written through the
	 * static accessors.
	 */
	private List<LeSysMessage> sysMessages;

	private LeSocketManagerService socketService;
	/**
	 * Final, so bindService and unbindService always receive the same connection instance.
	 */
	private final ServiceConnection serviceConnection = new SocketServiceConnection2(this);

	/**
	 * 加载系统消息
	 */
	private void loadSysMessages() {
		sysMessages = new ArrayList<>();
		sysMessages.clear();
		if( user == null ) {
			user = LePreference.getInstance_2().getLeUser();
		}

		// MessageFetcher runs on the io scheduler; the filter, the completion action and the
		// subscriber all run on the main thread, and each is given this fragment.
		Async.start(new MessageFetcher(this))
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.filter(new MessageResultChecker(this))
		.doOnCompleted(new SysMessageCompleteAction(this))
		.subscribe(new SysMessageSubscriber(this));
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Each time the fragment becomes visible, system messages are reloaded and the avatar and
		// badge refreshed; updateHeadAndVip itself guards against missing views.
		super.setUserVisibleHint(isVisibleToUser);

		// When fragment visible to user
		if( isVisibleToUser ) {

			// 加载系统消息
			loadSysMessages();

			updateHeadAndVip();
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new MineFragmentHandler(this);

	@Override
	public void onResume() {
		super.onResume();
		PageTracker.onPageStart(TAG);
		// Removing message 1 before sending it again keeps at most one pending, due 5000 ms after
		// the latest resume.
		handler.removeMessages(1);
		handler.sendEmptyMessageDelayed(1, 5000);

		Tools.isNotEmpty(LePreference.getInstance_2().getString("clickmymsg"));

		//每次进个人页面 刷新头像
		updateHeadAndVip();

	}

	@Override
	public void onDestroy() {
		if( handler != null ) {
			// Drops all pending messages and callbacks before the handler reference is cleared.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		// Unbinding here matches the bind made in onActivityCreated.
		unbindSocketService();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		PageTracker.onPageEnd(TAG);
		handler.removeMessages(1);
	}

	/**
	 * 退出账号处理
	 * @param tabMineFragment
	 */
	public static void logout(TabMineFragment tabMineFragment){
		// Static entry point for the logout path; all the work happens in clearUserData.
		tabMineFragment.clearUserData();
	}

	/**
	 * 清除个人数据
	 */
	private void clearUserData() {
		// Removes cached lists, timestamps, counters and play settings from preferences before the
		// service is stopped and the flags are reset.
		LePreference.getInstance_2().delete("TELLSTORY_CACHE");
		LePreference.getInstance_2().delete("PUSHSTORY_CACHE");
		LePreference.getInstance_2().delete("PUSHSLIDE_CACHE");
		LePreference.getInstance_2().delete("SHARERANK_CACHE");
		LePreference.getInstance_2().delete("LASTPUSH_TIMESTAMP");
		LePreference.getInstance_2().delete("LAST_TIMESTAMP");
		LePreference.getInstance_2().delete("openradiodetailcount");
		LePreference.getInstance_2().delete("opensuitforbabydetailcount");
		LePreference.getInstance_2().delete("floatWindowVisibility");
		LePreference.getInstance_2().delete("playmode");
		getActivity().stopService(new Intent(getActivity(), LeSocketManagerService.class));
		// Announces logout to any receiver registered for this action string.
		Intent intent = new Intent("com.letv.xiaoxiaoban.activity.logout");
		getActivity().sendBroadcast(intent);
		// Resetting isLogin makes the device-property clicks open LoginActivity.
		LeConfig.isLogin = false;
		LeConfig.isDeviceActivated = false;
		LeConfig.isDeviceBinded = false;
		LeConfig.isInfoFilled = false;

		//删除搜索历史本地文本
		File dir = getActivity().getFilesDir();
		// Deletes the two search-history files in internal storage; the result of delete is
		// ignored, so missing files cause no error.
		File file_1 = new File(dir, "tell_story_search_records.txt");
		file_1.delete();
		File file_2 = new File(dir, "push_story_search_records.txt");
		file_2.delete();     

		// Clears the ACache held for the host activity.
		ACache.get(getActivity()).clear();
		// After this, getCurrentUser() returns null, so the login checks in onClick send the user to
		// LoginActivity.
		LeXiaoXiaoBanApp.getInstance().clearUser();

		// CLEAR_TOP with SINGLE_TOP finishes the activities above an existing LoginActivity and
		// reuses it.
		Intent intent2 = new Intent(getActivity(), LoginActivity.class);
		intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent2);
	}

	@Override
	public void onScroll(int scrollX, int scrollY) {
		int myHeight = mScrollView.getHeight();
		int scrollHeight = mScrollView.getChildAt(0).getMeasuredHeight();
		// Alpha is scrollY divided by the range. For example, a 1500 px child in a 1000 px view
		// gives a range of 500, and scrollY 250 gives alpha 0.5. When the child is not taller than
		// the view, 500 is the divisor, so scrollY 100 gives 0.2.
		int rang = scrollHeight - myHeight;
		float precent = 0;
		if( rang > 0 ) {
			precent = (float) scrollY / rang;
		} else {
			precent = scrollY / 500f;
		}
		mHeadImg.setAlpha(precent * 1.0f);
	}

	/**
	 * Of the DeviceStateListener callbacks, only onPlayMedia does anything here; the others are
	 * empty.
	 */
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
	public void onUpgrade(int upgrade) {
	}

	@Override
	public void onCheckDeviceVersion(String deviceVersion) {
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
	public void onPlayMedia(PlayState state, MediaType type, JSONObject media) {
		// Any state other than Playing shows the bar as not playing.
		if( state.equals(PlayState.Playing) ) {
			device_stateview.setPlaying(true);
		} else {
			device_stateview.setPlaying(false);
		}
	}

	@Override
	public void onReceivedVoiceMessage(String message) {
	}
}
