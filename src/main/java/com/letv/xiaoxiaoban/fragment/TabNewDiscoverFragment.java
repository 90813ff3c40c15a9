/*
 * Shows the discover page. Four image entries darken on touch and open the radio, story,
 * parent-talk and picture-book video activities. The playback bar opens device properties when
 * LeConfig.isLogin is set and login otherwise. LeSocketManagerService is bound through
 * DiscoverServiceConnection from onActivityCreated until onDestroy, and onPlayMedia reflects the
 * play state on the bar.
 */
package com.letv.xiaoxiaoban.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.BaseActivity;
import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;
import com.letv.xiaoxiaoban.activity.LoginActivity;
import com.letv.xiaoxiaoban.activity.RadioStationActivity;
import com.letv.xiaoxiaoban.activity.SpeakForYouActivity;
import com.letv.xiaoxiaoban.activity.TabTellStoryActivity;
import com.letv.xiaoxiaoban.activity.VideoViewDemo;
import com.letv.xiaoxiaoban.enums.MediaType;
import com.letv.xiaoxiaoban.enums.PlayState;
import com.letv.xiaoxiaoban.service.DeviceStateListener;
import com.letv.xiaoxiaoban.service.LeSocketManagerService;
import com.letv.xiaoxiaoban.util.CommonUtil;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.view.visualizer.FrequencyDistributionBarView;

import org.droidparts.annotation.inject.InjectView;
import org.json.JSONObject;

import unnamed.DiscoverServiceConnection;
import unnamed.PageTracker;

/**
 * 发现 fragment
 *
 */
public class TabNewDiscoverFragment extends BaseFragment implements View.OnClickListener, DeviceStateListener {
	/**
	 * Passed to PageTracker as the page name, with onPageStart in onResume and onPageEnd in
	 * onPause.
	 */
	private static final String TAG = TabNewDiscoverFragment.class.getSimpleName();

	public TabNewDiscoverFragment(BaseActivity activity) {

	}

	/**
	 * Clicking opens RadioStationActivity; the darkening touch effect is attached in
	 * onActivityCreated.
	 */
	@InjectView(id = R.id.mBabyMachineImg, click = true)
	//电台
	private ImageView mBabyMachineImg; 
	@InjectView(id = R.id.mStoryBabySongDIYImg, click = true)
	private ImageView mStoryBabySongDIYImg; 

	@InjectView(id = R.id.mBackIB, click = true)
	private ImageButton mBackIB;

	@InjectView(id = R.id.img_parent_talk, click = true)
	/**
	 * 给家长说
	 */
	private ImageView mSpeakForYouImg;


	@InjectView(id = R.id.img_watch_by_video, click = true)
	/**
	 * 绘本视频
	 */
	private ImageView mWatchByVideoImg;

	public TabNewDiscoverFragment() {
	}

	// 正在播放
	@InjectView(id = R.id.device_stateview, click = true)
	private FrequencyDistributionBarView device_stateview;

	/**
	 * Static accessors expose the private service field to code outside the class.
	 */
	public static LeSocketManagerService getSocketService(TabNewDiscoverFragment tabNewDiscoverFragment){
		return tabNewDiscoverFragment.socketService;
	}

	public static void setSocketService(TabNewDiscoverFragment tabNewDiscoverFragment, LeSocketManagerService socketService){
		tabNewDiscoverFragment.socketService = socketService;
	}

	@Override
	public View createView(Bundle savedInstanceState, LayoutInflater layoutInflater,
			ViewGroup viewGroup) {
		// Inflated with attachToRoot false, so the container adds the returned view itself.
		View view = LayoutInflater.from(context).inflate(R.layout.fragment_discover_new, viewGroup,
				false);

		return view;
	}

	@Override
	public void onDestroy() {
		// Unbinding happens before super.onDestroy and matches the bind made in onActivityCreated.
		unbindSocketService();
		super.onDestroy();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are injected by this point, so the touch listeners can be attached before the
		// service is bound.
		mBabyMachineImg.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
		mStoryBabySongDIYImg.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
		mSpeakForYouImg.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
		mWatchByVideoImg.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
		bindSocketService();
	}

	private LeSocketManagerService socketService;
	/**
	 * Final, so bindService and unbindService always receive the same connection instance.
	 */
	private final ServiceConnection serviceConnection = new DiscoverServiceConnection(this);

	private void bindSocketService(){
		Intent intent = new Intent(getActivity(), LeSocketManagerService.class);
		// BIND_AUTO_CREATE creates the service if it is not running; the connection receives the
		// binder once it connects.
		getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	private void unbindSocketService(){
		// Needs the same connection passed to bindService; the listener is removed only if a
		// service has been delivered.
		getActivity().unbindService(serviceConnection);
		if(socketService != null){
			socketService.removeDeviceStateListener(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		PageTracker.onPageStart(TAG);
	}

	@Override
	public void onPause() {
		super.onPause();
		PageTracker.onPageEnd(TAG);
	}

	@Override
	public void onClick(View view) {
		// One Intent is shared by all cases; each case sets only the target class and, for login,
		// SINGLE_TOP.
		Intent intent = new Intent();
		switch (view.getId()) {
		//电台
		case R.id.mBabyMachineImg:
			intent.setClass(context, RadioStationActivity.class);
			startActivity(intent);
			break;
		case R.id.mStoryBabySongDIYImg:

			intent.setClass(context, TabTellStoryActivity.class);
			startActivity(intent);


			break;

			//正在播放
		case R.id.device_stateview:
			// Checks LeConfig.isLogin, not a current user object; when it is false, LoginActivity
			// opens with SINGLE_TOP.
			if( LeConfig.isLogin ) {
				intent.setClass(context, DevicePropertyActivity.class);
				startActivity(intent);
			} else {
				intent.setClass(context, LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}

			break;
			//给家长说
		case R.id.img_parent_talk:
			intent.setClass(context, SpeakForYouActivity.class);
			startActivity(intent);
			break;
			//绘本视频
		case R.id.img_watch_by_video:

			intent.setClass(context, VideoViewDemo.class);
			startActivity(intent);
			break;

		default:
			break;

		}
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
