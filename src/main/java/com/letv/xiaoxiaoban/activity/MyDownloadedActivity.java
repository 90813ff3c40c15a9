/*
 * Hosts the downloaded-content screen: a ViewPager fed by TabPagerAdapter, two tab text views and
 * two buttons that each get their own listener, a btn_upright listener and a hidden bottom bar
 * with select-all and delete buttons. onCreate binds to LeSocketManagerService, builds the views
 * and starts DeviceStatusTask through CustomAsyncTask. onDestroy unbinds with the same connection
 * object. The listener, adapter, task and connection classes each receive the activity, and the
 * static getters and setters give them access to private state such as the bottom view, current
 * page, socket service and initialized flag.
 */
package com.letv.xiaoxiaoban.activity;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.service.LeSocketManagerService;
import com.letv.xiaoxiaoban.util.CommonUtil;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.Tools;

import org.droidparts.annotation.inject.InjectView;

import unnamed.SocketServiceConnection5;
import unnamed.SelectAllClickListener;
import unnamed.DeleteClickListener;
import unnamed.DeviceStatusTask;
import unnamed.BackClickListener;
import unnamed.EditToggleListener;
import unnamed.StoryTabListener;
import unnamed.RadioTabListener;
import unnamed.DownloadedTabListener;
import unnamed.UnfinishedTabListener;
import unnamed.PageChangeListener2;
import unnamed.TabPagerAdapter;

public class MyDownloadedActivity extends BaseActivity
{

    @InjectView(id = R.id.download_camera)
    private ImageView custor;
    @InjectView(id = R.id.mBottomPopupView_my_downloaded)
    private View mBottomView;

    @InjectView(id = R.id.viewpager_mydownloaded)
    public ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;

    @InjectView(id = R.id.img_btn_back, click = true)
    private View imgBtnBack;
    @InjectView(id = R.id.btn_upright, click = true)
    private Button btn_upright;

    @InjectView(id = R.id.btn_download_story)
    private Button mCompleteDownloadBtn;
    @InjectView(id = R.id.btn_wait_download)
    private Button mUnCompleteDownloadBtn;
    
    @InjectView(id = R.id.mDownloadTextView, click = true)
    private TextView tv_story;
    @InjectView(id = R.id.mDownloadTextView2, click = true)
    private TextView tv_radio;


    /**
     * Both enums start at DOWNLOADED and STORY and change only through the static setters.
     */
    private DownLoadType downloadType = DownLoadType.DOWNLOADED;
    private StoryType storyType = StoryType.STORY;
    /**
     * Public, and reset to false in initViews, so the screen starts outside edit mode.
     */
    public boolean editing = false;

    public LeUser currentUser;
    
    public enum DownLoadType
    {
        DOWNLOADED, UN_FINISHED
    }
    public enum StoryType
    {
        STORY, RADIO
    }
    
    /**
     * Null until setSocketService is called. Binding in createLoadingDialog is asynchronous, so
     * code calling getSocketService may still see null.
     */
    private LeSocketManagerService socketService;
    /**
     * Set in initViews to 65dp converted to pixels; it is 0 before that.
     */
    private int bottomHeight = 0;
    /**
     * Starts at 0 and changes only through setCurrentPage.
     */
    private int currentPage = 0;
    /**
     * Starts true and changes only through setInitialized.
     */
    private boolean initialized = true;
    private boolean pending = false;

    private void createLoadingDialog()
    {
        // 绑定socket服务
        Intent intent = new Intent(this, LeSocketManagerService.class);
        // BIND_AUTO_CREATE starts the service if it is not running. The connection's callbacks
        // arrive later on the main thread, not during this call.
        this.bindService(intent, this.serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Field initializers run before onCreate, so this is non-null when createLoadingDialog binds
     * it. The same instance must be passed to unbindService.
     */
    private final ServiceConnection serviceConnection = new SocketServiceConnection5(this);


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_downloaded);
        this.hideRootView();

        this.createLoadingDialog();
        this.initViews();

        loadDownloads();
    }

    private void loadDownloads() {
        new CustomAsyncTask(this, new DeviceStatusTask(this)).execute();
    }

    private void initViews()
    {
        this.bottomHeight = Tools.getPixelByDip(this, 65);

        this.currentUser = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
        this.editing = false;

        // GONE also removes the bar from layout, so it takes no space until something makes it
        // visible.
        this.mBottomView.setVisibility(View.GONE);

        this.imgBtnBack.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
        this.imgBtnBack.setOnClickListener(new BackClickListener(this));
        this.btn_upright.setVisibility(View.VISIBLE);
        this.btn_upright.setOnClickListener(new EditToggleListener(this));

        this.pagerAdapter = new TabPagerAdapter(this, this.getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);

        this.tv_story.setOnClickListener(new StoryTabListener(this));

        this.tv_radio.setOnClickListener(new RadioTabListener(this));

        this.mCompleteDownloadBtn.setOnClickListener(new DownloadedTabListener(this));

        this.mUnCompleteDownloadBtn.setOnClickListener(new UnfinishedTabListener(this));

        this.viewPager.setOnPageChangeListener(new PageChangeListener2(this));

        // Both bottom buttons are looked up inside mBottomView rather than in the activity's
        // layout, and the select-all listener also receives its own button.
        Button btn_select_all = (Button) this.mBottomView.findViewById(R.id.btn_select_all);
        btn_select_all.setOnClickListener(new SelectAllClickListener(this, btn_select_all));
        ((Button) this.mBottomView.findViewById(R.id.btn_delete)).setOnClickListener(new DeleteClickListener(this));
    }


    @Override
    protected void onDestroy() {
        // Pairs with bindService in onCreate. unbindService throws IllegalArgumentException for a
        // connection that is not bound, so the two calls must stay matched.
        this.unbindService(this.serviceConnection);
        super.onDestroy();
    }

    /**
     * Static accessors like this one take the activity as a parameter, so classes outside it can
     * read or write its private fields.
     */
    public static View getBottomView(MyDownloadedActivity activity)
    {
        return activity.mBottomView;
    }

    public static Button getCompleteDownloadBtn(MyDownloadedActivity activity)
    {
        return activity.mCompleteDownloadBtn;
    }
    
    public static Button getUnCompleteDownloadBtn(MyDownloadedActivity activity)
    {
        return activity.mUnCompleteDownloadBtn;
    }

    public static void setDownloadType(MyDownloadedActivity activity, DownLoadType downloadType)
    {
        activity.downloadType = downloadType;
    }

    public static void setStoryType(MyDownloadedActivity activity, StoryType storyType)
    {
        activity.storyType = storyType;
    }
    
    public static ImageView getCustor(MyDownloadedActivity activity)
    {
        return activity.custor;
    }

    public static Button getUpright(MyDownloadedActivity activity)
    {
        return activity.btn_upright;
    }

    public static int getBottomHeight(MyDownloadedActivity activity)
    {
        return activity.bottomHeight;
    }

    public static void setCurrentPage(MyDownloadedActivity activity, int currentPage)
    {
        activity.currentPage = currentPage;
    }
    
    public static int getCurrentPage(MyDownloadedActivity activity)
    {
        return activity.currentPage;
    }

    public static void setSocketService(MyDownloadedActivity activity, LeSocketManagerService socketService)
    {
        activity.socketService = socketService;
    }

    public static LeSocketManagerService getSocketService(MyDownloadedActivity activity)
    {
        return activity.socketService;
    }
    
    public static TabPagerAdapter getPagerAdapter(MyDownloadedActivity activity)
    {
    	return activity.pagerAdapter;
    }
    
    public static void setInitialized(MyDownloadedActivity activity, boolean initialized)
    {
        activity.initialized = initialized;
    }
    
    public static boolean isInitialized(MyDownloadedActivity activity)
    {
        return activity.initialized;
    }
    
}
