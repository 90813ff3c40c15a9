/*
 * Lists a device's finished or in-progress cartoon or radio downloads in a pull-to-refresh list,
 * one page at a time. The arguments from newInstance pick the finished flag and story type.
 * createView runs first and connects ImHelper; onActivityCreated then reads the arguments, binds
 * LeSocketManagerService, builds the adapter and shows an empty list. Each refresh or load-more
 * sends a page request through the bound service. Lists that come back through onDownloadList or
 * as JSON in onDataReceived pass through the same media-type check into showDownloadList. The
 * static accessors give helper classes that receive this fragment reach into its private fields.
 */
package com.letv.xiaoxiaoban.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.BaseActivity;
import com.letv.xiaoxiaoban.enums.SelectionMode;
import com.letv.xiaoxiaoban.model.DownloadItem;
import com.letv.xiaoxiaoban.model.DownloadProgress;
import com.letv.xiaoxiaoban.model.DownloadStateModel;
import com.letv.xiaoxiaoban.model.LeMachine;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.service.DownloadStateListener;
import com.letv.xiaoxiaoban.service.LeSocketManagerService;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.ImHelper;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.OnDataReceivedListener;
import com.letv.xiaoxiaoban.widget.AutoListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DownloadItemClickListener;
import unnamed.DownloadListAdapter;
import unnamed.DownloadServiceConnection;
import unnamed.PushToDeviceTask;

@SuppressLint("SimpleDateFormat")
public class CompleteDownloadFragment extends BaseFragment implements DownloadStateListener, OnDataReceivedListener, AutoListView.OnLoadListener, AutoListView.OnRefreshListener{
	
	 @InjectView(id = R.id.lv_download)
	private AutoListView mCompletedListView;
	 
	private CompleteDownloadFragment self;//自身引用，供辅助类使用
	private LeUser user;
	/**
	 * Page number sent with each request: 1 after a refresh, one higher after each load-more.
	 */
	private int page = 1;
	/**
	 * True requests "finish" lists, false requests "downloading" lists; initData overwrites it
	 * from the "msg" argument.
	 */
	private boolean finished = true;
	private int storyType = 0;
	public int loadMode = 0;//0，下拉刷新；1，上拉加载更多
	/**
	 * Backing list shared with the adapter; it is changed in place and followed by
	 * notifyDataSetChanged.
	 */
	private List<DownloadItem> items = new ArrayList<DownloadItem>();
	public DownloadListAdapter adapter;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Read as a 4x5 row-major color matrix, red, green and blue each lose 50 while alpha passes
	 * through unchanged.
	 */
	public final float[] colorMatrix = new float[] { // 调暗View颜色的矩阵
		1, 0, 0, 0, -50, 
		0, 1, 0, 0, -50, 
		0, 0, 1, 0, -50, 
		0, 0, 0, 1, 0 
	};
	
	/**
	 * Set only by the one-argument constructor; when it is null the loading dialog is neither
	 * shown nor dismissed.
	 */
	private BaseActivity activity;
	private ImHelper imHelper;
	
	@InjectView(id = R.id.listview_empty)
	private ImageView emptyview;
	
	public CompleteDownloadFragment(BaseActivity activity) {
		super();
		this.activity = activity;
	}

	public CompleteDownloadFragment() {
		super();
	}

	/**
	 * initData reads both keys back, so a value passed to setFinished or setStoryType before
	 * onActivityCreated is replaced by these arguments.
	 */
	public static CompleteDownloadFragment newInstance(boolean finished, int storyType, BaseActivity activity) {
    	CompleteDownloadFragment instance = new CompleteDownloadFragment(activity);
        Bundle bundle = new Bundle();
        bundle.putBoolean("msg", finished);
        bundle.putInt("StoryType", storyType);
        instance.setArguments(bundle);
        return instance;
    }

	public static boolean isFinished(CompleteDownloadFragment self) {
		return self.finished;
	}

	public static int getStoryType(CompleteDownloadFragment self) {
		return self.storyType;
	}

	public static SimpleDateFormat getDateFormat(CompleteDownloadFragment self) {
		return self.dateFormat;
	}

	public static LeSocketManagerService getSocketService(CompleteDownloadFragment self) {
		return self.socketService;
	}

	public static void setSocketService(CompleteDownloadFragment self, LeSocketManagerService socketService) {
		self.socketService = socketService;
	}

	public static DownloadProgress getDownloadProgress(CompleteDownloadFragment self) {
		return self.downloadProgress;
	}

	public static CompleteDownloadFragment getSelf(CompleteDownloadFragment self) {
		return self.self;
	}

	/**
	 * Registers this fragment for pull-down refresh and pull-up load, and connects ImHelper with
	 * the app's machine id so that pushed JSON reaches onDataReceived.
	 */
	@Override
	public View createView(Bundle savedInstanceState, LayoutInflater inflater, ViewGroup container) {
		
		View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_download, container, false);
		mCompletedListView = (AutoListView) rootView.findViewById(R.id.lv_download);
		mCompletedListView.setOnRefreshListener(this);
		mCompletedListView.setOnLoadListener(this);
		
		LeXiaoXiaoBanApp app = LeXiaoXiaoBanApp.getInstance();
		LeMachine machine = app.getMachine();
		imHelper = app.getImHelper();
		imHelper.setOnDataReceivedListener(this);
		imHelper.connect(machine.id);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initData must come first because showDownloadList needs the adapter it creates; passing
		// null takes the empty branch, which attaches the adapter and shows the empty view.
		initData();
		showDownloadList(null);
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}
	
	public void setStoryType(int storyType) {
		this.storyType = storyType;
	}

	private DownloadProgress downloadProgress;
	private int rsid;
	/**
	 * Falls back to the user stored in LePreference when the app holds no current user.
	 */
	private void initData() {
		self = this;
		user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		if (user == null) {
			user = LePreference.getInstance_2().getLeUser();
		}
		finished = getArguments().getBoolean("msg");
		storyType = getArguments().getInt("StoryType");
		
		// bindService returns before the connection exists, so socketService is still null here;
		// until setSocketService is called, loadList sends nothing and only ends the pull
		// indicator.
		bindSocketService();
		adapter = new DownloadListAdapter(self, getActivity(), R.layout.item_story_download, items);
		mCompletedListView.setOnItemClickListener(new DownloadItemClickListener(self));
		
	}
		
	/**
	 * The value is passed on as the load mode: 0 refreshes from page 1, and any other value loads
	 * the next page.
	 */
	public static void loadPageFor(CompleteDownloadFragment self, int page) {
		self.loadList(page);
	}
	/**
	 * 根据加载模式拉取一页数据
	 * @param loadMode 0，下拉刷新；1，上拉加载更多
	 */
	private void loadList(int loadMode) {
		// Stored so that showDownloadList, which runs when the reply arrives, knows whether to
		// replace or append rows.
		this.loadMode = loadMode;
		if(imHelper == null || socketService == null){
			// With no imHelper or no bound service nothing is requested, so the pull indicator is ended here.
			if(this.loadMode == 0){
				mCompletedListView.onRefreshComplete();
			} else {
				mCompletedListView.onLoadComplete();
			}
			return;
		}
		// Example: after a refresh and two load-mores page is 3, and the next refresh sends 1
		// again.
		if(this.loadMode == 0){
			//下拉刷新，拉取1页
			page = 1;
		} else {
			//加载更多，继续增加页号
			page++;
		}
		if(activity !=null && !activity.isFinishing()) {
			// Dismissed again in showDownloadList or onDataReceived.
			activity.showLoadingDialog("");
		}
		// The four requests differ only in media type ("cartoon" when storyType is 0, "radio"
		// otherwise) and in list state ("finish" or "downloading").
		if(finished) {//已下载
			if(storyType == 0) {//请求已下载的动画
				socketService.requestDownloadList(user.id, user.machine.id, "cartoon", "finish", page);
			} else {//请求已下载的音频
				socketService.requestDownloadList(user.id, user.machine.id, "radio", "finish", page);
			}
		} else {//正在下载
			if(storyType == 0) {//请求正在下载的动画
				socketService.requestDownloadList(user.id, user.machine.id, "cartoon", "downloading", page);
			} else {//请求正在下载的音频
				socketService.requestDownloadList(user.id, user.machine.id, "radio", "downloading", page);
			}
		}
	}
	
	public static void runTaskFor(CompleteDownloadFragment self, int rsid, String name) {
		self.runAsyncTask(rsid, name);
	}
	
	/**
	 * Reached from helper classes through runTaskFor; the task runs through CustomAsyncTask with
	 * the host activity.
	 */
	private void runAsyncTask(int id, String name){	
		new CustomAsyncTask(getActivity(), new PushToDeviceTask(self, id, name)).execute();
	}
	
	/**
	 * Clears the shown rows first so nothing from the old filter stays visible, then refreshes
	 * from page 1.
	 */
	public void resetFinished(boolean finished) {
		this.finished = finished;
		items.clear();
		if(adapter != null) {
			adapter.notifyDataSetChanged();
		}
		loadList(0);
		
	}
	
	/**
	 * Works like resetFinished, but switches the media type.
	 */
	public void resetStoryType(int storyType) {
		this.storyType = storyType;
		items.clear();
		if(adapter != null) {
			adapter.notifyDataSetChanged();
		}
		loadList(0);
	}
	
	@Override
	public void onDownloadState(DownloadProgress progress) {
		// Keeps only the latest progress and its rsid; helper classes can read the progress
		// through getDownloadProgress.
		downloadProgress = progress;
		rsid = progress.rsid;
		if(adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void downLoadSize(int size) {
		
	}

	@Override
	public void onDownloadList(DownloadStateModel model) {
		// A list is shown only when its attribute contains the media type this fragment shows, so
		// lists for the other type are dropped. onDataReceived applies the same check.
		if(finished) {
			if(storyType == 0 && model.attribute.contains("cartoon")) {
				showDownloadList(model);
			} else if(storyType == 1 && model.attribute.contains("radio")) {
				showDownloadList(model);
			}
		} else {
			if(storyType == 0 && model.attribute.contains("cartoon")) {
				showDownloadList(model);
			} else if(storyType == 1 && model.attribute.contains("radio")) {
				showDownloadList(model);
			}
		}
	}

	private void showDownloadList(DownloadStateModel model) {
		if(activity != null) {
			activity.dismissLoadingDialog();
		}
		// For a null or empty page, a refresh clears the rows and a load-more keeps them; in both
		// cases the list gets result size 0.
		if(model == null || model.list == null || model.list.isEmpty()) {
			if(loadMode == 0){
				mCompletedListView.onRefreshComplete();
				items.clear();//清空数据
			} else {
				mCompletedListView.onLoadComplete();
			}
			mCompletedListView.setResultSize(0);
			// Only the empty branch attaches the adapter, so non-empty pages depend on the empty
			// call made in onActivityCreated.
			if (mCompletedListView.getAdapter() == null) {
				mCompletedListView.setAdapter(adapter);
			}
			mCompletedListView.setEmptyView(emptyview);
			adapter.notifyDataSetChanged();
			return;
		}
		if(loadMode == 0){
			mCompletedListView.onRefreshComplete();
			//下拉刷新，清空原有列表
			items.clear();
			items.addAll(model.list);
		} else {
			mCompletedListView.onLoadComplete();
			//上拉加载更多，在原有列表后面添加
			items.addAll(model.list);
		}
		// Receives only the new page's size; for example, 10 rows appended to 20 leave 30 items
		// and result size 10.
		mCompletedListView.setResultSize(model.list.size());
		adapter.notifyDataSetChanged();
		mCompletedListView.setEmptyView(emptyview);
	}
	

	/**
	 * These three delegate to the adapter that initData creates, so they need onActivityCreated to
	 * have run first.
	 */
	public void setEditMode(boolean isEditMode) {
		adapter.setSelectable(isEditMode);
	}
	
	public void setSelectionMode(SelectionMode selectionMode) {
		adapter.setSelectionMode(selectionMode);
	}
	
	public SparseBooleanArray getCheckedItems(){
	    return adapter.getCheckedItems();
	}

	@Override
	public void onDestroyView() {
		// Runs before super.onDestroyView, while the fragment is still attached and getActivity
		// can reach bindService's counterpart.
		unbindServices();
		super.onDestroyView();
	}


	@Override
	public void onLoad() {
		loadList(1);
	}

	@Override
	public void onRefresh() {
		loadList(0);
	}
	
	private LeSocketManagerService socketService;
	/**
	 * A single instance created with the fragment, so the same object goes to both bindService and
	 * unbindService.
	 */
	private final ServiceConnection serviceConnection = new DownloadServiceConnection(this);
	
	private void bindSocketService(){
		Intent intent = new Intent(getActivity(), LeSocketManagerService.class);
		getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}
	
	private void unbindServices(){
		getActivity().unbindService(serviceConnection);
		// self must already be set by initData, since it is the listener being removed.
		imHelper.removeDownloadStateListener(self);
		if(socketService != null){
			socketService.removeDownloadStateListener(self);
		}
	}

	/**
	 * Handles only messages with code 102 whose data object has a type; every other message just
	 * dismisses the loading dialog. Malformed JSON is printed and dropped.
	 */
	@Override
	public void onDataReceived(String data) {
		if(activity != null) {
			activity.dismissLoadingDialog();
		}
		//[{"id":3,"code":101},{"data":{"size":0},"code":102},{"id":6,"code":103},{"data":"","code":105},{"data":{"id":1531,"machine_id":17,"type":"downloadstate","progress":1500,"size":2456},"code":102}]
		try {
			JSONObject json = new JSONObject(data.toString());
			// A missing or null code becomes 0 and is then ignored.
			int code = json!=null && !json.isNull("code") ? json.getInt("code") : 0;
			JSONObject jsonObj = null;
			if(code == 102 && json.has("data")){
				jsonObj = json.getJSONObject("data");
			}
			if(jsonObj !=null && jsonObj.has("type")) {
			switch (code) {
				case 102:
					String type = jsonObj.getString("type");
					if("downloadstate".equals(type)){// 表示推送类别（“downloadstate”：“设备下载进度”）
						// Replaces the stored progress and redraws; rsid is left as it was.
						downloadProgress = JsonSerializer.getInstance().deserialize(jsonObj.toString(), DownloadProgress.class);
						if(adapter != null) {
							adapter.notifyDataSetChanged();
						}
					} else if("getdownloadlist".equals(type)) {
						DownloadStateModel model = JsonSerializer.getInstance().deserialize(jsonObj.toString(), DownloadStateModel.class);
						if(finished) {
							if(storyType == 0 && model.attribute.contains("cartoon")) {
								showDownloadList(model);
							} else if(storyType == 1 && model.attribute.contains("radio")) {
								showDownloadList(model);
							}
						} else {
							if(storyType == 0 && model.attribute.contains("cartoon")) {
								showDownloadList(model);
							} else if(storyType == 1 && model.attribute.contains("radio")) {
								showDownloadList(model);
							}
						}
					}
					break;
			}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
}
