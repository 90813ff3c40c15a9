/*
 * Plays a mixed story video on a SurfaceView inside a 4:3 area, with a seek bar and time labels,
 * and lists recommended stories in a row below it. onCreate reads the intent extras, including
 * voice and video paths with fallbacks on external storage. It then sizes the video area and
 * starts a background load of recommendations through CustomAsyncTask. Playback starts lazily: the
 * first play tap registers this activity as the surface callback, and surfaceCreated runs a
 * MediaPrepareTask; later taps go through handlePlayAction to pause or continue. Helper objects
 * get the activity and reach its private fields through the static accessors, so mediaPlayer,
 * playPosition and storyList are shared with them.
 */
package com.letv.xiaoxiaoban.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.CarlaClassicVo;
import com.letv.xiaoxiaoban.model.LeHotRecomStory;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.util.CommonUtil;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.DateUtils;
import com.letv.xiaoxiaoban.util.ImageLoader;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;

import unnamed.DevicePushTask;
import unnamed.DubPlayHandler;
import unnamed.LayoutChangeListener;
import unnamed.MediaPrepareTask;
import unnamed.RecommendLoadTask2;
import unnamed.RecordClickListener;
import unnamed.StoryImageCallback;

/**
 * 视频播放分享的Activity
 */
public class StoryDubPlayActivity extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback {

    private static final String TAG = StoryDubPlayActivity.class.getSimpleName();

    private ImageLoader imageLoader;
    private Animation animation3;

    RelativeLayout shareLayout;
    ImageView coverView;
    String coverUrl, storyName, shareData, voicePath;
    public String videoPath;
    public int storyId;

    private RelativeLayout rootLayout2, videoContainer;
    SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;
    private PowerManager.WakeLock wakeLock;
    /**
     * initialized turns true on the first play tap and is never reset; playing is toggled by the
     * continue and pause actions; paused mirrors onResume and onPause; pausable changes only
     * through setPausable.
     */
    private boolean initialized = false, pausable = true, playing = false, paused = false;
    private LeUser user;
    private Button playButton;
    private int playStatus;
    /**
     * videoPosition is taken from the player in onPause and kept across recreation through the
     * instance state bundle; playPosition is read and written only through its accessors.
     */
    private int videoPosition, playPosition;
    private TextView currentTimeView, totalTimeView;
    public SeekBar seekBar;
    /**
     * Comes from the "reslen" extra and becomes the seek bar maximum when positive.
     */
    public int videoLength;
    @InjectView(id = R.id.custom_channel, click = false)
    private LinearLayout custom_channel;
    private int selectedIndex;
    /**
     * Stays -1 when the intent has no "banner_id" extra.
     */
    private int bannerId;
    private ArrayList<LeHotRecomStory> storyList = null;
    /**
     * One handler per activity, built with a reference to it and handed out through getHandler.
     */
    private final Handler dubHandler = new DubPlayHandler(this);

    @InjectView(id = R.id.back, click = true)
    private ImageButton back;

    @InjectView(id = R.id.dub_play, click = true)
    private Button dub_play;

    // Accessors used by the helper classes in the unnamed package
    public static void setImageLoader(StoryDubPlayActivity activity, ImageLoader imageLoader) {
        activity.imageLoader = imageLoader;
    }

    public static ImageLoader getImageLoader(StoryDubPlayActivity activity) {
        return activity.imageLoader;
    }

    public static void setPlayStatus(StoryDubPlayActivity activity, int playStatus) {
        activity.playStatus = playStatus;
    }

    public static int getPlayStatus(StoryDubPlayActivity activity) {
        return activity.playStatus;
    }

    public static void setSelectedIndex(StoryDubPlayActivity activity, int selectedIndex) {
        activity.selectedIndex = selectedIndex;
    }

    public static RelativeLayout getRootLayout(StoryDubPlayActivity activity) {
        return activity.rootLayout2;
    }

    public static void setMediaPlayer(StoryDubPlayActivity activity, MediaPlayer player) {
        activity.mediaPlayer = player;
    }

    public static MediaPlayer getMediaPlayer(StoryDubPlayActivity activity) {
        return activity.mediaPlayer;
    }

    public static Button getPlayButton(StoryDubPlayActivity activity) {
        return activity.playButton;
    }

    public static void setPlayPosition(StoryDubPlayActivity activity, int playPosition) {
        activity.playPosition = playPosition;
    }

    public static int getPlayPosition(StoryDubPlayActivity activity) {
        return activity.playPosition;
    }

    public static TextView getCurrentTimeView(StoryDubPlayActivity activity) {
        return activity.currentTimeView;
    }

    public static TextView getTotalTimeView(StoryDubPlayActivity activity) {
        return activity.totalTimeView;
    }

    public static void setPausable(StoryDubPlayActivity activity, boolean pausable) {
        activity.pausable = pausable;
    }

    public static boolean isPausable(StoryDubPlayActivity activity) {
        return activity.pausable;
    }

    public static void setPlaying(StoryDubPlayActivity activity, boolean playing) {
        activity.playing = playing;
    }

    public static boolean isPaused(StoryDubPlayActivity activity) {
        return activity.paused;
    }

    public static void setUser(StoryDubPlayActivity activity, LeUser user) {
        activity.user = user;
    }

    public static LeUser getUser(StoryDubPlayActivity activity) {
        return activity.user;
    }

    /**
     * Takes a raw list and assigns it unchecked, so element types are not checked at runtime even
     * though storyList is declared as LeHotRecomStory.
     */
    public static void setStoryList(StoryDubPlayActivity activity, ArrayList list) {
        activity.storyList = list;
    }

    public static ArrayList getStoryList(StoryDubPlayActivity activity) {
        return activity.storyList;
    }

    /**
     * Delegates to toClassicVo, so a null story gives null.
     */
    public static CarlaClassicVo storyToClassicVo(StoryDubPlayActivity activity, LeHotRecomStory story) {
        return activity.toClassicVo(story);
    }

    public static void showStories(StoryDubPlayActivity activity, List list) {
        activity.renderStories(list);
    }

    public static int getBannerId(StoryDubPlayActivity activity) {
        return activity.bannerId;
    }

    public static int getVideoPosition(StoryDubPlayActivity activity) {
        return activity.videoPosition;
    }

    /**
     * Lets helpers drive playback with the same action strings that onClick uses: "init",
     * "continue" or "pause".
     */
    public static void playAction(StoryDubPlayActivity activity, int storyId, String action) {
        activity.handlePlayAction(storyId, action);
    }

    public static Handler getHandler(StoryDubPlayActivity activity) {
        return activity.dubHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews looks up views, and initViews must run before
        // adjustVideoLayout, which needs videoContainer and seekBar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dub_play);
        hideRootView();
        setTitleText(getIntent().getStringExtra("name"));
        // The lock is only obtained here; onResume acquires it and onPause releases it.
        wakeLock = Tools.getWakeLock(this, "preview clock");
        initViews();
        adjustVideoLayout();
        loadStories();
    }

    private void adjustVideoLayout() {
        // Integer math on the screen width gives a 4:3 area: a width of 1080 px gives 810 px.
        int height = getResources().getDisplayMetrics().widthPixels * 3 / 4;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        videoContainer.setLayoutParams(layoutParams);
        layoutParams = (RelativeLayout.LayoutParams) seekBar.getLayoutParams();
        // Places the seek bar at the bottom of the video area, raised by the pixel value
        // Tools.getPixelByDip returns for 10.
        layoutParams.topMargin = height - Tools.getPixelByDip(this, 10);
        seekBar.setLayoutParams(layoutParams);
    }

    private void loadStories() {
        // A user already set, for example through setUser, is kept; otherwise it is read from
        // preferences.
        if (user == null) {
            user = LePreference.getInstance_2().getLeUser();
        }
        new CustomAsyncTask(this, new RecommendLoadTask2(this)).execute();
    }

    /**
     * Copies each field one for one, except the age range, which is set to 0 and 0 instead of
     * copied.
     */
    private CarlaClassicVo toClassicVo(LeHotRecomStory story) {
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

    private void renderStories(List<LeHotRecomStory> stories) {
        // Clearing first makes a repeated call replace the row instead of appending to it; an
        // empty list leaves the row empty.
        custom_channel.removeAllViews();
        int length = stories.size();
        for (int i = 0; i < length; i++) {
            final LeHotRecomStory story = stories.get(i);
            // Inflating with a null parent drops the layout params of the XML root, so new ones
            // are set before the view is added.
            View view = (View) LayoutInflater.from(this).inflate(R.layout.list_root, null);
            ImageView storyCover = (ImageView) view.findViewById(R.id.story_cover);
            ImageView storyLable = (ImageView) view.findViewById(R.id.story_lable);
            // The label is hidden for every entry.
            storyLable.setVisibility(View.GONE);
            // Each cover gets its own listener bound to its story.
            storyCover.setOnClickListener(new RecordClickListener(this, story));
            storyCover.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
            TextView storyCaption = (TextView) view.findViewById(R.id.story_caption);
            storyCaption.setText(story.name);

            // Without a cover URL, no image request is made and the view keeps the image from its
            // layout.
            if (Tools.isNotEmpty(story.cover)) {
                // The same default drawable serves as placeholder while loading and as the error
                // image; the callback receives both the story and the target view.
                Picasso
                        .with(this)
                        .load(story.cover)
                        .placeholder(getResources().getDrawable(R.drawable.comm_default_long))
                        .error(getResources().getDrawable(R.drawable.comm_default_long))
                        .into(storyCover, new StoryImageCallback(this, story, storyCover));
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Gives 5 dip of margin on the left and right of each entry.
            layoutParams.setMargins(Tools.getPixelByDip(this, 5), 0, Tools.getPixelByDip(this, 5), 0);
            view.setLayoutParams(layoutParams);
            custom_channel.addView(view);
        }
    }

    private void initViews() {
        videoContainer = (RelativeLayout) findViewById(R.id.video_container);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        currentTimeView = (TextView) findViewById(R.id.current_timer);
        currentTimeView.setText("0:00");
        totalTimeView = (TextView) findViewById(R.id.total_timer);
        playButton = (Button) findViewById(R.id.play_button);
        rootLayout2 = (RelativeLayout) findViewById(R.id.root_layout2);
        // The listener runs on each global layout pass of the root layout, not only once.
        rootLayout2.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(this));
        animation3 = AnimationUtils.loadAnimation(this, R.anim.common_scale_out_in);
        Intent intent = getIntent();
        videoLength = intent.getIntExtra("reslen", 0);
        // A missing or zero length shows "0:00" and leaves the seek bar maximum unchanged.
        if (videoLength > 0) {
            totalTimeView.setText("/" + DateUtils.getTime(videoLength));
            seekBar.setMax(videoLength);
        } else {
            totalTimeView.setText("0:00");
        }
        storyId = intent.getIntExtra("id", 0);
        bannerId = intent.getIntExtra("banner_id", -1);
        coverView = (ImageView) findViewById(R.id.cover_view);
        coverUrl = intent.getStringExtra("pic2");
        storyName = intent.getStringExtra("name");
        voicePath = intent.getStringExtra("voice");
        // The fallback is used only when the extra is absent, not when it is empty; a missing name
        // makes Java string concatenation produce "record_null.mp3".
        if (voicePath == null) {
            voicePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xiaoxiaoban/" + "record_" + storyName + ".mp3";
        }
        videoPath = intent.getStringExtra("video");
        // The fallback file sits in a folder named after the package on external storage.
        if (videoPath == null) {
            videoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getPackageName();
            videoPath = videoPath + "/mixfinalvideo.mp4";
        }
        shareData = intent.getStringExtra("share_data");
        imageLoader = new ImageLoader(this);
        imageLoader.DisplayImage(coverUrl, coverView, false);
        shareLayout = (RelativeLayout) findViewById(R.id.share_layout);
        shareLayout.setOnClickListener(this);
        playButton.setOnClickListener(this);
        // back and dub_play are not registered here; their cases in onClick rely on their
        // injection annotations, which set click = true.
        videoContainer.setOnClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Only the position is saved; it holds the value stored by the last onPause or restored
        // earlier.
        savedInstanceState.putInt("video_position", videoPosition);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        videoPosition = savedInstanceState.getInt("video_position");
    }

    @Override
    public void onResume() {
        super.onResume();
        // surfaceView stays null until the first init action, so these checks cover the period
        // before play is tapped.
        if (surfaceView != null) {
            surfaceView.setVisibility(View.VISIBLE);
        }
        paused = false;
        if (wakeLock != null) {
            // Each resume acquires once and each pause releases once, which keeps the wake lock
            // count balanced.
            wakeLock.acquire();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (surfaceView != null) {
            // Hiding a SurfaceView destroys its surface, which calls surfaceDestroyed; showing it
            // again in onResume recreates it, and surfaceCreated then starts a new
            // MediaPrepareTask.
            surfaceView.setVisibility(View.GONE);
        }
        paused = true;
        if (wakeLock != null) {
            wakeLock.release();
        }
        if (mediaPlayer != null) {
            // The position is read before stop and release, and the field is set to null, so later
            // continue and pause actions skip the player until a new one is set.
            videoPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.play_button:
                // The first tap sets up the surface; every later tap resumes playback.
                if (!initialized) {
                    initialized = true;
                    handlePlayAction(storyId, "init");
                } else {
                    handlePlayAction(storyId, "continue");
                }
                break;
            case R.id.share_layout:
                intent = new Intent(this, SharePopupWindow.class);
                intent.putExtra("pic", coverUrl);
                intent.putExtra("name", storyName);
                intent.putExtra("id", storyId);
                intent.putExtra("share_data", shareData);
                startActivity(intent);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.dub_play:
                loadStoryDetail(storyId);
                break;
            case R.id.video_container:
                // Taps on the video area do nothing before the first play tap or while the loading
                // dialog shows; otherwise they toggle between pause and continue.
                if (initialized && !isLoadingDialogShowing()) {
                    if (playing) {
                        handlePlayAction(storyId, "pause");
                    } else {
                        handlePlayAction(storyId, "continue");
                    }
                }
                break;
            default:
                break;
        }
    }

    private void handlePlayAction(int storyId, String action) {
        // Init requires a non-empty voice path; an empty "voice" extra makes it do nothing,
        // although initialized is already true.
        if (action.equals("init") && Tools.isNotEmpty(this.voicePath)) {
            surfaceView = (SurfaceView) findViewById(R.id.surface_view);
            surfaceView.setVisibility(View.VISIBLE);
            surfaceHolder = surfaceView.getHolder();
            // This only registers the callback; playback preparation waits for surfaceCreated.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        } else if (action.equals("continue")) {
            playButton.setVisibility(View.GONE);
            playing = true;
            surfaceView.setAlpha(1f);
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } else if (action.equals("pause")) {
            playButton.setVisibility(View.VISIBLE);
            playing = false;
            surfaceView.setAlpha(0.7f);
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        }
    }

    private void loadStoryDetail(int story_id) {
        // Runs a DevicePushTask for the given story id inside a CustomAsyncTask.
        new CustomAsyncTask(this, new DevicePushTask(this, story_id)).execute();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Runs each time the surface is created, including after the surface is shown again in
        // onResume.
        new MediaPrepareTask(this).execute((Void[]) null);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Only stops the player; release and clearing the field happen in onPause.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

}
