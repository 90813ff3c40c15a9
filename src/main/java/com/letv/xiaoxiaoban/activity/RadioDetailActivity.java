/*
 * Shows one radio album and lets the user play or pause it in the embedded player view. onCreate
 * reads the requested album id from the launching intent, bumps an open counter that stops at 5,
 * and registers a receiver for "radio.state.changed.event". It then shows a loading dialog and
 * runs RadioDetailLoader in a CustomAsyncTask. Static accessors let helper classes in other files
 * read and write this activity's private state. Results come back through setCartoon followed by
 * onCartoonLoaded, which copies the album fields and refreshes the views; each play or pause click
 * is reported through DevicePlayOpTask.
 */
package com.letv.xiaoxiaoban.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.CartoonVo;
import com.letv.xiaoxiaoban.model.HotSearchKey;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.view.MusicPlayView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.droidparts.annotation.inject.InjectView;

import unnamed.DevicePlayOpTask;
import unnamed.PlayStateReceiver2;
import unnamed.RadioDetailLoader;

@SuppressLint("HandlerLeak")
public class RadioDetailActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Player view that owns the cover image (iv_album) and the actual play state; onClick asks it
     * through isPlay whether a click means pause or play.
     */
    @InjectView(id = R.id.container_player)
    private MusicPlayView mPlayView;
    /**
     * click = true makes the injector route taps to onClick; the background is swapped between the
     * play and pause selectors to mirror the player state.
     */
    @InjectView(id = R.id.btn_detailplay, click = true)//播放/暂停按钮
    private Button mPlayPause;
    @InjectView(id = R.id.btn_previous, click = true)//上一首
    private Button mPrevious;
    @InjectView(id = R.id.btn_next,click = true)//下一首
    private Button mNext;

    private String coverUrl;
    private ImageView coverView;

    private String description;
    @InjectView(id = R.id.tv_radio_abs)
    private TextView tv_radio_abs;
    private String catalog;
    @InjectView(id = R.id.tv_playcount)
    private TextView tv_playcount;
    private int followerCount;
    @InjectView(id = R.id.tv_author)
    private TextView tv_author;
    private String author;
    private LeUser user;
    private int commentCount;
    /**
     * Id of the loaded album, used in every play report; it stays 0 until fillFields has run.
     */
    private int radioId;
    /**
     * Stays 0, the int default, when the intent carries neither an "id" extra nor a "searchkey"
     * extra.
     */
    private int requestedId;//当前页面传过来的id。
    /**
     * Decides the report action: the first play of this screen sends "radio", later plays send
     * "continue"; other classes can reset it through setHasPlayed.
     */
    private boolean hasPlayed = false;
    private boolean dataLoaded = false;

    /**
     * Static accessors expose private fields to helper classes such as the loader and the state
     * receiver, which receive this activity as a parameter.
     */
    public static MusicPlayView getPlayView(RadioDetailActivity act) {
        return act.mPlayView;
    }

    public static Button getPlayPauseButton(RadioDetailActivity act) {
        return act.mPlayPause;
    }

    public static void setHasPlayed(RadioDetailActivity act, boolean bb) {
        act.hasPlayed = bb;
    }

    public static boolean isHasPlayed(RadioDetailActivity act) {
        return act.hasPlayed;
    }

    public static void setDataLoaded(RadioDetailActivity act, boolean bb) {
        act.dataLoaded = bb;
    }

    public static void setCartoon(RadioDetailActivity act, CartoonVo cv) {
        act.cartoon = cv;
    }

    public static LeUser getUser(RadioDetailActivity act) {
        return act.user;
    }

    public static void setUser(RadioDetailActivity act, LeUser user) {
        act.user = user;
    }
    public static int getRequestedId(RadioDetailActivity act) {
        return act.requestedId;
    }
    /**
     * Null until setCartoon is called; fillFields dereferences it, so setCartoon must come before
     * onCartoonLoaded.
     */
    private CartoonVo cartoon = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_radiodetail);
        // requestedId is set here, before the load task below starts, so getRequestedId already
        // returns the intent value when that task runs.
        readIntentAndRegister();

        createLoadingDialog();
    }

    // 加载数据
    private void createLoadingDialog() {
        showLoadingDialog("加载中..");

        new CustomAsyncTask(this, new RadioDetailLoader(this)).execute();
    }

    /**
     * Entry point for load results; it expects setCartoon to have been called first, otherwise
     * fillFields fails on the null cartoon.
     */
    public static void onCartoonLoaded(RadioDetailActivity act) {
        act.fillFields();
    }

    private void fillFields() {
        setTitleText(cartoon.getName());

        coverUrl = cartoon.getCover();
        radioId = cartoon.getId();
        commentCount = cartoon.getTotal_comment();
        followerCount = cartoon.getFollowers();
        description = cartoon.getDescription();
        author = cartoon.getAuthor();
        catalog = cartoon.getCatalog();

        updateViews();
    }

    private void readIntentAndRegister() {
        // The current user is read from the application singleton; setUser can replace it later.
        user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();

        // 根据传过来的专辑id，获取数据

        Intent intent = getIntent();

        // -1 is the "absent" sentinel. For example, an intent with id=42 gives requestedId 42;
        // with no id but a HotSearchKey under "searchkey", hot.id is used instead.
        int tmpId = intent.getIntExtra("id", -1);
        if (tmpId != -1) {
            requestedId = intent.getIntExtra("id", -1);
        } else if(intent.getSerializableExtra("searchkey")!=null){
        	// The cast assumes the serializable extra is a HotSearchKey; any other type throws
        	// ClassCastException here.
        	HotSearchKey hot = (HotSearchKey) intent.getSerializableExtra("searchkey");
        	requestedId = hot.id;
        }

        /** 显示播放电台界面的个数 **/
        int count = LePreference.getInstance().getInt(
                "openradiodetailcount", 0);
        // The counter only grows while below 5. A stored 4 is saved as 5, and a stored 5 stays 5,
        // so the value is capped at 5.
        if (count < 5) {
            LePreference.getInstance().save(
                    "openradiodetailcount", ++count);
        }

        /** 注册接收播放状态改变的消息广播 **/
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts sent with exactly this action string reach PlayStateReceiver2.
        intentFilter.addAction("radio.state.changed.event");
        stateReceiver = new PlayStateReceiver2(this);
        // The receiver holds a reference to this activity, so it must be unregistered in
        // onDestroy.
        registerReceiver(stateReceiver, intentFilter);
    }



    private void updateViews() {
        // The cover ImageView is looked up inside the player view on each refresh instead of being
        // injected.
        coverView = (ImageView) mPlayView
                .findViewById(R.id.iv_album);
        ImageLoader.getInstance().displayImage(coverUrl, coverView,
                LeXiaoXiaoBanApp.getInstance().getDisplayImageOptions());
        tv_radio_abs.setText(description);
        // Appending "" turns the int into a String; setText(int) would treat the number as a
        // resource id.
        tv_playcount.setText(followerCount + "");
        // String concatenation prints "null" when author is null instead of throwing.
        tv_author.setText(author + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_detailplay:
                /** 若正在播放则此条件成立 **/
                if (mPlayView.isPlay()) {
                    mPlayView.pause();
                    mPlayPause.setBackgroundResource(R.drawable.btn_play_selector);
                    // Pausing always reports "pause"; only the play branch distinguishes a first
                    // play from a resume.
                    reportPlayState(radioId, "pause");
                    Log.i("radio", "clickpause");
                } else {
                    mPlayView.play();
                    mPlayPause.setBackgroundResource(R.drawable.btn_pause_selector);
                    Log.i("radio", "clickplay");
                    if (!hasPlayed) {
                        hasPlayed = true;
                        reportPlayState(radioId, "radio");
                    } else {
                        reportPlayState(radioId, "continue");
                    }
                }
                break;
        }
    }

    /**
     * 启动异步任务 reportPlayState 上报播放过程中的播放状态
     */
    private void reportPlayState(int radioId2, String action) {
        // Each call starts its own background task, so rapid taps send one report per tap.
        new CustomAsyncTask(this, new DevicePlayOpTask(this, action, radioId2))
                .execute();
    }

    // 播放状态改变的广播接收
    private BroadcastReceiver stateReceiver = null;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and the reset below ensure unregisterReceiver runs at most once; calling
        // it for a receiver that is not registered throws IllegalArgumentException.
        if (stateReceiver != null) {
            this.unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }
    }


}
