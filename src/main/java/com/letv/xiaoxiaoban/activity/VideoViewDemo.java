/*
 * Plays a device's live stream in a Vitamio VideoView and keeps a LeSocketManagerService bound for
 * the whole visible lifetime. Each onResume binds the service; once a service is held, the live
 * show is started again, and it is stopped in onPause. createLoadingDialog builds a time-signed
 * RTMP pull URL, shows the connecting label and hands the URL to VideoSourceRunnable after 3 s.
 * Static accessors expose the video view, connect state, playback flag and service to code outside
 * the class. The fullscreen tap swaps portrait and landscape layouts, and the screenshot tap runs
 * ffmpeg to grab one frame.
 */
package com.letv.xiaoxiaoban.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaActionSound;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.enums.MediaType;
import com.letv.xiaoxiaoban.enums.PlayState;
import com.letv.xiaoxiaoban.ffmpeg.FFMpegService;
import com.letv.xiaoxiaoban.service.DeviceStateListener;
import com.letv.xiaoxiaoban.service.LeSocketManagerService;
import com.letv.xiaoxiaoban.util.CommonUtil;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.Tools;

import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.CenterLayout;
import io.vov.vitamio.widget.VideoView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.droidparts.annotation.inject.InjectView;
import org.json.JSONObject;

import unnamed.LiveServiceConnection;
import unnamed.ProfileClickListener;
import unnamed.RetryClickListener;
import unnamed.VideoSourceRunnable;
import unnamed.ViewFadeAnimationListener;
import unnamed.ScreenshotResponseHandler;

public class VideoViewDemo extends BaseActivity implements View.OnClickListener,
		DeviceStateListener {

	/**
	 * States drawn by refreshConnectionView; only TIMEOUT makes the label tappable, through
	 * RetryClickListener.
	 */
	public enum ConnectState {
		NONE, CONNECTTING, ERROR, TIMEOUT
	}

	/**
	 * Created on the first screenshot and reused for every later shutter sound.
	 */
	private MediaActionSound mediaSound;

	/**
	 * Gates screenshots; it stays false until setPlaybackReady sets it.
	 */
	private boolean playbackReady;

	private final String connectingText = "设备连接中，请稍后……";

	private final String errorText = "OPPS~视频加载失败，请退出重试";

	@InjectView(click = true, id = R.id.root_view)
	private LinearLayout mRootLayout;
	@InjectView(click = true, id = R.id.small_screen_width)
	private View takesceen_view;
	@InjectView(click = true, id = R.id.fullscreen)
	private ImageView mMagnifyImg;
	@InjectView(id = R.id.live_video_layout)
	private CenterLayout mLiveVideoLayout;
	@InjectView(id = R.id.connection_state)
	private TextView mConnectionStateTv;
	@InjectView(id = R.id.live_video)
	private VideoView mVideoView;
	@InjectView(id = R.id.top_layout)
	private RelativeLayout mTopLayout;
	@InjectView(id = R.id.bottom_layout)
	private RelativeLayout mBottomLayout;

	private ConnectState connectState;

	/**
	 * Flipped on each fullscreen tap; true means the bottom layout is gone and the window is
	 * landscape fullscreen.
	 */
	private boolean controlsHidden;

	/**
	 * Picks the fixed public stream over the signed per-device URL, in both createLoadingDialog
	 * and takeScreenshot.
	 */
	private boolean useHkStream;

	/**
	 * Empty until onCreate copies LeConfig.MAC_ID; it names the stream and is part of the signed
	 * text.
	 */
	private String macId;

	/**
	 * The same instance must go to bindService and unbindService, because unbinding is matched by
	 * connection object.
	 */
	private final ServiceConnection serviceConnection;

	/**
	 * Null until setSocketService stores one, so every use checks it first.
	 */
	private LeSocketManagerService socketService;

	public VideoViewDemo() {
		controlsHidden = false;
		macId = "";
		serviceConnection = new LiveServiceConnection(this);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Vitamio must be set up before setContentView inflates the VideoView.
		Vitamio.isInitialized(getApplicationContext());
		setContentView(R.layout.activity_video_view_demo);
		setTitleText("视频看宝宝");
		connectState = ConnectState.NONE;
		takesceen_view.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
		getVisualizerView().setOnClickListener(new ProfileClickListener(this));
		macId = LeConfig.MAC_ID;
		// connectState is NONE here, so this clears the label text, background and click listener.
		refreshConnectionView(connectState);
		// Fades the magnify image's parent from opaque to clear over 3 s.
		fadeOut((View) mMagnifyImg.getParent()); // the button with its word
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the stream while hidden; onResume starts it again.
		if (socketService != null) {
			socketService.stopLiveShow();
		}
	}

	public void onResume() {
		super.onResume();
		// binding again does not call onServiceConnected, so an existing service restarts the show here
		if (socketService != null) {
			socketService.startLiveShow();
			createLoadingDialog();
		}
		// Runs on every resume; BIND_AUTO_CREATE creates the service if it is not running.
		bindLiveService();
	}

	private void setFullscreen(boolean fullscreen) {
		if (fullscreen) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			exitFullscreen();
		}
	}

	private void exitFullscreen() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Clears only the fullscreen bit and leaves the other window flags as they were.
		params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setAttributes(params);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		showRootView();
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Landscape uses zoom to fill the wider screen; portrait goes back to scale.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			mVideoView.setVideoLayout(
					VideoView.VIDEO_LAYOUT_ZOOM, 0);
		} else {
			mVideoView.setVideoLayout(
					VideoView.VIDEO_LAYOUT_SCALE, 0);
		}
	}

	public static void updateConnectionState(VideoViewDemo activity, ConnectState state) {
		activity.refreshConnectionView(state);
	}

	private void refreshConnectionView(ConnectState state) {
		// Every case but TIMEOUT clears the listener and background, so leaving TIMEOUT removes
		// the retry button. A null state throws NullPointerException at the switch.
		switch (state) {
		case NONE:
			mConnectionStateTv.setOnClickListener(null);
			mConnectionStateTv.setBackground(null);
			mConnectionStateTv.setText("");
			break;
		case CONNECTTING:
			mConnectionStateTv.setOnClickListener(null);
			mConnectionStateTv.setBackground(null);
			mConnectionStateTv.setText(connectingText);
			break;
		case ERROR:
			mConnectionStateTv.setOnClickListener(null);
			mConnectionStateTv.setBackground(null);
			mConnectionStateTv.setText(errorText);
			break;
		case TIMEOUT:
			mConnectionStateTv
					.setBackgroundResource(R.drawable.btn_video_no_connection);
			mConnectionStateTv.setText("");
			mConnectionStateTv.setOnClickListener(new RetryClickListener(this));
			break;
		default:
			mConnectionStateTv.setOnClickListener(null);
			mConnectionStateTv.setBackground(null);
			mConnectionStateTv.setText("");
			break;
		}
	}

	/**
	 * Builds the URL fresh on each call, because the signature covers the current time. For
	 * example, the URL takes the form …/live/<macId>?tm=<14-digit yyyyMMddHHmmss>&sign=<md5 of
	 * macId, tm, key and suffix>.
	 */
	@SuppressLint("SimpleDateFormat")
	public void createLoadingDialog() {
		String path = "";
		if (useHkStream) {
			path = "rtmp://live.hkstv.hk.lxdns.com/live/hks";
		} else {
			// signed pull URL: md5 over device id, timestamp, stream key and owner
			Date date = new Date();
			String now = new SimpleDateFormat("yyyyMMddHHmmss").format(date);
			path = "rtmp://12831.mpull.live.lecloud.com/live/" + macId + "?tm=" + now + "&sign="
					+ Tools.getMd5Key(macId + now + "YOUR_STREAM_SECRET_KEY" + ("lecloud"));
		}

		// Both branches above set a non-empty URL, so the connecting path is the one taken.
		if (Tools.isEmpty(path)) {
			Toast.makeText(
					this,
					"Please edit VideoViewDemo Activity, and set path"
							+ " variable to your media file URL/path",
					Toast.LENGTH_LONG).show();
		} else {
			connectState = ConnectState.CONNECTTING;
			refreshConnectionView(connectState);
			// The runnable receives the path 3000 ms later on the inherited handler, while the
			// label reads connecting.
			handler.postDelayed(new VideoSourceRunnable(this, path), 3 * 1000);
		}
	}

	private void fadeOut(final View view) {
		// Goes from alpha 1 to 0 over 3000 ms at a constant rate; ViewFadeAnimationListener is
		// given the view for the end of the fade.
		AlphaAnimation anim = new AlphaAnimation(1.0f, 0);
		anim.setDuration(3000);
		anim.setInterpolator(new LinearInterpolator());
		anim.setAnimationListener(new ViewFadeAnimationListener(this, view));
		view.startAnimation(anim);
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.fullscreen:
			controlsHidden = !controlsHidden;
			toggleControls();
			break;
		case R.id.small_screen_width:
			if (playbackReady) {
				takeScreenshot();
			} else {
				showAlert("请稍候再试");
			}
			break;
		case R.id.root_view:
			// Each tap on the root restarts the fade, so the control shows again briefly.
			fadeOut((View) mMagnifyImg.getParent()); // the button with its word
			break;
		}
	}

	// Grabs one frame of the live stream into a JPEG via ffmpeg
	private void takeScreenshot() {
		if (mediaSound == null) {
			mediaSound = new MediaActionSound();
		}
		mediaSound.play(MediaActionSound.SHUTTER_CLICK);
		String fileName = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/"
				+ getPackageName()
				+ "/"
				+ "rtm" + ".jpeg";
		File file = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/"
				+ getPackageName());
		// mkdir creates only the last folder; the external storage root must already exist.
		if (!file.exists()) {
			file.mkdir();
		}

		String srcPath = "rtmp://203.0.113.10:1935/live/" + macId;

		if (useHkStream) {
			srcPath = "rtmp://live.hkstv.hk.lxdns.com/live/hks";
		} else {
			Date date = new Date();
			String now = new SimpleDateFormat("yyyyMMddHHmmss").format(date);
			srcPath = "rtmp://12831.mpull.live.lecloud.com/live/" + macId + "?tm=" + now + "&sign="
					+ Tools.getMd5Key(macId + now + "YOUR_STREAM_SECRET_KEY" + ("lecloud"));
		}

		// -probesize 32768 limits the input probing; -ss 1 skips 1 s and -t 0.001 keeps a single
		// frame. -y overwrites the same rtm.jpeg on every shot.
		String execCode = "-probesize 32768 -i " + srcPath + " -y -t 0.001 "
				+ "-ss 1 -f image2 -r 1 " + fileName;
		// Splitting on spaces means neither the URL nor the file path may contain spaces, or the
		// arguments break apart.
		String[] cmd = execCode.split(" ");
		// The handler receives the output path so it can act on the finished JPEG.
		FFMpegService.getInstance().execFFmpegBinary(cmd,
				new ScreenshotResponseHandler(this, fileName));
	}

	private void toggleControls() {
		if (controlsHidden) {
			mBottomLayout.setVisibility(View.GONE);
			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mTopLayout
					.getLayoutParams();
			// A weight of 2 gives the top video area a larger share of the LinearLayout once the
			// bottom layout is gone; the else branch puts it back to 1.
			linearParams.weight = 2;
			mTopLayout.setLayoutParams(linearParams);
			setFullscreen(true);
			hideRootView();
		} else {
			mBottomLayout.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mTopLayout
					.getLayoutParams();
			linearParams.weight = 1;
			mTopLayout.setLayoutParams(linearParams);
			setFullscreen(false);
			// rootView is inherited and may be null, so it is shown and raised only when present.
			if (rootView != null) {
				rootView.setVisibility(View.VISIBLE);
				rootView.bringToFront();
			}
		}
	}

	/**
	 * Of the DeviceStateListener callbacks, only onPlayMedia does any work here.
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
	public void onUpgrade(int upgradeStatus) {

	}

	@Override
	public void onCheckDeviceVersion(String remoteVersion) {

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
	public void onPlayNextFailed() {

	}

	@Override
	public void onPlayPrevFailed() {

	}

	/**
	 * Static accessors let outside code read and write this activity's private state.
	 */
	public static VideoView getVideoView(VideoViewDemo activity) {
		return activity.mVideoView;
	}

	public static void setConnectState(VideoViewDemo activity, ConnectState state) {
		activity.connectState = state;
	}

	public static ConnectState getConnectState(VideoViewDemo activity) {
		return activity.connectState;
	}

	public static void setPlaybackReady(VideoViewDemo activity, boolean ready) {
		activity.playbackReady = ready;
	}

	public static LeSocketManagerService getSocketService(VideoViewDemo activity) {
		return activity.socketService;
	}

	public static void setSocketService(VideoViewDemo activity, LeSocketManagerService service) {
		activity.socketService = service;
	}

	/**
	 * 绑定服务
	 */
	private void bindLiveService() {
		Intent intent = new Intent(this, LeSocketManagerService.class);
		bindService(intent, serviceConnection, BIND_AUTO_CREATE);
	}

	/**
	 * 取消绑定服务
	 */
	private void unbindLiveService() {
		// Uses the same connection object that bindLiveService passed. The listener is removed
		// only if a service was ever stored.
		unbindService(serviceConnection);
		if (null != socketService) {
			socketService.removeDeviceStateListener(this);
		}
	}

	@Override
	protected void onDestroy() {
		// Unbinds before the base class tears down.
		unbindLiveService();
		super.onDestroy();
	}

	/**
	 * 手机播放状态
	 */
	@Override
	public void onPlayMedia(PlayState state, MediaType type, JSONObject jsonObject) {
		// Only Playing turns the visualizer on, and every other state turns it off; a null state
		// throws.
		if (state.equals(PlayState.Playing)) {
			getVisualizerView().setPlaying(true);
		} else {
			getVisualizerView().setPlaying(false);
		}
	}

	@Override
	public void onReceivedVoiceMessage(String message) {
		
	}
}
