/*
 * Plays a finished story video stored on external storage in a SurfaceView, shows a cover image,
 * fills a horizontal strip with recommended stories, and can push a story by id. onCreate runs in
 * order: initData reads the user, the video path and the intent extras; initHandler; the 4:3 frame
 * layout; then a CustomAsyncTask running RecommendedStoriesTask. Pressing play shows the surface,
 * and surfaceCreated starts StoryPlayTask. playState, paused and playbackPosition are shared by
 * the click handler, the lifecycle callbacks and playVideo to pause and resume at the same spot.
 * Static accessors let helper classes read and set the private fields.
 */
package com.letv.xiaoxiaoban.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.enums.MediaState;
import com.letv.xiaoxiaoban.model.CarlaClassicVo;
import com.letv.xiaoxiaoban.model.LeHotRecomStory;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.util.CommonUtil;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.ImageLoader;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.view.RoundImageView;
import com.letv.xiaoxiaoban.widget.progressbar.DonutProgress;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;

import rx.Subscription;
import unnamed.RecordStoryClickListener;
import unnamed.CoverImageCallback;
import unnamed.RecommendedStoriesTask;
import unnamed.PlayProgressHandler;
import unnamed.BookPlayTask;
import unnamed.StoryPlayTask;
import unnamed.PlaybackProgressRunnable2;

@SuppressLint( { "SimpleDateFormat", "HandlerLeak", "InflateParams" })
public class FinishTellStoryActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {

	private MediaPlayer mediaPlayer;

	private SurfaceHolder surfaceHolder;

	@InjectView(id = R.id.sv_video)
	private SurfaceView sv_video;

	@InjectView(click = true, id = R.id.btn_back)
	private View back;

	@InjectView(id = R.id.tv_endtime)
	private TextView endtime;

	@InjectView(id = R.id.tv_usetime)
	private TextView usetime;

	@InjectView(id = R.id.seekbar)
	private SeekBar seekBar;

	@InjectView(id = R.id.shareimg)
	private ImageView shareimg;

	@InjectView(click = true, id = R.id.shareplaylayout)
	private RelativeLayout shareplaylayout;

	@InjectView(click = true, id = R.id.btn_play)
	private Button playbtn;

	// Starts as Downloaded, so a tap on the video frame does nothing until playState becomes
	// Playing or Pause, since onClick handles only those two; helpers can change it through
	// setPlayState.
	private MediaState playState = MediaState.Downloaded;// 只要刚开始播放，就可以自由
																// 播放，暂停

	public boolean paused;

	// Read and written only by helper classes, through getPlayPosition and setPlayPosition.
	private int playPosition;

	private int sourceId;

	private LeUser user5;

	@InjectView(id = 2131427454)
	private DonutProgress donutProgress;

	private String imageUrl;

	private String videoPath;

	private Subscription subscription;

	private PowerManager.WakeLock wakeLock;

	private int storyId;

	// Saved whenever a running player is paused (in onPause or by a frame tap); playVideo seeks
	// back to it when paused is true.
	private int playbackPosition; // 记录视频播放-暂停-播放的播放位置

	private ImageLoader imageLoader;

	@InjectView(id = 2131427468)
	private RoundImageView headicon;

	// Stays -1 when the intent has no "banner_id" extra; helpers read it through getBannerId.
	private int bannerId = -1;
	private int savedPosition = 0;

	// Null until a helper calls setStoryList.
	private ArrayList<LeHotRecomStory> storyList = null;

	// Static accessors for the helper classes that work on this activity
	public static Button getPlaybtn(FinishTellStoryActivity activity) {
		return activity.playbtn;
	}

	public static TextView getEndtime(FinishTellStoryActivity activity) {
		return activity.endtime;
	}

	public static TextView getUsetime(FinishTellStoryActivity activity) {
		return activity.usetime;
	}

	public static SeekBar getSeekBar(FinishTellStoryActivity activity) {
		return activity.seekBar;
	}

	public static SurfaceHolder getSurfaceHolder(FinishTellStoryActivity activity) {
		return activity.surfaceHolder;
	}

	public static MediaPlayer getMediaPlayer(FinishTellStoryActivity activity) {
		return activity.mediaPlayer;
	}

	public static void setMediaPlayer(FinishTellStoryActivity activity, MediaPlayer mediaPlayer) {
		activity.mediaPlayer = mediaPlayer;
	}

	public static void setPlayState(FinishTellStoryActivity activity, MediaState playState) {
		activity.playState = playState;
	}

	public static void setPlayPosition(FinishTellStoryActivity activity, int playPosition) {
		activity.playPosition = playPosition;
	}

	public static int getPlayPosition(FinishTellStoryActivity activity) {
		return activity.playPosition;
	}

	public static int getSourceId(FinishTellStoryActivity activity) {
		return activity.sourceId;
	}

	public static void setUser(FinishTellStoryActivity activity, LeUser user) {
		activity.user5 = user;
	}

	public static LeUser getUser(FinishTellStoryActivity activity) {
		return activity.user5;
	}

	public static int getBannerId(FinishTellStoryActivity activity) {
		return activity.bannerId;
	}

	public static String getVideoPath(FinishTellStoryActivity activity) {
		return activity.videoPath;
	}

	public static int getPlaybackPosition(FinishTellStoryActivity activity) {
		return activity.playbackPosition;
	}

	public static void setImageLoader(FinishTellStoryActivity activity, ImageLoader imageLoader) {
		activity.imageLoader = imageLoader;
	}

	public static ImageLoader getImageLoader(FinishTellStoryActivity activity) {
		return activity.imageLoader;
	}

	public static void setStoryList(FinishTellStoryActivity activity, ArrayList list) {
		activity.storyList = list;
	}

	public static ArrayList getStoryList(FinishTellStoryActivity activity) {
		return activity.storyList;
	}

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initData must run before fetchUserAndStories, because fetchUserAndStories falls back to
		// stored preferences only when initData left user5 null.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_finish_tellstory);
		hideRootView();
		initData();
		initEmptyHook();
		initHandler();
		createLoadingDialog();
		fetchUserAndStories();
	}

	/**
	 * 视频区域宽高比 4:3，进度条放在其底部
	 */
	private void createLoadingDialog() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int ScreenWidth = metrics.widthPixels;
		// The frame is 4:3. For example, a screen 1080 px wide gives a frame 810 px high.
		int FrameHeight = ScreenWidth * 3 / 4;
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, FrameHeight);
		shareplaylayout.setLayoutParams(layoutParams);
		android.widget.RelativeLayout.LayoutParams layoutParams2 = (android.widget.RelativeLayout.LayoutParams) seekBar
				.getLayoutParams();
		// Sets the seek bar's top margin to the frame height minus 10 dip converted to pixels, so
		// the bar sits along the bottom edge of the video frame.
		layoutParams2.topMargin = FrameHeight
				- Tools.getPixelByDip(FinishTellStoryActivity.this, 10);
		seekBar.setLayoutParams(layoutParams2);
		// The bar is disabled, so the user cannot drag it and only code moves it.
		seekBar.setEnabled(false);
	}

	@InjectView(id = 2131427462)
	private LinearLayout custom_channel;

	@InjectView(click = true, id = R.id.btn_push)
	private Button btn_push;

	@InjectView(id = 2131427593)
	private TextView editor;

	public static CarlaClassicVo toClassicVo(FinishTellStoryActivity activity, LeHotRecomStory story) {
		return activity.toClassicVo(story);
	}

	private CarlaClassicVo toClassicVo(LeHotRecomStory story) {

		// A null story maps to null instead of an empty value object.
		if (story == null) {
			return null;
		}

		CarlaClassicVo vo = new CarlaClassicVo();

		vo.setId(story.id);
		vo.setCategory_id(story.category_id);
		vo.setCatalog(story.catalog);
		vo.setName(story.name);
		vo.setCover(story.cover);
		vo.setUrl(story.url);
		vo.setEnabled(story.enabled);
		vo.setSort(story.sort);
		vo.setLength(story.length);
		// The age bounds are set to 0 and are not copied from the story; every other field is
		// copied one to one.
		vo.setAgefrom(0);
		vo.setAgeto(0);
		vo.setLines(story.lines);
		vo.setCreated_at(story.created_at);
		vo.setUpdated_at(story.updated_at);
		vo.setDeleted_at(story.deleted_at);
		vo.setFollowers(story.followers);
		vo.setCorner_icon(story.corner_icon);
		vo.setAuthor(story.author);
		vo.setTags(story.tags);

		return vo;
	}

	public static void renderStories(FinishTellStoryActivity activity, List list) {
		activity.renderStories(list);
	}

	private void renderStories(List<LeHotRecomStory> stories) {
		// Old items are cleared first, so calling this again replaces the strip instead of adding
		// to it; an empty list leaves the strip empty.
		custom_channel.removeAllViews();
		int max = stories.size();

		for (int i = 0; i < max; i++) {
			final LeHotRecomStory story = stories.get(i);
			// The item is inflated without a parent, so its layout params are set by hand further
			// down before it is added.
			View itemView = LayoutInflater.from(this).inflate(
					R.layout.view_custom_record_grid, null);

			ImageView img_album_cover = (ImageView) itemView
					.findViewById(R.id.img_album_cover);
			ImageView img_playing = (ImageView) itemView
					.findViewById(R.id.img_playing);
			// The "playing" marker is hidden on every recommended item.
			img_playing.setVisibility(View.GONE);
			// 点击事件
			img_album_cover.setOnClickListener(new RecordStoryClickListener(
					FinishTellStoryActivity.this, story));
			// 点击触摸后弹起亮度恢复
			img_album_cover.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);

			// 故事名称
			TextView tv_album_name = (TextView) itemView
					.findViewById(R.id.tv_album_name);

			tv_album_name.setText(story.name);

			// When the cover URL is empty no image is loaded, and the item keeps whatever image
			// its layout gives it; otherwise the image_cover drawable shows while loading and on
			// error.
			if (Tools.isNotEmpty(story.cover)) {
				Picasso
						.with(this)
						.load(story.cover)
						.placeholder(
								getResources()
										.getDrawable(R.drawable.image_cover))
						.error(
								getResources()
										.getDrawable(R.drawable.image_cover))
						.into(
								img_album_cover,
								new CoverImageCallback(this, story,
										img_album_cover));

			}

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Each item gets a 5 dip margin on the left and right, with no vertical margin.
			lp.setMargins(Tools.getPixelByDip(FinishTellStoryActivity.this, 5),
					0, Tools.getPixelByDip(FinishTellStoryActivity.this, 5), 0);
			itemView.setLayoutParams(lp);
			custom_channel.addView(itemView);
		}

	}

	private void fetchUserAndStories() {
		if (user5 == null) {
			// Runs only when the application had no current user in initData.
			user5 = LePreference.getInstance_2().getLeUser();
		}
		CustomAsyncTask task = new CustomAsyncTask(this,
				new RecommendedStoriesTask(this));
		task.execute();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The wake lock is released here and acquired again in onResume; both calls are skipped
		// while it is null.
		if (wakeLock != null) {
			wakeLock.release();
		}
		if (mediaPlayer != null) {
			// Only a running player is paused. Its position is stored and paused is set, so the
			// next playVideo seeks back to the same spot.
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				playbackPosition = mediaPlayer.getCurrentPosition();
				paused = true;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (wakeLock != null) {
			wakeLock.acquire();
		}
	}

	private void initEmptyHook() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (subscription != null) {
			// Stops the subscription so it no longer acts on this activity after destroy.
			subscription.unsubscribe();
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			// Nulling the field after release makes later null checks treat the player as gone.
			mediaPlayer = null;
		}

		if (handler != null) {
			// Pending progress messages are removed before the handler is dropped, so none run
			// after the activity is destroyed.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}

	private void initHandler() {
		handler = new PlayProgressHandler(this);
	}

	private void initData() {
		user5 = ((LeXiaoXiaoBanApp) getApplication()).getCurrentUser();

		videoPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/"
				+ this.getPackageName();
		// For example, the path becomes "<external storage root>/<package name>/finalvideo.mp4";
		// btn_play checks this file before playing.
		videoPath = videoPath + "/finalvideo.mp4";

		if (this.getIntent() != null) {
			imageUrl = getIntent().getStringExtra("pic2");
			// Each extra falls back to -1 when it is absent.
			storyId = getIntent().getIntExtra("id", -1);
			bannerId = getIntent().getIntExtra("banner_id", -1);
		}

		imageLoader = new ImageLoader(this);
		imageLoader.DisplayImage(imageUrl, shareimg, false);

	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
		case R.id.shareplaylayout:
			// Taps on the frame toggle playback only while the video surface is visible.
			if (sv_video.isShown()) {// 判断该控件是否显示
				// Playing moves to Pause and shows the play button; Pause moves to Playing and
				// hides it. Any other state is left alone.
				if (playState.equals(MediaState.Playing)) {
					playState = MediaState.Pause;
					playbtn.setVisibility(View.VISIBLE);
					if (mediaPlayer != null) {
						if (mediaPlayer.isPlaying()) {
							mediaPlayer.pause();
							playbackPosition = mediaPlayer.getCurrentPosition();
							paused = true;
						}
					}
				} else if (playState.equals(MediaState.Pause)) {
					playState = MediaState.Playing;
					playbtn.setVisibility(View.GONE);
					if (mediaPlayer != null) {
						mediaPlayer.start();
					}
				}
			}
			break;
		case R.id.btn_play:
			File mFile = new File(videoPath);
			// When the video file is missing, the play button does nothing.
			if (mFile.exists()) {
				// Resuming from Pause restarts the player and starts a new progress thread; any
				// other state goes through playVideo, which shows the surface on first use.
				if (playState == MediaState.Pause) {
					playState = MediaState.Playing;
					playbtn.setVisibility(View.GONE);
					if (mediaPlayer != null) {
						mediaPlayer.start();
						new Thread(new PlaybackProgressRunnable2(this)).start();
					}
				} else {
					playVideo();
				}
			}
			break;
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_editor:
			intent = new Intent();
			intent.setClass(this, PrivateStoryActivity.class);
			intent.putExtra("titles", "经典卡拉OK");
			startActivity(intent);
			this.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_left_out);
			break;
		// Both push buttons fetch the story named by the intent's "id" extra.
		case R.id.btn_pushstroy:
			fetchStoryById(this.storyId);
			break;
		case R.id.btn_push:
			fetchStoryById(this.storyId);
			break;
		}
	}

	/**
	 * @param sourceId
	 */
	private void fetchStoryById(int sourceId) {
		// The parameter is passed to BookPlayTask; the sourceId field read by getSourceId is not
		// changed here.
		CustomAsyncTask task = new CustomAsyncTask(this, new BookPlayTask(
				this, sourceId));
		task.execute();
	}

	@SuppressWarnings("deprecation")
	private void playVideo() {
		// After a pause, playback seeks to the saved position and resumes, then the flag is
		// cleared.
		if (paused) {
			if (mediaPlayer != null) {
				mediaPlayer.seekTo(playbackPosition);
				mediaPlayer.start();
			}
			paused = false;
		} else {
			// An existing player that is not paused is left as it is; only a message is printed.
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {
					System.out.println("视频处于播放状态");
				}
			} else {
				// With no player yet, the surface is made visible and this activity is registered
				// as its callback, so playback starts in surfaceCreated and not here.
				playbtn.setVisibility(View.GONE);
				sv_video.setVisibility(View.VISIBLE);
				surfaceHolder = sv_video.getHolder();
				surfaceHolder.addCallback(this);
				// Push-buffer type is set through the deprecated API, hence the suppressed
				// warning.
				surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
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
		Log.i("通知", "surfaceHolder被create了");
		// Each time the surface is created, a new StoryPlayTask is started.
		new StoryPlayTask(this).execute((Void[]) null);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.i("通知", "surfaceHolder被销毁了");
		// The player is only stopped here, not released; onDestroy releases it.
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
		}
	}
}
