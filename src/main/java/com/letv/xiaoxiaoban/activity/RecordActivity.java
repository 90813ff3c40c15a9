/*
 * Lets the user record a voice track over a downloaded video story for the item passed in the
 * intent. setupViews reads the item, writes its lyric JSON to a .lrc file and loads it. The start
 * button checks for <name>.mp4 under xiaoxiaoban on external storage: if it is missing, the user
 * is offered a download, which downloadFile streams while sending handler messages 0, 1 and 2. If
 * it exists, a countdown leads to playAndRecord, which plays the video and starts the
 * VoiceRecorder. A second press stops both, play replays the video muted alongside the recording,
 * and finish starts the merge. recordState, player, pauseCount and voiceOn are shared across these
 * paths, and onPause/onResume use pauseCount to reset the screen after the activity returns.
 */
package com.letv.xiaoxiaoban.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.enums.DownloadState;
import com.letv.xiaoxiaoban.enums.MediaState;
import com.letv.xiaoxiaoban.lyric.LyricAdapter;
import com.letv.xiaoxiaoban.lyric.LyricListener;
import com.letv.xiaoxiaoban.lyric.LyricLoadHelper;
import com.letv.xiaoxiaoban.model.CarlaClassicVo;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.DateUtils;
import com.letv.xiaoxiaoban.util.FileUtils;
import com.letv.xiaoxiaoban.util.ImageLoader;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.util.VoiceRecorder;
import com.letv.xiaoxiaoban.view.CustomAnimationDrawableNew;
import com.letv.xiaoxiaoban.widget.CustomCommonDialog;
import com.letv.xiaoxiaoban.widget.CustomOneBtnDialog;
import com.letv.xiaoxiaoban.widget.progressbar.DonutProgress;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.droidparts.annotation.inject.InjectView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LyricSyncListener;
import unnamed.NoMoreTipListener;
import unnamed.DialogDismissListener4;
import unnamed.CancelDialogListener3;
import unnamed.DownloadConfirmListener3;
import unnamed.MergeVideoThread;
import unnamed.PlayerPrepareTask;
import unnamed.UploadVideoTask;
import unnamed.UploadAudioTask;
import unnamed.SubmitDubTask;
import unnamed.AnimationFinishCallback;
import unnamed.VolumeChangeListener;
import unnamed.PlayerCompletionListener2;
import unnamed.DownloadProgressHandler2;
import unnamed.StartPlaybackRunnable;
import unnamed.RecordTouchListener;
import unnamed.VideoSeekBarListener;
import unnamed.CancelDialogListener4;
import unnamed.PlaybackProgressRunnable3;

/**
 * 录音页面相关操作类
 */
@SuppressLint({ "HandlerLeak", "Wakelock", "ClickableViewAccessibility" })
public class RecordActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {

	// NO_RECORD until recording starts; RECORDING is set by beginRecording and playAndRecord;
	// RECORD_FINISH is set by the second start-button press or by onPause; record_again, onResume
	// and surfaceCreated return it to NO_RECORD.
	public enum RecordState {
		NO_RECORD, RECORDING, RECORD_FINISH
	}

	@InjectView(click = true, id = R.id.backtitle)
	private ImageButton back;
	@InjectView(click = true, id = R.id.finish)
	private Button finish;
	@InjectView(click = true, id = R.id.record_again)
	private Button record_again;
	@InjectView(click = true, id = R.id.btnstartrecord)
	private Button startrecord;
	@InjectView(click = true, id = R.id.play)
	private Button play;
	@InjectView(click = true, id = R.id.image_yuanyin)
	private ImageView yuanyin_btn;
	@InjectView(id = R.id.python_show)
	private TextView title;
	@InjectView(id = R.id.usetime)
	private TextView usetime;
	@InjectView(id = R.id.endtime)
	private TextView endtime;
	@InjectView(id = R.id.python_show_lyic)
	private TextView lyric_pagelabel;

	/** 主歌词列表 */
	@InjectView(id = R.id.mainlyric_list_main)
	private ListView mLrcListView;

	@InjectView(id = R.id.shareimg)
	private ImageView shareimg;

	@InjectView(id = R.id.num_count_dowm)
	private ImageView img_djsnumber;

	@InjectView(id = R.id.record_root_view)
	private RelativeLayout mTopVideoLayout;

	@InjectView(id = R.id.bg_number)
	private ImageView img_djsbg;

	@InjectView(id = R.id.seekbar)
	private SeekBar seekbar;

	@InjectView(id = R.id.seekbarvoice)
	private SeekBar seekbarVolume;

	@InjectView(id = R.id.donut_progress)
	private DonutProgress mDownloadProgress;

	// Display surface for the video player; beginRecording registers this activity on its holder,
	// and playAndRecord and the play branch pass that holder to setDisplay.
	@InjectView(id = 2131427451)
	private SurfaceView surfaceView;

	private ImageLoader imageLoader;
	private AudioManager audioManager = null; // 控制声音
	// Music-stream volume read in onCreate; the volume seekbar shows it scaled by 10.
	int volume;

	private AnimationDrawable frameAnim;
	private CustomAnimationDrawableNew customAnim;

	// Acquired in onResume and released in onPause, so it is held only while the activity is in
	// the foreground.
	private PowerManager.WakeLock wakeLock;

	// 歌词管理器
	private LyricLoadHelper lyricHelper;

	// 歌词适配器
	private LyricAdapter lyricAdapter;

	// 视频播放
	private String url;
	// Also names the lyric file, <carlaId>.lrc, written by writeLyricFile and loaded in
	// setupViews.
	public int carlaId; // 音频ID在setupVIews中赋值
	private String cover;
	// Serves as the video file name <name>.mp4 and as the argument to
	// voiceRecorder.startRecording.
	private String name;

	// These static accessors let code outside this class read or replace private fields by passing
	// the activity instance.
	public static ImageView getShareImg(RecordActivity rA) {
		return rA.shareimg;
	}

	public static ImageView getImgDjsBg(RecordActivity rA) {
		return rA.img_djsbg;
	}

	public static ImageView getImgDjsNumber(RecordActivity rA) {
		return rA.img_djsnumber;
	}

	public static AudioManager getAudioManager(RecordActivity rA) {
		return rA.audioManager;
	}

	/** 加载状态 */
	private DownloadState downloadState = DownloadState.None;

	/** 媒体 状态 */
	private MediaState mediaState = MediaState.None;

	// Lyric JSON taken from the item and turned into the .lrc file by writeLyricFile.
	private String lines;

	private long startTime;

	private VoiceRecorder voiceRecorder;

	// 视频播放
	private SurfaceHolder surfaceHolder;
	// Video player; it is recreated by playAndRecord and the play branch and released in onPause,
	// onDestroy and the stop branch of the start button.
	private MediaPlayer player;

	// Plays the recorded voice file in the play branch, alongside the muted video.
	private MediaPlayer voicePlayer;

	// 点击播报数字音
	private MediaPlayer clickPlayer;

	private RecordState recordState = RecordState.NO_RECORD;

	// Bytes written so far by downloadFile, reset to 0 at each download start; read through
	// getDownloadedSize together with contentLength.
	private int downloadedSize;

	private String tempName;
	private String tempPath;

	boolean ready = false;
	boolean busy = false;

	public static int getBannerId(RecordActivity rA) {
		return rA.bannerId;
	}

	public static VoiceRecorder getVoiceRecorder(RecordActivity rA) {
		return rA.voiceRecorder;
	}

	public static SurfaceHolder getSurfaceHolder(RecordActivity rA) {
		return rA.surfaceHolder;
	}

	public static void setPlayer(RecordActivity rA, MediaPlayer mP) {
		rA.player = mP;
	}

	public static MediaPlayer getPlayer(RecordActivity rA) {
		return rA.player;
	}

	public static int getDownloadedSize(RecordActivity rA) {
		return rA.downloadedSize;
	}

	public static int getContentLength(RecordActivity rA) {
		return rA.contentLength;
	}

	// Interrupted by onPause while downloadState is Begin or Downloading.
	private Thread downloadThread;

	public static void setDownloadThread(RecordActivity rA, Thread thread) {
		rA.downloadThread = thread;
	}

	public static Thread getDownloadThread(RecordActivity rA) {
		return rA.downloadThread;
	}

	public static void setDownloadState(RecordActivity rA, DownloadState state) {
		rA.downloadState = state;
	}

	public static String getUrl(RecordActivity rA) {
		return rA.url;
	}

	public static String getName(RecordActivity rA) {
		return rA.name;
	}

	public static String getCover(RecordActivity rA) {
		return rA.cover;
	}

	private boolean lyricReady;

	public static void setLyricReady(RecordActivity rA, boolean lyricReady) {
		rA.lyricReady = lyricReady;
	}

	public static boolean isLyricReady(RecordActivity rA) {
		return rA.lyricReady;
	}

	public static LyricLoadHelper getLyricHelper(RecordActivity rA) {
		return rA.lyricHelper;
	}

	public static LyricAdapter getLyricAdapter(RecordActivity rA) {
		return rA.lyricAdapter;
	}

	private LeUser user23;

	public static LeUser getUser(RecordActivity rA) {
		return rA.user23;
	}

	public static AnimationDrawable getFrameAnim(RecordActivity rA) {
		return rA.frameAnim;
	}

	public static CustomAnimationDrawableNew getCustomAnim(RecordActivity rA) {
		return rA.customAnim;
	}

	public static int getPauseCount(RecordActivity rA) {
		return rA.pauseCount;
	}

	private String videoPath;

	public static void setVideoPath(RecordActivity rA, String videoPath) {
		rA.videoPath = videoPath;
	}

	public static String getVideoPath(RecordActivity rA) {
		return rA.videoPath;
	}

	private MediaPlayer.TrackInfo[] trackInfos;

	public static MediaPlayer.TrackInfo[] getTrackInfos(RecordActivity rA) {
		return rA.trackInfos;
	}

	public static void setTrackInfos(RecordActivity rA, MediaPlayer.TrackInfo[] tI) {
		rA.trackInfos = tI;
	}

	public static Button getStartRecord(RecordActivity rA) {
		return rA.startrecord;
	}

	public static ImageView getYuanyinBtn(RecordActivity rA) {
		return rA.yuanyin_btn;
	}

	public static SeekBar getSeekBar(RecordActivity rA) {
		return rA.seekbar;
	}

	public static long getStartTime(RecordActivity rA) {
		return rA.startTime;
	}

	public static void setStartTime(RecordActivity rA, long time) {
		rA.startTime = time;
	}

	// Incremented at the start of every onPause, so it is 0 only before the first pause; onResume
	// and surfaceCreated use it to tell a first launch from a return.
	private int pauseCount = 0;

	public static DonutProgress getDownloadProgress(RecordActivity rA) {
		return rA.mDownloadProgress;
	}

	public static TextView getEndTime(RecordActivity rA) {
		return rA.endtime;
	}

	public static TextView getUseTime(RecordActivity rA) {
		return rA.usetime;
	}

	// length is the item length; it becomes the seekbar maximum and is formatted for the end-time
	// label.
	public int progress, length;

	public static ListView getLrcListView(RecordActivity rA) {
		return rA.mLrcListView;
	}

	private int bannerId;
	private CarlaClassicVo carlaClassic;
	// Set when the category id contains ";11;" and never cleared here; it picks the yuanyin button
	// images and makes playAndRecord toggle the voice off at start.
	private boolean hasVoiceTrack;

	// When true, the next onResume skips its reset; onResume clears it every time, so it covers
	// one resume only.
	private boolean skipResume = false;

	public static void setSkipResume(RecordActivity rA, boolean skipResume) {
		rA.skipResume = skipResume;
	}

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) { // /初始化
		// setupViews must run before the countdown drawable is read from img_djsnumber and before
		// resetControls hides the buttons that setupViews also touches.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record);

		// 启用唤醒锁，防止系统休眠导致录音中断
		wakeLock = Tools.getWakeLock(RecordActivity.this, "my Lock");

		hideRootView();
		setupViews();

		initHandler();

		resetControls();

		// 数字播报

		frameAnim = ((AnimationDrawable) img_djsnumber.getDrawable());
		// customAnim wraps frameAnim; onPause stops both, and record_again also rewinds both to
		// frame 0.
		customAnim = new AnimationFinishCallback(RecordActivity.this, frameAnim);

		// 音量调节监听
		seekbarVolume.setOnSeekBarChangeListener(new VolumeChangeListener(RecordActivity.this));

		// 初始化音量
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Maps the stream volume onto the seekbar, for example volume 7 gives progress 70.
		seekbarVolume.setProgress(volume * 10);

		// 按屏幕宽度调整视频区域大小
		applyLayoutSize();

		// 建立存放视频的文件夹

		File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
				+ getPackageName());
		// File.delete removes a directory only when it is empty; either way, the next check
		// creates the folder when it is absent, and mixVideo later uses this folder for
		// mixfinalvideo.mp4.
		if (folder.exists()) {
			folder.delete();
		}

		if (!folder.exists()) {
			folder.mkdir();
		}

	}

	/**
	 * 静音音乐流
	 */
	private void muteStream() {
		// Creates the AudioManager lazily, because this can run before or without the onCreate
		// assignment.
		if (audioManager == null) {
			audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		}
		audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);

	}

	// Unmutes the music stream, undoing muteStream; the yuanyin branch calls it when the voice is
	// turned back on for a video with fewer than three tracks.
	public void createLoadingDialog() {
		if (audioManager == null) {
			audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		}
		audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);

	}

	public static void startRecording(RecordActivity rA) {
		rA.beginRecording();

	}

	// The callback is added before the surface is made visible so that surfaceCreated is
	// delivered; with pauseCount at 0, that starts PlayerPrepareTask. Voice recording and the
	// lyric countdown start together with it.
	private void beginRecording() {
		recordState = RecordState.RECORDING;

		// 调整为完成状态
		startrecord.setBackgroundResource(R.drawable.roundalso);

		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		// Surface类型
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceView.setVisibility(View.VISIBLE);

		voiceRecorder.startRecording(name);
		lyricAdapter.startCountDown();
	}

	public static void beginPlayback(RecordActivity rA) {
		rA.playAndRecord();
	}

	// Uses the surfaceHolder set by beginRecording and prepares the local video synchronously. Any
	// exception is only printed, so a failed prepare leaves recordState at RECORDING without
	// starting the voice recorder.
	private void playAndRecord() {
		recordState = RecordState.RECORDING;

		// 调整为完成状态
		startrecord.setBackgroundResource(R.drawable.roundalso);

		surfaceView.setVisibility(View.VISIBLE);

		// 开启视频播放
		player = new android.media.MediaPlayer();

		videoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xiaoxiaoban/"
				+ name + ".mp4";

		try {
			player.setDisplay(surfaceHolder);

			player.setDataSource(videoPath);

			player.prepare();

			trackInfos = player.getTrackInfo();

			player.start();

			// When a third track exists and its type is 2
			// (MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO), that audio track is selected.
			if (trackInfos != null && trackInfos.length >= 3) {
				if (2 == trackInfos[2].getTrackType()) {
					player.selectTrack(2);
				}
			}

			if (trackInfos != null && trackInfos.length >= 3) {
				if (hasVoiceTrack) {
					// voiceOn is set true first, so this runs the image_yuanyin branch of onClick
					// as from the open state: track 2 gets selected again, voiceOn becomes false
					// and the button image switches to its closed state.
					voiceOn = true;
					yuanyin_btn.performClick();
				}

			}

			player.setOnCompletionListener(new PlayerCompletionListener2(this));

			// 视频开始的时候开启一个线程
			if (Tools.isNotEmpty(player)) {
				// 开始播放的时候播放器显示到当前的位置
				new Thread(new PlaybackProgressRunnable3(this, null)).start();
			}

			// Voice recording starts only after the video has started, so both share a common
			// start point.
			voiceRecorder.startRecording(name);
			lyricAdapter.startCountDown();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Sizes the video area to a 4:3 box at full screen width; for example, a width of 1080 px
	// gives a height of 810 px. The seekbar's top margin is set to 810 px minus 10 dp, so it sits
	// over the bottom edge of the video.
	private void applyLayoutSize() {
		// 宽度适配屏幕的宽度
		int pxWidth = getResources().getDisplayMetrics().widthPixels;
		int pxHeight = pxWidth * 3 / 4;

		LayoutParams l = new LayoutParams(LayoutParams.FILL_PARENT, pxHeight);
		mTopVideoLayout.setLayoutParams(l);

		LayoutParams s = (LayoutParams) seekbar.getLayoutParams();
		s.topMargin = pxHeight - Tools.getPixelByDip(RecordActivity.this, 10);
		seekbar.setLayoutParams(s);
	}

	/**
	 * 初始化一个Handler其功能主要是实现在主线程中实现对UI的更新
	 */
	private void initHandler() {

		// Receives the download messages from downloadFile: 0 when it starts, 1 after each chunk
		// and 2 when it finishes.
		handler = new DownloadProgressHandler2(this);
	}

	private void showCountdown() {
		// The start button stays unclickable through the countdown. It is made clickable again by
		// the resets in onResume and record_again.
		findViewById(R.id.btnstartrecord).setClickable(false);
		img_djsnumber.setVisibility(View.VISIBLE);
		// Posts StartPlaybackRunnable to run one second later on the countdown image's message
		// queue.
		img_djsnumber.postDelayed(new StartPlaybackRunnable(this), 1000);
	}

	private int contentLength = 0;

	// 准备控件
	private void setupViews() {

		yuanyin_btn.bringToFront();
		findViewById(R.id.image_yuanyin_word).bringToFront();

		// 获得上个页面传递过来的音频信息
		user23 = LeXiaoXiaoBanApp.getInstance().getCurrentUser();

		carlaClassic = (CarlaClassicVo) getIntent().getSerializableExtra("carlaclassic");

		bannerId = getIntent().getIntExtra("banner_id", -1);
		String cid = carlaClassic.getCategory_id();
		// The match needs the semicolons on both sides; for example, "3;11;5" contains ";11;" and
		// sets the flag, while "11;5" does not.
		if (cid.contains(";11;")) {
			hasVoiceTrack = true;
		}

		if (hasVoiceTrack) {
			yuanyin_btn.setImageResource(R.drawable.btn_yuanyin_tobe_closed_selector);
		} else {
			yuanyin_btn.setImageResource(R.drawable.btn_yuanyinclosed_tobe_opened_selector);
		}

		finish.setVisibility(View.INVISIBLE);
		play.setVisibility(View.INVISIBLE);
		record_again.setVisibility(View.INVISIBLE);

		lyricHelper = new LyricLoadHelper();
		lyricHelper.setLyricListener(lyricListener);
		// 准备歌词显示的列表
		lyricAdapter = new LyricAdapter(this);
		mLrcListView.setOnTouchListener(new RecordTouchListener(this));
		mLrcListView.setAdapter(lyricAdapter);
		// 设置列表的加载动画效果
		Animation showAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		mLrcListView.startAnimation(showAnimation);

		// 视频播放进度的监听
		seekbar.setOnSeekBarChangeListener(new VideoSeekBarListener(this));

		// new Handler() binds to the calling thread's looper, which is the main thread here.
		voiceRecorder = new VoiceRecorder(new android.os.Handler());

		carlaId = carlaClassic.getId();
		cover = carlaClassic.getCover();
		name = carlaClassic.getName();
		url = carlaClassic.getUrl();
		lines = carlaClassic.getLines();
		usetime.setText("0:00");
		length = carlaClassic.getLength();
		endtime.setText("/" + DateUtils.getTime(length));
		seekbar.setMax(length);

		// The lyric file is written before loadLyric reads it from the same path.
		writeLyricFile(lines);
		// This local variable shadows the name field, which is why the title uses this.name.
		String name = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/xiaoxiaoban/" + carlaId + ".lrc";

		title.setText(this.name);
		lyricHelper.loadLyric(name); // 这个是本地的歌词

		imageLoader = new ImageLoader(this);
		imageLoader.DisplayImage(cover, shareimg, false); // 这里是加载的背景图片

		boolean noTipAgain = LePreference.getInstance_2().getBoolean("notipagain", false);
		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// The headset tip appears only when no wired headset is plugged in and the "notipagain"
		// preference is still false.
		if (!am.isWiredHeadsetOn() && !noTipAgain) {
			CustomCommonDialog dialog = new CustomCommonDialog.Builder(RecordActivity.this)
					.setMessageTitle("温馨提示").setMessage("\n使用耳机创作，效果更佳")
					.setNegativeButton("确定", new CancelDialogListener4(this))
					.setPositiveButton("不再提醒", new NoMoreTipListener(this)).create();
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}

	}

	private void resetControls() {

		play.setClickable(false);
		play.setVisibility(View.INVISIBLE);

		yuanyin_btn.setClickable(true);

		finish.setClickable(false);
		finish.setVisibility(View.INVISIBLE);

		record_again.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();

		if (wakeLock != null) {
			wakeLock.acquire();
		}

		if (lyricAdapter != null) {
			lyricAdapter.resumeCountDown();
		}

		// The first onResume follows onCreate with pauseCount at 0 and skips this block; later
		// resumes rebuild the views and return to NO_RECORD.
		if (pauseCount != 0 && !skipResume) {
			String path = Environment.getExternalStorageDirectory() + "/xiaoxiaoban/" + name
					+ ".mp4";
			File file = new File(path);

			if (file.exists()) {
				showMessageOnUiThread(RecordActivity.this, "请点击开始录音!");
			}

			// 重新创建一个录制窗口
			setupViews();

			seekbar.setProgress(0);

			startrecord.setBackgroundResource(R.drawable.roundis);

			play.setVisibility(View.INVISIBLE);

			finish.setVisibility(View.INVISIBLE);

			play.setVisibility(View.INVISIBLE);

			yuanyin_btn.setClickable(true);

			record_again.setVisibility(View.INVISIBLE);

			recordState = RecordState.NO_RECORD;

			findViewById(R.id.btnstartrecord).setClickable(true);

		}
		skipResume = false;

	}

	@Override
	public void onPause() {
		// Counting before anything else ensures that the following onResume sees a non-zero
		// pauseCount.
		pauseCount++;
		super.onPause();
		if (wakeLock != null) {
			wakeLock.release();
		}

		// An unfinished download is interrupted and its partial file deleted, so that the
		// existence check on the start button cannot mistake it for a complete video.
		if (downloadState.equals(DownloadState.Begin)
				|| downloadState.equals(DownloadState.Downloading)) {
			downloadThread.interrupt();
			String path = Environment.getExternalStorageDirectory() + "/xiaoxiaoban/" + name
					+ ".mp4";
			File file = new File(path);

			if (file.exists()) {
				file.delete();
			}
		}
		// A recording in progress is stopped and marked RECORD_FINISH; onResume then resets the
		// state to NO_RECORD unless skipResume is set.
		if (recordState == RecordState.RECORDING) {
			recordState = RecordState.RECORD_FINISH;
			if (player != null) {
				player.stop();
				player.release();
				player = null;
			}
			if (voiceRecorder.isRecording()) {
				voiceRecorder.stopRecoding();
			}
		}

		if (frameAnim != null) {
			frameAnim.stop();
		}

		if (customAnim != null) {
			customAnim.stop();
		}

		if (lyricAdapter != null) {
			lyricAdapter.abortCountDown();
		}

		if (clickPlayer != null) {
			clickPlayer.stop();
			clickPlayer.release();
			clickPlayer = null;
		}

		// Hides the countdown images, which the start button showed, so they do not stay on screen
		// after a return.
		img_djsnumber.setVisibility(View.GONE);
		img_djsbg.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// When the video exists, the state decides the action: NO_RECORD starts the countdown
		// sound and images, RECORDING stops the video and the voice recording and shows play,
		// finish and record_again, and RECORD_FINISH does nothing.
		case R.id.btnstartrecord: {
			String path = Environment.getExternalStorageDirectory() + "/xiaoxiaoban/" + name
					+ ".mp4";
			File file = new File(path);

			if (file.exists()) {
				if (recordState == RecordState.NO_RECORD) {
					img_djsnumber.setVisibility(View.VISIBLE);
					img_djsbg.setVisibility(View.VISIBLE);
					// 数字播放音频

					clickPlayer = MediaPlayer.create(this, R.raw.countdown_sound);
					clickPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

					clickPlayer.start();
					showCountdown();

				} else if (recordState == RecordState.RECORDING) {
					if (voiceRecorder.isRecording()) {
						recordState = RecordState.RECORD_FINISH;
						if (player != null) {
							player.stop();
							player.release();
							player = null;
						}
						if (lyricAdapter != null) {
							lyricAdapter.abortCountDown();
						}
						voiceRecorder.stopRecoding();

						play.setClickable(true);
						play.setVisibility(View.VISIBLE);
						finish.setClickable(true);
						finish.setVisibility(View.VISIBLE);

						play.setVisibility(View.VISIBLE);

						yuanyin_btn.setClickable(false);

						record_again.setVisibility(View.VISIBLE);
					}
				}
			} else { // 这里如果没下载就提示下载
				if (Tools.ExistSDCard()) {
					long sdFreeSize = Tools.getSDFreeSize();

					// The dialog appears and the method returns before the download prompt when
					// getSDFreeSize reports less than 200 in its own units.
					if (sdFreeSize < 200) {
						CustomOneBtnDialog dialog = new CustomOneBtnDialog.Builder(
								RecordActivity.this).setMessage("手机剩余空间不够，请清理后再试！")
								.setPositiveButton("确定", new DialogDismissListener4(this))
								.create();
						dialog.setCancelable(false);
						dialog.setCanceledOnTouchOutside(false);
						dialog.show();
						return;
					}
				}

				CustomCommonDialog.Builder builder = new CustomCommonDialog.Builder(
						RecordActivity.this).setTitle("提示").setMessage("还没下载该故事，是否现在开始下载？")
						.setNegativeButton("取消", new CancelDialogListener3(this))
						.setPositiveButton("下载", new DownloadConfirmListener3(this));
				// The dialog is not shown if the activity is already finishing.
				if (!isFinishing()) {
					builder.create().show();
				}
			}

			break;

		}

		case R.id.finish: {
			System.out.println("=======record====pushOK====");
			showLoadingDialog("");
			showAlert("请稍候");
			// mixVideo starts the merge on its own thread; the loading dialog stays up until code
			// elsewhere dismisses it.
			mixVideo();
			break;
		}
		case R.id.backtitle: {
			finish();
			break;
		}
		case R.id.play: {
			// mediaState is only ever set to Playing here, so this check passes on every click as
			// long as nothing else changes it.
			if (mediaState.equals(MediaState.None) || mediaState.equals(MediaState.Playing)
					|| mediaState.equals(MediaState.Pause)) {
				mediaState = MediaState.Playing;
			} else {
				break;
			}

			if ((player != null) && player.isPlaying()) {
				player.stop();
				player.release();
				player = null;

			}
			if ((voicePlayer != null) && voicePlayer.isPlaying()) {
				voicePlayer.stop();
				voicePlayer.release();
				voicePlayer = null;
			}

			player = new android.media.MediaPlayer();

			voicePlayer = new android.media.MediaPlayer();

			player.setDisplay(surfaceHolder);

			try {
				player.setDataSource(Environment.getExternalStorageDirectory().getAbsolutePath()
						+ "/xiaoxiaoban/" + name + ".mp4");

				player.prepare();

				// 视频静音，只播放录音
				player.setVolume(0, 0);
				player.start();

				// This local array shadows the trackInfos field, which keeps the one from
				// playAndRecord.
				MediaPlayer.TrackInfo[] trackInfos = player.getTrackInfo();
				int trackLength = trackInfos.length;

				if (trackLength >= 3) {
					if (2 == trackInfos[2].getTrackType()) {
						player.selectTrack(2);
					}
				}

				voicePlayer.setDataSource(voiceRecorder.getVoiceFileName());
				voicePlayer.prepare();// 准备播放
				voicePlayer.start();
				new Thread(new PlaybackProgressRunnable3(this, null)).start();

			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			break;
		}
		// Returns the screen to the state before any recording. The countdown animations are
		// rewound to frame 0 so that the next countdown starts from its first frame.
		case R.id.record_again: {

			// 重新创建一个录制窗口
			setupViews();

			seekbar.setProgress(0);

			surfaceView.setVisibility(View.GONE);

			startrecord.setBackgroundResource(R.drawable.roundis);

			play.setVisibility(View.INVISIBLE);

			finish.setVisibility(View.INVISIBLE);

			play.setVisibility(View.INVISIBLE);

			yuanyin_btn.setClickable(true);

			record_again.setVisibility(View.INVISIBLE);

			recordState = RecordState.NO_RECORD;

			findViewById(R.id.btnstartrecord).setClickable(true);

			frameAnim.stop();

			customAnim.stop();

			frameAnim.selectDrawable(0);
			customAnim.selectDrawable(0);

			break;
		}
		// This runs only while a video player exists. With voiceOn true, it selects track 2 when
		// there are at least three tracks and otherwise mutes the music stream. With voiceOn
		// false, it selects track 1 and unmutes when there are fewer than three tracks. For a
		// video with three tracks, the first click selects track 2 and sets the voice_off label,
		// and the next click selects track 1 and sets voice_on.
		case R.id.image_yuanyin: {
			if (player != null) {
				// 开始录制和不录制的区别通过配音轨实现

				MediaPlayer.TrackInfo[] trackInfos = player.getTrackInfo();
				int trackLength = trackInfos.length;

				if (voiceOn) {
					if (trackLength >= 3) {
						if (2 == trackInfos[2].getTrackType()) {
							player.selectTrack(2);
						}
					} else {
						muteStream();
					}
					voiceOn = false;

					if (hasVoiceTrack) {
						yuanyin_btn.setImageResource(R.drawable.btn_yuanyinclosed_selector);
					} else {
						yuanyin_btn.setImageResource(R.drawable.btn_yuanyin_selector);
					}

				} else {
					player.selectTrack(1);
					voiceOn = true;
					if (trackLength < 3) {
						createLoadingDialog();
					}

					if (hasVoiceTrack) {
						yuanyin_btn.setImageResource(R.drawable.btn_yuanyin_tobe_closed_selector);
					} else {
						yuanyin_btn
								.setImageResource(R.drawable.btn_yuanyinclosed_tobe_opened_selector);
					}

				}
				((TextView) findViewById(R.id.image_yuanyin_word))
						.setText(voiceOn ? R.string.voice_on : R.string.voice_off);
			}
			break;
		}
		}
	}

	// 混音
	private void mixVideo() {
		final String packagepath = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/" + getPackageName();
		final String mixfinalpath = packagepath + "/" + "mixfinalvideo.mp4";
		final File mixfinalFile = new File(mixfinalpath);
		if (mixfinalFile.exists()) {
			mixfinalFile.delete();
		}
		MergeVideoThread mergeThread = new MergeVideoThread(RecordActivity.this, packagepath);
		mergeThread.start();
	}

	private URL mediaUrl = null;

	// Returns 1 when the target file already exists, 0 after a full copy, and -1 when an exception
	// occurs inside the try block. An exception from opening the connection or its stream
	// propagates to the caller as IOException.
	public int downloadFile(String urlStr, String path, String fileName) throws IOException {
		urlStr = URLEncoder.encode(urlStr).replace("%3A", ":").replace("%2F", "/");
		mediaUrl = new URL(urlStr);
		HttpURLConnection urlConn = (HttpURLConnection) mediaUrl.openConnection();
		InputStream inputStream = urlConn.getInputStream();
		try {
			FileUtils fileUtils = new FileUtils();
			if (fileUtils.isFileExist(path + fileName)) {
				return 1;
			} else {
				if (!fileUtils.isFileExist(path)) {
					fileUtils.createSDDir(path);
				}
			}
			File resultFile = fileUtils.createSDFile(path + fileName);

			OutputStream outputStream = new FileOutputStream(resultFile);

			byte[] buffer = new byte[4096];
			int size = 0;
			// getContentLength returns -1 when the server sends no length, and that value is what
			// the handler and getContentLength then expose.
			contentLength = urlConn.getContentLength();
			handler.sendEmptyMessage(0); // 下载开始
			downloadedSize = 0;

			// Copies in chunks of up to 4096 bytes, sending message 1 after each chunk; a
			// 10,000-byte body takes at least three reads.
			while ((size = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, size);
				downloadedSize += size;
				System.out.println("=======downloadSize=====" + downloadedSize);
				handler.sendEmptyMessage(1);
			}
			outputStream.flush();
			handler.sendEmptyMessage(2); // 下载完成
			if (resultFile != null) {
				inputStream.close();
				outputStream.close();
				return 0;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return -1;

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	// On first display, PlayerPrepareTask is executed. After a pause, the screen is reset to
	// NO_RECORD instead, as in onResume, except that the start button's clickability is left
	// unchanged.
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// SurfaceView创建,就开始播放
		if (pauseCount == 0) {
			new PlayerPrepareTask(this).execute((Void[]) null);
		}
		else {
			showMessageOnUiThread(RecordActivity.this, "请点击开始录音!");
			// 重新创建一个录制窗口
			setupViews();

			seekbar.setProgress(0);

			startrecord.setBackgroundResource(R.drawable.roundis);

			play.setVisibility(View.INVISIBLE);

			finish.setVisibility(View.INVISIBLE);

			play.setVisibility(View.INVISIBLE);

			yuanyin_btn.setClickable(true);

			record_again.setVisibility(View.INVISIBLE);

			recordState = RecordState.NO_RECORD;
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The players are only stopped here; release happens in onPause, onDestroy or when play
		// creates new players.
		if ((player != null) && player.isPlaying()) {
			player.stop();
		}
		if ((voicePlayer != null) && voicePlayer.isPlaying()) {
			voicePlayer.stop();
		}
	}

	// Starts true; the yuanyin branch of onClick toggles it, and playAndRecord sets it true before
	// a simulated click.
	private boolean voiceOn = true;// 默认自带人声的初始状态

	/**
	 * 歌词局部刷新,将不断回调哦
	 */
	private final LyricListener lyricListener = new LyricSyncListener(this);


	/**
	 * 写入歌词文件
	 */
	public void writeLyricFile(String lyricJson) {
		File lyricFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/xiaoxiaoban/" + carlaId + ".lrc");
		try {
			FileOutputStream out = new FileOutputStream(lyricFile);
			try {
				JSONArray bannerList = new JSONArray(lyricJson);
				for (int i = 0; i < bannerList.length(); i++) {
					JSONObject json = bannerList.getJSONObject(i);
					if (json.has("time")) {
						out.write(new StringBuilder(json.getString("time"))
								.append(json.getString("cont")).append("\n").toString().getBytes());
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String getTempName(RecordActivity rA) {
		return rA.tempName;
	}

	public static String getTempPath(RecordActivity rA) {
		return rA.tempPath;
	}

	public static void setTempName(RecordActivity rA, String tempName) {
		rA.tempName = tempName;
	}

	public static void setTempPath(RecordActivity rA, String tempPath) {
		rA.tempPath = tempPath;
	}

	// This and the two methods like it each wrap a different task in CustomAsyncTask and pass the
	// network-check message as the execute argument.
	public static void startUpload(RecordActivity rA, String mixfinalpath) {
		rA.runUploadTask(mixfinalpath);
	}

	private void runUploadTask(String mixfinalpath) {
		CustomAsyncTask mTask = new CustomAsyncTask(this, new UploadVideoTask(this, mixfinalpath));
		mTask.execute("请检查网络连接!");
	}

	public static void startMix(RecordActivity rA, String mixfinalpath) {
		rA.runMixTask(mixfinalpath);
	}

	private void runMixTask(String mixfinalpath) {
		CustomAsyncTask mTask = new CustomAsyncTask(this, new UploadAudioTask(this, mixfinalpath));
		mTask.execute("请检查网络连接!");
	}

	public static void startPublish(RecordActivity rA) {
		rA.runPublishTask();
	}

	private void runPublishTask() {
		CustomAsyncTask mTask = new CustomAsyncTask(this, new SubmitDubTask(this));
		mTask.execute("请检查网络连接!");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases all three players so that none holds media resources after the activity is
		// gone.
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
		if (voicePlayer != null) {
			voicePlayer.stop();
			voicePlayer.release();
			voicePlayer = null;
		}
		if (clickPlayer != null) {
			clickPlayer.stop();
			clickPlayer.release();
			clickPlayer = null;
		}
	}

}
