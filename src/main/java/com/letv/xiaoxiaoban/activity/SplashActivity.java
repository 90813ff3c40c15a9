/*
 * Runs the launch screen: it picks the API host from a stored flag, starts page tracking, and
 * then, in onResume, chooses between the login screen, a one-time product tour and an intro video.
 * When the video completes, scheduleNavigation looks at the saved telephone and password and posts
 * a delayed runnable, so the next screen is chosen only after a short pause. The public static
 * accessors let the separate listener, runnable and task classes read views and reach the private
 * steps: checking credentials, running the login task, routing after login and uploading the
 * avatar. onDestroy drops any runnable still pending so none fires after the activity is gone.
 */
package com.letv.xiaoxiaoban.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.util.CommonUtil;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import org.droidparts.annotation.inject.InjectView;

import unnamed.SplashSkipClickListener;
import unnamed.SplashVideoPreparedListener;
import unnamed.SplashLoginRunnable;
import unnamed.SplashNetworkRunnable;
import unnamed.SplashLoginTask;
import unnamed.BabyAvatarLoadTask;
import unnamed.AppSettings;
import unnamed.PageTracker;

/**
 * 欢迎界面
 */
public class SplashActivity extends BaseActivity implements OnCompletionListener {

    private final static String TAG = SplashActivity.class.getSimpleName();

    @InjectView(id = R.id.vv_welcomepage)
    private VideoView mVideoView;
    private boolean hasJumped = false;
    /**
     * Set to true when navigation starts; it is cleared only on the credential paths that leave
     * without a login task, and the listener classes reach it through setNavigating and
     * isNavigating.
     */
    private boolean isNavigating;

    @InjectView(id = R.id.rl_indicator, click = true)
    private View placeholder;

    @InjectView(id = R.id.tv_jump, click = true)
    private TextView tv_jump;

    private Handler handler = new Handler();
    public int pageStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_view);
        hideRootView();
        tv_jump.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
        tv_jump.setOnClickListener(new SplashSkipClickListener(this));

        // A stored boolean selects the host; it is written to the static HttpUtils.HOST_API before
        // any request class reads it.
        if (LePreference.getInstance_2().getBoolean("connectinnerip", false)) {
            HttpUtils.HOST_API = "http://192.168.1.173:80";
        } else {
            HttpUtils.HOST_API = "http://api.example";
        }
        applyConfig();

        PageTracker.setAutoReport(true);
        PageTracker.setDebugMode(false);
        PageTracker.init(this);

        registerNetworkReceiver();
    }

    @Override
    public void onNetworkAvailable() {
    }

    @Override
    public void showNetworkError() {
        super.showNetworkError();
        showAlert("\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTracker.onPageEnd(TAG);
        PageTracker.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageStart(TAG);
        PageTracker.onResume(this);

        Intent intent = getIntent();
        if (intent != null) {
            // An extra value of 1 sends the user straight to login and skips both the tour and the
            // video; a missing extra reads as -1 and takes the normal path.
            if (intent.getIntExtra("comefromwelcomepage", -1) == 1) {
                openLogin();
            } else {
                // First launch shows the product tour, later launches play the intro video
                if (!hasIllustrated()) {
                    // The flag is written before the tour starts, so if this same activity resumes
                    // again it plays the video instead of showing the tour a second time.
                    markIllustrated();
                    createLoadingDialog();
                } else {
                    // This indicator view is also registered for clicks through its injection.
                    placeholder.setVisibility(View.VISIBLE);
                    playIntroVideo();
                }
            }
        }
    }

    private void createLoadingDialog() {
        Intent intent = new Intent(this, ProductTourActivity.class);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void playIntroVideo() {
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(mVideoView);
        mediaController.setMediaPlayer(mVideoView);

        // The video is loaded as a raw resource of this package, so no file or network access is
        // needed.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.le_inro);
        mVideoView.setVideoURI(uri);
        mVideoView.start();

        mVideoView.setOnPreparedListener(new SplashVideoPreparedListener(this));
        // The completion callback is onCompletion below, which starts the timed navigation, so
        // navigation depends on the video reaching its end.
        mVideoView.setOnCompletionListener(this);
    }

    private void applyConfig() {
        PageTracker.setAutoReport(true);
        AppSettings.setEnabled(true);
        PageTracker.setDebugMode(false);
        PageTracker.init(this);
    }

    private boolean hasIllustrated() {
        return getSharedPreferences("com.letv.welcomepage",
                MODE_PRIVATE).getBoolean("has_illustrated", false);
    }

    private void markIllustrated() {
        getSharedPreferences("com.letv.welcomepage",
                MODE_PRIVATE).edit().putBoolean("has_illustrated", true).apply();
    }

    private void openLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Both saved fields must be non-empty to count as stored credentials. With them, a runnable is
     * posted after 1200 ms; without them, the login flag is cleared and a different runnable is
     * posted after 1500 ms.
     */
    private void scheduleNavigation() {
        isNavigating = true;

        SharedPreferences userInfo = getSharedPreferences("com.letv.user", MODE_PRIVATE);
        String userTel = userInfo.getString("user_telephone", "");
        String userPWD = userInfo.getString("pwd", "");

        if (!Tools.isEmpty(userTel) && !Tools.isEmpty(userPWD)) {
            handler.postDelayed(new SplashNetworkRunnable(this), 1200L);
        } else {
            LeConfig.isLogin = false;
            handler.postDelayed(new SplashLoginRunnable(this), 1500L);
        }
    }

    /**
     * Chooses among three exits. Credentials with a network start the async login, and
     * isNavigating stays true. Credentials without a network open MainActivity with
     * nonetwork=true. No credentials open LoginActivity.
     */
    private void checkLoginAndNavigate() {
        isNavigating = true;

        SharedPreferences userInfo = getSharedPreferences("com.letv.user", MODE_PRIVATE);
        String userTel = userInfo.getString("user_telephone", "");
        String userPWD = userInfo.getString("pwd", "");

        if (!Tools.isEmpty(userTel) && !Tools.isEmpty(userPWD)) {
            if (Tools.isNetworkAvailable(this)) {
                startLoginTask();
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("nonetwork", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                isNavigating = false;
                finish();
            }
        } else {
            LeConfig.isLogin = false;
            isNavigating = false;
            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Checks the LeConfig flags in order: logged in, device bound, info filled. If bound and
     * filled it opens MainActivity whether or not the device is activated; if not filled it opens
     * FillInfoPopupActivity; if not bound it opens BindDeviceActivity. When isLogin is false
     * nothing happens and the activity stays open.
     */
    private void navigateAfterLogin() {
        if (LeConfig.isLogin) {
            if (LeConfig.isDeviceBinded) {
                if (LeConfig.isInfoFilled) {
                    if (LeConfig.isDeviceActivated) {
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Intent intent = new Intent(SplashActivity.this, FillInfoPopupActivity.class);
                    startActivity(intent);
                    finish();
                }
            } else {
                Intent intent = new Intent(SplashActivity.this, BindDeviceActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    private void startLoginTask() {
        new CustomAsyncTask(this, new SplashLoginTask(this)).execute();
    }

    private void uploadBabyImage(String imagePath) {
        // Uploads only when a path is given and Tools.isNullStr accepts the stored baby_image
        // value, which is read with an empty default.
        if (!Tools.isEmpty(imagePath) &&
                Tools.isNullStr(getSharedPreferences("com.letv.user", MODE_PRIVATE).getString("baby_image", ""))) {
            new BabyAvatarLoadTask(this).execute(new String[] { imagePath });
        }
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish() on every exit path, because each navigation method calls
        // finish().
        applyPendingTransition();
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Passing null removes every pending callback and message, so a navigation runnable
            // posted by scheduleNavigation cannot start an activity after this one is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        unregisterNetworkReceiver();
        super.onDestroy();
    }

    // Accessor methods
    public static VideoView getVideoView(SplashActivity activity) {
        return activity.mVideoView;
    }

    public static TextView getJumpView(SplashActivity activity) {
        return activity.tv_jump;
    }

    public static View getPlaceholder(SplashActivity activity) {
        return activity.placeholder;
    }

    public static void setNavigating(SplashActivity activity, boolean navigating) {
        // Writes the same flag that the navigation methods set.
        activity.isNavigating = navigating;
    }

    public static boolean isNavigating(SplashActivity activity) {
        return activity.isNavigating;
    }

    public static void runNetworkCheck(SplashActivity activity) {
        activity.startLoginTask();
    }

    public static void runMainCheck(SplashActivity activity) {
        // Routes using the LeConfig flags, which the login task is expected to have set before
        // this is called.
        activity.navigateAfterLogin();
    }

    public static void runLoginCheck(SplashActivity activity) {
        activity.checkLoginAndNavigate();
    }

    public static void startBabyImageUpload(SplashActivity activity, String path) {
        activity.uploadBabyImage(path);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Reached only when the intro video ends, which can happen only on launches after the tour
        // has already been shown.
        scheduleNavigation();
    }
}
