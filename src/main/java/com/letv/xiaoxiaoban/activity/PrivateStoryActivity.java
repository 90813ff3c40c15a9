/*
 * Shows a pull-to-refresh grid of stories for the category given by the intent extras "titles" and
 * "category_id", and opens RecordActivity for a tapped story. onCreate binds
 * LeSocketManagerService, fills the lists, user and category, wires the listeners, then starts the
 * first load through CustomAsyncTask. updateList is the entry that shows results: it builds or
 * refreshes the adapter and toggles the empty layout. The page number and the refreshing flag
 * carry state between pull-down, load-more and the load task, and static accessors expose the
 * private fields to other classes that receive this activity.
 */
package com.letv.xiaoxiaoban.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.enums.MediaType;
import com.letv.xiaoxiaoban.enums.PlayState;
import com.letv.xiaoxiaoban.model.CarlaClassicVo;
import com.letv.xiaoxiaoban.model.LeHotRecomStory;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.pulltorefresh.PullToRefreshLayout;
import com.letv.xiaoxiaoban.pulltorefresh.PullableGridView;
import com.letv.xiaoxiaoban.service.DeviceStateListener;
import com.letv.xiaoxiaoban.service.LeSocketManagerService;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.view.RippleView;

import java.util.ArrayList;

import org.droidparts.annotation.inject.InjectView;
import org.json.JSONObject;

import unnamed.ClassicAdapter;
import unnamed.DevicePropertyClickListener2;
import unnamed.StoryListLoadTask;
import unnamed.StoryRippleCompleteListener;
import unnamed.StoryServiceConnection;

@SuppressWarnings("deprecation")

public class PrivateStoryActivity extends BaseActivity implements
		OnItemClickListener, PullToRefreshLayout.OnRefreshListener, DeviceStateListener {
	/**
	 * Page to request next, starting at 1. onRefresh resets it, onLoadMore advances it, and other
	 * classes read or write it through getPage and setPage.
	 */
	private int page = 1;
	@InjectView(id = R.id.layout_pulltorefresh)
	private PullToRefreshLayout pullToRefreshLayout;
	@InjectView(id = R.id.listView)
	private PullableGridView gridView;
	/**
	 * Both lists are created empty in createLoadingDialog. Only carlaVos is handed to the adapter
	 * and indexed by item clicks; vos is reached only through getVos and setVos.
	 */
	private ArrayList<CarlaClassicVo> vos = null;
	private ArrayList<CarlaClassicVo> carlaVos = null;
	private ClassicAdapter storyAdapter;
	/**
	 * True when the pending load came from a pull-down refresh, false when it came from load-more.
	 */
	public boolean refreshing = false;
	private LeUser user;
	private String title;
	/**
	 * Category from the "category_id" extra; it stays -1 when the intent carries none.
	 */
	private int categoryId = -1;
	@InjectView(id = R.id.seach_ripple_view)
	private RippleView reloadRippleView;
	@InjectView(id = R.id.emptylayout)
	private LinearLayout emptylayout;
	/**
	 * Null until setSocketService assigns it, so unbindSocketService checks for null before using
	 * it.
	 */
	private LeSocketManagerService socketService;
	
	/**
	 * The static accessors below give other classes, which receive this activity, read and write
	 * access to its private fields.
	 */
	public static PullToRefreshLayout getPullToRefreshLayout(
			PrivateStoryActivity privateStoryActivity) {
		return privateStoryActivity.pullToRefreshLayout;
	}

	
	public static void setPage(PrivateStoryActivity privateStoryActivity,
			int i) {
		privateStoryActivity.page=i;
		
	}


	public static int getPage(PrivateStoryActivity privateStoryActivity) {
		return privateStoryActivity.page;
	}


	public static ArrayList getVos(PrivateStoryActivity privateStoryActivity) {
		return privateStoryActivity.vos;
	}


	public static void setVos(PrivateStoryActivity privateStoryActivity,
			ArrayList parseArray) {
		privateStoryActivity.vos=parseArray;
		
	}


	public static void setCarlaVos(PrivateStoryActivity privateStoryActivity,
			ArrayList carlas) {
		privateStoryActivity.carlaVos=carlas;
		
	}


	public static ArrayList getCarlaVos(PrivateStoryActivity privateStoryActivity) {
		return privateStoryActivity.carlaVos;
	}


	public static LeUser getUser(PrivateStoryActivity privateStoryActivity) {
		return privateStoryActivity.user;
	}




	public static String getTitle(PrivateStoryActivity privateStoryActivity) {
		return privateStoryActivity.title;
	}


	public static int getCategoryId(PrivateStoryActivity privateStoryActivity) {
		return privateStoryActivity.categoryId;
	}
	

	/**
	 * Order matters here. createLoadingDialog sets the lists, user, title and category before
	 * setListeners and loadStories, so they exist when the first load task is built. That first
	 * load is the only one that shows the loading dialog.
	 */
	@SuppressLint("InflateParams") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_popular_story);
		setTitleText(getIntent().getStringExtra("titles"));
		bindSocketService();
		getVisualizerView().setOnClickListener(new DevicePropertyClickListener2(this));
		createLoadingDialog();
		setListeners();
		loadStories(true);
	}

	
	/**
	 * Despite its name, no dialog is created. It gives both story lists fresh empty instances,
	 * then reads the current user and the two intent extras.
	 */
	private void createLoadingDialog() {
		vos = new ArrayList<CarlaClassicVo>();
		carlaVos = new ArrayList<CarlaClassicVo>();
		user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		title = getIntent().getStringExtra("titles");
		categoryId = getIntent().getIntExtra("category_id", -1);
	}

	private void setListeners() {
		pullToRefreshLayout.setOnRefreshListener(this);
		gridView.setOnItemClickListener(this);
		reloadRippleView.setOnRippleCompleteListener(new StoryRippleCompleteListener(this));
	}



	
	public static void loadStories(PrivateStoryActivity privateStoryActivity, boolean showLoading) {
		privateStoryActivity.loadStories(showLoading);		
	}
	/**
	 * Pull-down and load-more pass false, so only the load started from onCreate shows the dialog.
	 * Each call runs a new CustomAsyncTask.
	 */
	private void loadStories(boolean showLoading) {
		if(showLoading){
			showLoadingDialog("加载中..");
		}
		new CustomAsyncTask(this, new StoryListLoadTask(this)).execute();
	}
	
	/**
	 * Copies each LeHotRecomStory field by field into a new CarlaClassicVo and keeps the input
	 * order. A null or empty input gives null, not an empty list, so callers must handle null.
	 */
	public  ArrayList<CarlaClassicVo> convertToClassicVos(ArrayList<LeHotRecomStory>  vos){
		if(vos == null || vos.size() == 0){
			return null;
		}
		ArrayList<CarlaClassicVo> target = new ArrayList<CarlaClassicVo>();
		CarlaClassicVo v;
		LeHotRecomStory t;
		int size = vos.size();
			for(int k = 0;k<size;k++){
				t = vos.get(k);
				v = new CarlaClassicVo();
				v.setId(t.id);
				v.setCategory_id(t.category_id);
				v.setCatalog(t.catalog);
				v.setName(t.name);
				v.setCover(t.cover);
				v.setUrl(t.url);
				v.setEnabled(t.enabled);
				v.setSort(t.sort);
				v.setLength(t.length);
				// The age range is fixed at 0 to 0 for every converted story, not taken from the
				// source object.
				v.setAgefrom(0);
				v.setAgeto(0);
				v.setLines(t.lines);
				v.setCreated_at(t.created_at);
				v.setUpdated_at(t.updated_at);
				v.setDeleted_at(t.deleted_at);
				v.setFollowers(t.followers);
				v.setCorner_icon(t.corner_icon);
				v.setAuthor(t.author);
				v.setTags(t.tags);
			target.add(v);
		}
		return target;
	}

	


	

public static void  updateList(PrivateStoryActivity privateStoryActivity){
	privateStoryActivity.refreshAdapter();
}

/**
 * The first call creates the adapter over the list object carlaVos holds at that moment and
 * attaches it to the grid. Later calls only notify the adapter and end the pull-down animation
 * with refreshFinish(0).
 */
private void refreshAdapter() {
		if(storyAdapter== null){
			storyAdapter = new ClassicAdapter(this, carlaVos);
			gridView.setAdapter(storyAdapter);
		}else{
			storyAdapter.notifyDataSetChanged();
			pullToRefreshLayout.refreshFinish(0);
		}

		// Runs after either branch above, so the empty layout is visible exactly when the adapter
		// reports zero items.
		if(storyAdapter.getCount() == 0){
			emptylayout.setVisibility(View.VISIBLE);
		}else{
			emptylayout.setVisibility(View.GONE);
		}
	}
	/**
	 * A pull-down restarts from page 1 and flags the load as a refresh.
	 */
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		page = 1;
		refreshing = true;
		loadStories(false);
	}

	/**
	 * Load-more asks for the next page, for example going from page 2 to 3, and clears the refresh
	 * flag.
	 */
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		++page;
		refreshing = false;
		loadStories(false);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The tapped position is looked up in carlaVos, so it must index the list the adapter
		// shows. The story is passed as a Serializable under "carlaclassic".
		bundle.putSerializable("carlaclassic", carlaVos.get(pos));
		intent.putExtras(bundle);
		intent.setClass(this, RecordActivity.class);
		startActivity(intent);
		
	}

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
	public void onUpgrade(int type) {
		
	}

	@Override
	public void onCheckDeviceVersion(String version) {
		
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

	public static LeSocketManagerService getSocketService(PrivateStoryActivity privateStoryActivity) {
		return privateStoryActivity.socketService;
	}

	public static void setSocketService(PrivateStoryActivity privateStoryActivity,
			LeSocketManagerService socketmgr) {
		privateStoryActivity.socketService = socketmgr;
		
	}
	/**
	 * Built with this activity when the object is constructed, so bindService and unbindService
	 * both use the same connection object.
	 */
	private final ServiceConnection socketConnection = new StoryServiceConnection(this);
	
	private void bindSocketService(){
		bindService(new Intent(this, LeSocketManagerService.class), socketConnection, Context.BIND_AUTO_CREATE);
	}
	
	/**
	 * Unbinds first, then detaches this activity as a device-state listener, but only if the
	 * service reference was ever set.
	 */
	private void unbindSocketService() {
		unbindService(socketConnection);
		if(socketService != null){
			socketService.removeDeviceStateListener(this);
		}
		
	}
	
	@Override
	protected void onDestroy() {
		unbindSocketService();
		super.onDestroy();
	}
	
	@Override
	public void onPlayMedia(PlayState state, MediaType type, JSONObject jsonMediaObj) {
		// Any state other than Playing turns the visualizer animation off.
		if(state.equals(PlayState.Playing)){
			this.getVisualizerView().setPlaying(true);
		}else{
			this.getVisualizerView().setPlaying(false);
		}
	}

	@Override
	public void onReceivedVoiceMessage(String msg) {
		
	}

}
