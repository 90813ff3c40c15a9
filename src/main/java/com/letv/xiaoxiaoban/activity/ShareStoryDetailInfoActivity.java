/*
 * Shows the detail screen for a shared dub or story, filled from either a hot-dynamic item (intent
 * extra "rank_map") or a playback record ("recentplayitem"). Binding the intent data sets the
 * header views, picks the media URL (and, for some hot items, a separate dub audio URL) and builds
 * a local .mp4 path under external storage. Pressing play offers a download when that file is
 * absent; otherwise it shows the SurfaceView, whose surfaceCreated callback starts a
 * PreviewPlayerTask. Video and dub players are paused and resumed together, with their positions
 * saved in fields. The static getters and setters let the callbacks, tasks, listeners and handler
 * built here read and change the activity's private views and state.
 */
package com.letv.xiaoxiaoban.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.enums.DownloadState;
import com.letv.xiaoxiaoban.enums.MediaState;
import com.letv.xiaoxiaoban.model.CommentItem;
import com.letv.xiaoxiaoban.model.LeHotDynamicItem;
import com.letv.xiaoxiaoban.model.LePlaybackRecordItem;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.util.CommonUtil;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.FileUtils;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.view.RoundImageView;
import com.letv.xiaoxiaoban.widget.CustomCommonDialog;
import com.letv.xiaoxiaoban.widget.progressbar.DonutProgress;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.droidparts.annotation.inject.InjectView;

import unnamed.CommentLoadCallback;
import unnamed.DubLikeCallback;
import unnamed.CommentSubmitter;
import unnamed.PreviewPlayerTask;
import unnamed.DownloadProgressHandler;
import unnamed.FollowClickListener;
import unnamed.DismissClickListener;
import unnamed.DownloadConfirmListener;
import unnamed.CommentCancelListener;
import unnamed.CommentConfirmListener;
import unnamed.CatalogStoryTask;
import unnamed.StoryPlayReporter;
import unnamed.StorySeekBarListener;
import unnamed.PlaybackProgressUpdater;
import unnamed.CommentAdapter;
import rx.Subscription;

@SuppressLint({ "SimpleDateFormat", "HandlerLeak", "InflateParams" })
public class ShareStoryDetailInfoActivity extends BaseActivity implements
		SurfaceHolder.Callback, View.OnClickListener {
	// Views are injected by id; the ones marked click = true send their taps to onClick below.
	@InjectView(id = R.id.shareimg)
	private ImageView shareimg;
	@InjectView(id = R.id.playbtn, click = true)
	private Button playbtn;
	@InjectView(id = R.id.donut_progress)
	private DonutProgress donutProgress;
	@InjectView(id = R.id.endtime)
	private TextView endtime;
	@InjectView(id = R.id.usetime)
	private TextView usetime;
	@InjectView(id = R.id.seekBar)
	private SeekBar seekBar;
	@InjectView(id = R.id.sv_video)
	private SurfaceView sv_video;
	@InjectView(id = R.id.headicon)
	private RoundImageView headicon;

	@InjectView(id = R.id.editor)
	private TextView editor;
	@InjectView(id = R.id.releasetime)
	private TextView releasetime;
	// Released in onPause and reacquired in onResume, each only when the field is non-null.
	private PowerManager.WakeLock wakeLock;
	@InjectView(id = R.id.commentnums)
	private TextView commentnums;
	
	/**
	 * 点赞数
	 */
	@InjectView(id = R.id.zannums, click = true)
	private TextView zannums;
	/**
	 * 播放次数
	 */
	@InjectView(id = R.id.playtimes)
	private TextView playtimes;
	@InjectView(id = R.id.tellone, click = true)
	private ImageView tellone;
	@InjectView(id = R.id.pushto, click = true)
	private ImageView pushto;

	@InjectView(id = R.id.writecomment, click = true)
	private Button writecomment;

	@InjectView(id = R.id.listView)
	private ListView listView;
	@InjectView(id = R.id.back, click = true)
	private ImageButton back;
	@InjectView(id = R.id.shareplaylayout, click = true)
	private RelativeLayout shareplaylayout;
	// Built in bindHotItem before it branches on the intent extras, so the avatar and cover loads
	// on both binding paths share these memory-cached RGB_565 options.
	private DisplayImageOptions displayOptions;
	// Created empty in bindHotItem; the adapter made in refreshComments holds this same list, so
	// notifyDataSetChanged shows in-place changes to it.
	private ArrayList<CommentItem> comments;
	private LeUser user25;
	private CommentAdapter commentAdapter;
	private MediaPlayer videoPlayer;
	/**
	 * 配音播放器
	 */
	private MediaPlayer dubPlayer;
	// Set only for a hot item without a usable merged file but with a story template; a non-empty
	// value is what lets dubPlayer start alongside the video.
	private String audioUrl;
	private LeHotDynamicItem hotItem = null;
	private LePlaybackRecordItem playbackRecord;
	// Starts as Downloaded; the play button handles only Pause itself and sends every other state
	// to togglePlayback, while taps on the play area switch between Playing and Pause.
	private MediaState mediaState = MediaState.Downloaded;

	// onPause interrupts this thread when downloadState is Begin or Downloading.
	private Thread downloadThread;
	private boolean downloadFlag;

	// Static accessors give the helper objects created by this activity access to its private
	// views and state.
	public static ImageView getShareImage(ShareStoryDetailInfoActivity activity) {
		return activity.shareimg;
	}

	public static Button getPlayButton(ShareStoryDetailInfoActivity activity) {
		return activity.playbtn;
	}

	public static DonutProgress getDonutProgress(
			ShareStoryDetailInfoActivity activity) {
		return activity.donutProgress;
	}

	public static TextView getEndTime(ShareStoryDetailInfoActivity activity) {
		return activity.endtime;
	}

	public static TextView getUseTime(ShareStoryDetailInfoActivity activity) {
		return activity.usetime;
	}

	public static SeekBar getSeekBar(ShareStoryDetailInfoActivity activity) {
		return activity.seekBar;
	}

	public static SurfaceHolder getSurfaceHolder(
			ShareStoryDetailInfoActivity activity) {
		return activity.surfaceHolder;
	}

	public static MediaPlayer getVideoPlayer(
			ShareStoryDetailInfoActivity activity) {
		return activity.videoPlayer;
	}

	public static void setVideoPlayer(ShareStoryDetailInfoActivity activity,
			MediaPlayer videoPlayer) {
		activity.videoPlayer = videoPlayer;
	}

	public static MediaPlayer getDubPlayer(ShareStoryDetailInfoActivity activity) {
		return activity.dubPlayer;
	}

	public static void setDubPlayer(ShareStoryDetailInfoActivity activity,
			MediaPlayer dubPlayer) {
		activity.dubPlayer = dubPlayer;
	}

	public static void setMediaState(ShareStoryDetailInfoActivity activity,
			MediaState mediaState) {
		activity.mediaState = mediaState;
	}

	private String commentText;

	public static void setCommentText(ShareStoryDetailInfoActivity activity,
			String commentText) {
		activity.commentText = commentText;
	}

	public static String getCommentText(ShareStoryDetailInfoActivity activity) {
		return activity.commentText;
	}

	public static void setDownloadThread(ShareStoryDetailInfoActivity activity,
			Thread downloadThread) {
		activity.downloadThread = downloadThread;
	}

	public static Thread getDownloadThread(ShareStoryDetailInfoActivity activity) {
		return activity.downloadThread;
	}

	public static void setDownloadFlag(ShareStoryDetailInfoActivity activity,
			boolean downloadFlag) {
		activity.downloadFlag = downloadFlag;
	}

	public static boolean isDownloadFlag(ShareStoryDetailInfoActivity activity) {
		return activity.downloadFlag;
	}

	private DownloadState downloadState = DownloadState.None;

	public static void setDownloadState(ShareStoryDetailInfoActivity activity,
			DownloadState downloadState) {
		activity.downloadState = downloadState;
	}

	private String mediaUrl;

	public static String getAudioUrl(ShareStoryDetailInfoActivity activity) {
		return activity.audioUrl;
	}

	public static String getMediaUrl(ShareStoryDetailInfoActivity activity) {
		return activity.mediaUrl;
	}

	// savedVideoPosition and savedDubPosition are captured whenever the players are paused;
	// togglePlayback seeks back to them only while wasPaused is true.
	private int savedPosition;
	private int savedVideoPosition;
	private int savedDubPosition;
	public boolean wasPaused;

	public static void setSavedPosition(ShareStoryDetailInfoActivity activity,
			int position) {
		activity.savedPosition = position;
	}

	public static int getSavedPosition(ShareStoryDetailInfoActivity activity) {
		return activity.savedPosition;
	}

	private String avatarUrl;
	private String nickname;

	// Unsubscribed in onDestroy when non-null.
	private Subscription subscription;
	private int playCount;
	private String coverUrl;
	private SurfaceHolder surfaceHolder;

	private int memberId;
	/**
	 * 配音文件ID
	 */
	private int entityId;
	public static int getMemberId(ShareStoryDetailInfoActivity activity) {
		return activity.memberId;
	}

	public static int getEntityId(ShareStoryDetailInfoActivity activity) {
		return activity.entityId;
	}

	public static LeHotDynamicItem getHotItem(ShareStoryDetailInfoActivity activity) {
		return activity.hotItem;
	}

	public static LePlaybackRecordItem getPlaybackRecord(
			ShareStoryDetailInfoActivity activity) {
		return activity.playbackRecord;
	}

	public static LeUser getUser(ShareStoryDetailInfoActivity activity) {
		return activity.user25;
	}

	// Filled from the HTTP Content-Length in downloadFile just before message 0 is sent;
	// HttpURLConnection gives -1 when the length is unknown.
	private int contentLength;

	public static int getContentLength(ShareStoryDetailInfoActivity activity) {
		return activity.contentLength;
	}

	public static ArrayList getComments(ShareStoryDetailInfoActivity activity) {
		return activity.comments;
	}

	// Local file path .../xiaoxiaoban/dub/<name>.mp4; whether it exists decides between the
	// download dialog and playback.
	private String dubPath;
	// Running byte total of the current download, reset to 0 at its start and increased per chunk
	// before each message 1.
	private int downloadedSize;

	public static String getDubPath(ShareStoryDetailInfoActivity activity) {
		return activity.dubPath;
	}

	public static int getDownloadedSize(ShareStoryDetailInfoActivity activity) {
		return activity.downloadedSize;
	}

	public static int getSavedDubPosition(ShareStoryDetailInfoActivity activity) {
		return activity.savedDubPosition;
	}

	public static int getSavedVideoPosition(
			ShareStoryDetailInfoActivity activity) {
		return activity.savedVideoPosition;
	}

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sharestorydetail);
		hideRootView();
		// The intent data is bound before the seek bar, handler and detail load are set up, so
		// entityId, dubPath and the media URLs already hold their values for later steps and
		// clicks.
		bindHotItem();
		setupSeekBar();
		initHandler();
		loadDetail();
		createLoadingDialog();
	}

	/**
	 * 按屏幕宽度设置播放区域高度(4:3)，并调整进度条位置
	 */
	private void createLoadingDialog() {
		// Makes the play area 3/4 of the screen width high; e.g. width 1080 gives height 810, and
		// the seek bar's top margin becomes 810 minus 10 dp in pixels (780 at density 3), placing
		// it at the area's bottom edge.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int screanWidth=dm.widthPixels;
		int params=(screanWidth*3)/4;
		RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, params);
		shareplaylayout.setLayoutParams(layoutParams);
		RelativeLayout.LayoutParams seekBarLayoutParams=(RelativeLayout.LayoutParams)seekBar.getLayoutParams();
		seekBarLayoutParams.topMargin=params-Tools.getPixelByDip(this, 10);
		seekBar.setLayoutParams(seekBarLayoutParams);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (wakeLock != null)
			wakeLock.release();
		// A partly downloaded file is deleted so that the next play press, which only checks
		// whether the file exists, does not treat it as complete; the path is rebuilt the same way
		// as dubPath.
		if (downloadState.equals(DownloadState.Begin)
				|| downloadState.equals(DownloadState.Downloading)) {
			downloadThread.interrupt();
			// 删除本地文件
			String strName = "";
			if (hotItem != null) {
				strName = hotItem.dub_name;
			} else {
				strName = playbackRecord.name;
			}
			String dubPath = Environment.getExternalStorageDirectory()
					+ "/xiaoxiaoban/dub/" + strName + ".mp4";
			File dubFile = new File(dubPath);
			if (dubFile.exists())
				dubFile.delete();
		}
		// Only the video branch sets wasPaused, which makes the next togglePlayback seek both
		// players back to the saved positions.
		if (videoPlayer != null && videoPlayer.isPlaying()) {
			videoPlayer.pause();
			savedVideoPosition = videoPlayer.getCurrentPosition();
			wasPaused = true;
		}
		if (dubPlayer != null && dubPlayer.isPlaying()) {
			dubPlayer.pause();
			savedDubPosition = dubPlayer.getCurrentPosition();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (wakeLock != null)
			wakeLock.acquire();
	}

	public static void refreshDetail(ShareStoryDetailInfoActivity activity) {
		activity.loadDetail();
	}

	// Runs a CustomAsyncTask with CommentLoadCallback; refreshDetail calls this again to reload.
	private void loadDetail() {
		CustomAsyncTask task = new CustomAsyncTask(this,
				new CommentLoadCallback(this));
		task.execute();
	}

	/**
	 * 更新评论列表
	 * 
	 * @param activity
	 */
	public static void updateComments(ShareStoryDetailInfoActivity activity) {
		activity.refreshComments();
	}

	// The adapter and the empty view are created once, on the first call; later calls only notify.
	// The count line reads 共N条评论, and 0 when the list is null.
	private void refreshComments() {
		if (commentAdapter == null) {
			commentAdapter = new CommentAdapter(this, comments);
			listView.setAdapter(commentAdapter);
			showEmptyView(R.drawable.empty_comment);
		} else {
			commentAdapter.notifyDataSetChanged();
		}
		if (comments != null) {
			commentnums.setText("共" + comments.size() + "条评论");
		} else {
			commentnums.setText("共0条评论");
		}
	}

	/**
	 * 评论列表无数据的时候
	 * 
	 * @param resourceId
	 */
	private void showEmptyView(int resourceId) {
		// The empty view is added to the ListView's parent so that it is part of the hierarchy;
		// setEmptyView then lets the ListView switch between the list and this image as the
		// adapter's content changes.
		LinearLayout linearLayout = new LinearLayout(this);
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setLayoutParams(linearLayoutParams);
		// 设置数据为空时显示的空视图
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		ImageView emptyImageView = new ImageView(this);
		emptyImageView.setLayoutParams(layoutParams);
		emptyImageView.setScaleType(ScaleType.CENTER_INSIDE);
		emptyImageView.setImageResource(resourceId);
		linearLayout.addView(emptyImageView);

		ViewGroup viewGroup = (ViewGroup) listView.getParent();
		viewGroup.addView(linearLayout, linearLayoutParams);

		listView.setEmptyView(linearLayout);
	}

	private void setupSeekBar() {
		seekBar.setOnSeekBarChangeListener(new StorySeekBarListener(this, null));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (subscription != null)
			subscription.unsubscribe(); // 防止异步启动代码执行过程中，如果退出 Activity
										// 则进行取消。
		if (handler != null) {
			handler.removeCallbacksAndMessages(null); // 取消所有 Handler 任务。
			handler = null;
		}
		if (videoPlayer != null) {
			videoPlayer.release();
			videoPlayer = null;
		}
		if (dubPlayer != null) {
			dubPlayer.release();
			dubPlayer = null;
		}
	}

	private void initHandler() {
		handler = new DownloadProgressHandler(this);
	}

	/**
	 * 
	 * @param dataStr
	 *            要格式化的日期
	 * @return ‘几天，几小时，几分，几秒前’的日期，例如：1分钟前，2小时前
	 */
	private String formatRelativeTime(String dataStr) {
		// Formats the age of a "yyyy-MM-dd HH:mm:ss" time with whole-unit truncation; e.g. 7500 s
		// ago gives 125 minutes and 2 hours, and since 3600 <= 7500 < 86400 the result is 2小时前. A
		// future time gives a negative difference and lands in the seconds branch; a parse error
		// returns null.
		SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = dfs.parse(dataStr);
			Date today = new Date();
			long ns = 1000;
			// 获得两个时间的毫秒时间差异
			long diff = today.getTime() - date.getTime();
			long resultTime = diff / ns;// 秒数
			long resultTimes = resultTime / 60;// 分钟
			long resultTimeh = resultTimes / 60;// 小时
			long resultTimed = resultTimeh / 24;// 天数
			if (resultTime < 60) {
				return resultTime + "秒前";
			} else if (resultTime < 3600) {
				return resultTimes + "分钟前";
			} else if (resultTime >= 3600 && resultTime < 86400) {
				return resultTimeh + "小时前";
			} else {
				return resultTimed + "天前";

			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	private void bindHotItem() {
		// 赋值
		tellone.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
		pushto.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		user25 = ((LeXiaoXiaoBanApp) getApplication()).getCurrentUser();
		comments = new ArrayList<CommentItem>();
		// The "rank_map" extra takes priority; only when it is absent is the playback record bound
		// instead.
		if (getIntent().getSerializableExtra("rank_map") != null) {
			hotItem = (LeHotDynamicItem) getIntent().getSerializableExtra("rank_map");
			if (Tools.isNotEmpty(hotItem)) {
				if (hotItem.member_id != null) {
					memberId = hotItem.id;
				}
				if (hotItem.member_avatar != null) {
					avatarUrl = hotItem.member_avatar;
				}
				if (hotItem.created_at != null) {
					releasetime.setText(formatRelativeTime(hotItem.created_at));
				} else {
					releasetime.setText("");
				}
				if (Tools.isNotEmpty(hotItem.dub_cover)) {
					coverUrl = hotItem.dub_cover;
				}
			}
			entityId = hotItem.id;
			if (hotItem.member_nickname != null) {
				nickname = hotItem.member_nickname;
			}
			playCount = hotItem.play_count;
			// A non-empty merge_av not ending in "avi" is played alone from HOST_RESOURCE.
			// Otherwise story_template is the video and av the separate dub audio; with no
			// template, av itself becomes the media and audioUrl stays unset. E.g. merge_av
			// "x.avi" falls through to the template branch.
			if (Tools.isNotEmpty(hotItem.merge_av) && !hotItem.merge_av.endsWith("avi")) {
				mediaUrl = HttpUtils.HOST_RESOURCE + hotItem.merge_av;
			} else {
				mediaUrl = hotItem.story_template;
				if (Tools.isEmpty(mediaUrl)) {
					mediaUrl = hotItem.av;
				} else {
					audioUrl = hotItem.av;
				}
			}
			ImageLoader.getInstance().displayImage(avatarUrl, headicon,
					displayOptions);
			ImageLoader.getInstance().displayImage(coverUrl, shareimg,
					displayOptions);
			editor.setText(nickname);
			// Followed authors get the pressed drawable beside the name; otherwise tapping the
			// name runs FollowClickListener.
			if (hotItem.following) {
				// 显示已关注
				Drawable drawable = this.getResources().getDrawable(
						R.drawable.pressed);
				editor.setCompoundDrawablesWithIntrinsicBounds(null, null,
						drawable, null);
			} else {
				// 未关注时点击关注
				editor.setOnClickListener(new FollowClickListener(this));
			}
			// 判断是否是自己的配音
			if (Tools.isNotEmpty(hotItem.member_id)) {
				if (hotItem.member_id.contains(user25.id)) {
					editor.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				}
			}
			zannums.setText(hotItem.like + "");
			playtimes.setText(playCount + "");
			// Same path pattern that onPause uses to delete an unfinished download.
			dubPath = Environment.getExternalStorageDirectory()
					+ "/xiaoxiaoban/dub/" + hotItem.dub_name + ".mp4";
		} else {
			bindPlaybackRecord();
		}
	}

	// A catalog containing "story" plays story_template and one containing "book" plays av; any
	// other catalog leaves mediaUrl unset. avatarUrl and nickname are not assigned on this path,
	// so they keep their current values (null on a fresh activity).
	private void bindPlaybackRecord() {
		if (getIntent().getSerializableExtra("recentplayitem") != null) {
			playbackRecord = (LePlaybackRecordItem) getIntent()
					.getSerializableExtra("recentplayitem");
			if (playbackRecord.catalog.contains("story")) {
				mediaUrl = playbackRecord.story_template;
			} else if (playbackRecord.catalog.contains("book")) {
				mediaUrl = playbackRecord.av;
			}
			if (Tools.isNotEmpty(playbackRecord)) {
				if (playbackRecord.created_at != null) {
					releasetime.setText(formatRelativeTime(playbackRecord.created_at));
				} else {
					releasetime.setText("");
				}
				if (Tools.isNotEmpty(playbackRecord.cover)) {
					coverUrl = playbackRecord.cover;
				}
			}
			entityId = playbackRecord.entity_id;
			ImageLoader.getInstance().displayImage(avatarUrl, headicon,
					displayOptions);
			ImageLoader.getInstance().displayImage(coverUrl, shareimg,
					displayOptions);
			editor.setText(nickname);
			dubPath = Environment.getExternalStorageDirectory()
					+ "/xiaoxiaoban/dub/" + playbackRecord.name + ".mp4";
		}
	}

	/**
	 * 控制播放界面下载完成及暂停事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.playbtn:
			// The local dub file must exist before playback; otherwise a dialog offers to start
			// the download through DownloadConfirmListener.
			File file = new File(dubPath);
			if (!file.exists()) {
				// 则弹出下载窗口
				CustomCommonDialog.Builder builder1 = new CustomCommonDialog.Builder(
						this).setTitle("提示").setMessage("还没下载该故事，是否现在开始下载？")
						.setNegativeButton("否", new DismissClickListener(this))
						.setPositiveButton("是",
								new DownloadConfirmListener(this));
				if (!isFinishing()) {
					builder1.create().show();
				}
			} else {
				// Resuming from Pause restarts both players where they stopped and starts a new
				// PlaybackProgressUpdater thread; every other state goes through togglePlayback.
				if (mediaState == MediaState.Pause) {
					mediaState = MediaState.Playing;
					playbtn.setVisibility(View.GONE);
					if (Tools.isNotEmpty(audioUrl) && dubPlayer != null) {
						dubPlayer.start();
					}
					if (videoPlayer != null) {
						videoPlayer.start();
						new Thread(new PlaybackProgressUpdater(this, null)).start();
					}
				} else
					togglePlayback();
			}
			break;
		// Items whose catalog is "book" (any case) open nothing; otherwise CatalogStoryTask opens
		// the linked entity_id.
		case R.id.tellone:
			if (hotItem != null) {
				if (Tools.isNotEmpty(hotItem.catalog)
						&& hotItem.catalog.equalsIgnoreCase("book")) {
					break;
				}
				openEntity(this, hotItem.entity_id);
			} else if (playbackRecord != null) {
				if (Tools.isNotEmpty(playbackRecord.catalog)
						&& playbackRecord.catalog.equalsIgnoreCase("book")) {
					break;
				}
				openEntity(this, playbackRecord.entity_id);
			}
			break;
		case R.id.pushto:
			pushEntity(entityId);
			break;
		// The inflated view_hello layout is the dialog body, and its EditText is handed to
		// CommentConfirmListener to read the text when 发表 is pressed.
		case R.id.writecomment:// 写评论
			LayoutInflater inflater = LayoutInflater.from(this);
			View layout = inflater.inflate(R.layout.view_hello, null);
			EditText comment = (EditText) layout.findViewById(R.id.comment);
			CustomCommonDialog.Builder builder = new CustomCommonDialog.Builder(
					this).setContentView(layout)
					.setNegativeButton("放弃", new CommentCancelListener(this))
					.setPositiveButton("发表", new CommentConfirmListener(this, comment));
			if (!isFinishing()) {
				builder.create().show();
			}
			break;
		case R.id.shareplaylayout:// 播放和暂停
			// Acts only once the SurfaceView is shown, which happens after togglePlayback has set
			// up playback; the pause and resume steps mirror those of onPause and the play button.
			if (sv_video.isShown()) {
				if (mediaState.equals(MediaState.Playing)) {
					mediaState = MediaState.Pause;
					playbtn.setVisibility(View.VISIBLE);
					if (videoPlayer != null && videoPlayer.isPlaying()) {
						videoPlayer.pause();
						savedVideoPosition = videoPlayer.getCurrentPosition();
						wasPaused = true;
					}
					if (dubPlayer != null && dubPlayer.isPlaying()) {
						dubPlayer.pause();
						savedDubPosition = dubPlayer.getCurrentPosition();
					}
				} else if (mediaState.equals(MediaState.Pause)) {
					mediaState = MediaState.Playing;
					playbtn.setVisibility(View.GONE);
					if (Tools.isNotEmpty(audioUrl) && dubPlayer != null) {
						dubPlayer.start();
					}
					if (videoPlayer != null) {
						videoPlayer.start();
						new Thread(new PlaybackProgressUpdater(this, null)).start();
					}
				}
			}
			break;
		// 大拇指点赞
		case R.id.zannums:
			likeEntity(entityId);
			break;
		default:
			break;
		}
	}

	private void openEntity(Context context, int id) {
		CatalogStoryTask task = new CatalogStoryTask(this, context, id);
		task.execute();
	}

	private void pushEntity(int id) {
		CustomAsyncTask task = new CustomAsyncTask(this,
				new StoryPlayReporter(this, id));
		task.execute();
	}

	private void likeEntity(int id) {
		CustomAsyncTask task = new CustomAsyncTask(this,
				new DubLikeCallback(this));
		task.execute();
	}

	private URL url = null;

	public int downloadFile(String urlStr, String path, String fileName)
			throws IOException {
		if (Tools.isEmpty(urlStr)) {
			return -1;
		}
		url = new URL(URLEncoder.encode(urlStr).replace("%3A", ":").replace(
				"%2F", "/"));
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		InputStream inputStream = conn.getInputStream();
		try {
			FileUtils fileUtils = new FileUtils();
			if (fileUtils.isFileExist(path + fileName))// 判断本地是否是资源存在：先从本地读取再从服务器读取
			{
				return 1;
			}
			if (fileUtils.isFileExist(path)) {
			} else {
				fileUtils.createSDDir(path);
			}
			File file = fileUtils.createSDFile(path + fileName);
			OutputStream output = new FileOutputStream(file);
			contentLength = conn.getContentLength();
			// Progress protocol for DownloadProgressHandler: 0 once the length is known, 1 after
			// each chunk of up to 4 KB, and 2 after the output is flushed.
			handler.sendEmptyMessage(0);
			byte buffer[] = new byte[1024 * 4];
			int downloadSize = 0;
			downloadedSize = 0;
			while ((downloadSize = inputStream.read(buffer)) != -1) {
				output.write(buffer, 0, downloadSize);
				downloadedSize += downloadSize;
				System.out.println("=======downloadSize=====" + downloadedSize);
				handler.sendEmptyMessage(1);
			}
			output.flush();

			handler.sendEmptyMessage(2);
			if (file == null) {
				return -1;
			}
			inputStream.close();
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 0;
	}

	public static void reloadAll(ShareStoryDetailInfoActivity activity) {
		activity.loadAllData();
	}

	// Shows a loading dialog, then runs CommentSubmitter in a CustomAsyncTask; reloadAll is the
	// static entry used to trigger it.
	private void loadAllData() {
		showLoadingDialog("");
		CustomAsyncTask task = new CustomAsyncTask(this, new CommentSubmitter(this));
		task.execute();
	}

	// Three cases: after a pause both players seek to their saved positions and restart; with a
	// video player present and no pause, only a log line is printed; with no player yet, the
	// surface is shown and its callback registered, so surfaceCreated builds the players.
	private void togglePlayback() {
		if (wasPaused) {
			if (Tools.isNotEmpty(audioUrl) && dubPlayer != null) {
				dubPlayer.seekTo(savedDubPosition);
				dubPlayer.start();
			}
			if (videoPlayer != null) {
				videoPlayer.seekTo(savedVideoPosition);
				videoPlayer.start();
			}
			wasPaused = false;
		} else {
			if (videoPlayer != null) {
				if (videoPlayer.isPlaying()) {
					System.out.println("视频处于播放状态");
				}
			} else {
				playbtn.setVisibility(View.GONE);
				sv_video.setVisibility(View.VISIBLE);
				surfaceHolder = sv_video.getHolder();// 取得holder
				surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
				surfaceHolder.addCallback(this); // holder加入回调接口
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.i("通知", "surfaceHolder被改变了");
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Runs each time the surface is created, including when it is recreated after the screen
		// returns, so a new PreviewPlayerTask starts every time.
		Log.i("通知", "surfaceHolder被create了");
		PreviewPlayerTask previewTask = new PreviewPlayerTask(this);
		previewTask.execute((Void[]) null);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Playing players are stopped rather than paused; a stopped MediaPlayer has to be prepared
		// again before it can start.
		Log.i("通知", "surfaceHolder被销毁了");
		if (videoPlayer != null && videoPlayer.isPlaying())
			videoPlayer.stop();
		if (dubPlayer != null && dubPlayer.isPlaying())
			dubPlayer.stop();
	}
}
