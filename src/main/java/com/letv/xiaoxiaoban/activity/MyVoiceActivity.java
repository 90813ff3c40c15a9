/*
 * Shows the current user's own stories in a grid that can be pulled to refresh, with an edit mode
 * to select and delete items. onCreate sets up the edit button, reads the user's sno, creates the
 * VoiceLoadHandler and binds the refresh listeners, then starts the first load. loadData runs an
 * Rx pipeline: VoiceListFetchTask fetches in the background, VoiceResponseChecker filters the
 * result and HotDynamicLoadCallback receives it. The helper classes share dataList, pendingItems,
 * pageIndex and the adapter through static accessors, and refreshList rebuilds the view from
 * dataList.
 */
package com.letv.xiaoxiaoban.activity;

import android.annotation.SuppressLint;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.enums.SelectionMode;
import com.letv.xiaoxiaoban.model.LeHotDynamicItem;
import com.letv.xiaoxiaoban.model.LeHotDynamicItemWrapper;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.pulltorefresh.PullToRefreshLayout;
import com.letv.xiaoxiaoban.pulltorefresh.PullableGridView;
import rx.util.async.Async;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.view.RippleView;
import com.letv.xiaoxiaoban.widget.CustomCommonDialog;

import java.util.ArrayList;

import org.droidparts.annotation.inject.InjectView;

import unnamed.DialogDismissListener3;
import unnamed.HotDynamicAdapter;
import unnamed.HotDynamicLoadCallback;
import unnamed.VoiceDeleteConfirmListener;
import unnamed.VoiceItemClickListener;
import unnamed.VoiceListFetchTask;
import unnamed.VoiceLoadHandler;
import unnamed.VoicePanelToggleListener;
import unnamed.VoiceRefreshListener;
import unnamed.VoiceRefreshRippleListener;
import unnamed.VoiceResponseChecker;
import unnamed.VoiceTickTask;

/*
 * 我的语音
 */
@SuppressLint("HandlerLeak")
public class MyVoiceActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Copied once from LeConfig.isLogin in initList; it does not follow later changes to the login
	 * state.
	 */
	public boolean isLoggedIn;
	public String userSno;

	@InjectView(id = R.id.refresh_view)
	private PullToRefreshLayout pullToRefreshLayout;
	@InjectView(id = R.id.content_view)
	private PullableGridView listview;
	@InjectView(id = R.id.reload_ripple_view)
	private RippleView reloadRippleView;
	@InjectView(id = R.id.emptylayout)
	private LinearLayout emptylayout;
	@InjectView(id = R.id.select, click = true)
	private Button select;
	@InjectView(id = R.id.delete, click = true)
	private Button delete;
	@InjectView(id = R.id.bottomlayout)
	private LinearLayout bottomlyt;
	/**
	 * Public flag for edit mode, false at start.
	 */
	public boolean isSelectMode = false;

	private LeHotDynamicItemWrapper itemWrapper;
	/**
	 * Cleared at the start of every loadData call, so it only holds items from the load in
	 * progress.
	 */
	private ArrayList<LeHotDynamicItem> pendingItems = null;
	private ArrayList<LeHotDynamicItem> dataList = null;
	private HotDynamicAdapter adapter;
	/**
	 * Page number for paged loading, starting at 1 and changed through setPageIndex.
	 */
	private int pageIndex = 1;

	private LeUser user;

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(R.layout.activity_hot_dynamic);
		setTitleText("我的故事");

		// The title bar's action button turns the edit panel on and off through
		// VoicePanelToggleListener.
		getActionButton().setVisibility(View.VISIBLE);
		getActionButton().setBackgroundResource(R.drawable.add);
		getActionButton().setText(R.string.edit);
		getActionButton().setOnClickListener(new VoicePanelToggleListener(this));

		// initList must run before the first load, because it creates the lists and reads userSno.
		initList();
		initHandler();
		bindListeners();
		createLoadingDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears queued messages so that none of them reaches this activity after it is destroyed.
		// The field is then set to null, and the null check keeps a second call harmless.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}

	private void createLoadingDialog() {
		loadData(true);
	}

	private void initList() {
		dataList = new ArrayList<LeHotDynamicItem>();
		pendingItems = new ArrayList<LeHotDynamicItem>();
		user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		isLoggedIn = LeConfig.isLogin;
		if (Tools.isEmpty(user)) {
			user = LePreference.getInstance_2().getLeUser();
		}
		// user must be non-null here or this throws, so the screen needs a user from the app
		// object or the saved one.
		userSno = user.sno;
		listview.setOnItemClickListener(new VoiceItemClickListener(this));
	}

	private void initHandler() {
		handler = new VoiceLoadHandler(this);
	}

	public static void refreshList(MyVoiceActivity myVoiceActivity) {
		myVoiceActivity.updateList();
	}

	/**
	 * The first call creates the adapter over dataList. Later calls only notify it and end the
	 * pull-to-refresh animation, so the adapter must always share the same dataList instance. The
	 * empty layout is shown whenever the adapter has no rows.
	 */
	private void updateList() {
		if (adapter == null) {
			adapter = new HotDynamicAdapter(MyVoiceActivity.this, dataList, userSno);
			listview.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
			pullToRefreshLayout.refreshFinish(0);
		}
		if (adapter.getCount() == 0) {
			emptylayout.setVisibility(View.VISIBLE);
		} else {
			emptylayout.setVisibility(View.GONE);
		}
	}

	private void bindListeners() {
		reloadRippleView.setOnRippleCompleteListener(new VoiceRefreshRippleListener(this));
		pullToRefreshLayout.setOnRefreshListener(new VoiceRefreshListener(this));
	}

	public static void setUser(MyVoiceActivity myVoiceActivity, LeUser user2) {
		myVoiceActivity.user = user2;
	}

	public static LeUser getUser(MyVoiceActivity myVoiceActivity) {
		return myVoiceActivity.user;
	}

	public static ArrayList getPendingItems(MyVoiceActivity myVoiceActivity) {
		return myVoiceActivity.pendingItems;
	}

	public static ArrayList getDataList(MyVoiceActivity myVoiceActivity) {
		return myVoiceActivity.dataList;
	}



	public static void setPageIndex(MyVoiceActivity myVoiceActivity, int pageIndex1) {
		myVoiceActivity.pageIndex = pageIndex1;
	}

	public static int getPageIndex(MyVoiceActivity myVoiceActivity) {
		return myVoiceActivity.pageIndex;
	}

	public static PullToRefreshLayout getPullToRefreshLayout(MyVoiceActivity myVoiceActivity) {
		return myVoiceActivity.pullToRefreshLayout;
	}

	public static LinearLayout getBottomLayout(MyVoiceActivity myVoiceActivity) {
		return myVoiceActivity.bottomlyt;
	}

	public static void setItemWrapper(MyVoiceActivity myVoiceActivity, LeHotDynamicItemWrapper wrapper) {
		myVoiceActivity.itemWrapper = wrapper;
	}

	public static LeHotDynamicItemWrapper getItemWrapper(MyVoiceActivity myVoiceActivity) {
		return myVoiceActivity.itemWrapper;
	}

	public static HotDynamicAdapter getAdapter(MyVoiceActivity myVoiceActivity) {
		return myVoiceActivity.adapter;
	}

	public static void loadData(MyVoiceActivity myVoiceActivity, boolean isFisrt) {
		myVoiceActivity.loadData(isFisrt);
	}

	/**
	 * A loading dialog is shown only when isFisrt is true, so pull-to-refresh loads show none. In
	 * the Rx chain, filter drops any response that VoiceResponseChecker rejects. doOnCompleted
	 * runs VoiceTickTask when the stream finishes, and HotDynamicLoadCallback is the subscriber.
	 */
	private void loadData(final boolean isFisrt) {
		if (pendingItems != null && !pendingItems.isEmpty()) {
			pendingItems.clear();
		}
		if (isFisrt) {
			showLoadingDialog("");
		}
		Async.start(new VoiceListFetchTask(this)).filter(new VoiceResponseChecker(this)).doOnCompleted(new VoiceTickTask(this)).subscribe(new HotDynamicLoadCallback(this));
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.select:
			// The button's own text holds the toggle state: "全选" selects all and switches the text
			// to "取消全选", and the reverse undoes it. Any other text does nothing.
			if (select.getText().toString().equals("全选")) {
				adapter.setSelectionMode(SelectionMode.SELECT_ALL);
				adapter.notifyDataSetChanged();
				select.setText("取消全选");
			} else if (select.getText().toString().equals("取消全选")) {
				adapter.setSelectionMode(SelectionMode.DESELECT_ALL);
				adapter.notifyDataSetChanged();
				select.setText("全选");
			}
			break;
		case R.id.delete:
			// Counts checked items and skips null entries; a null dataList gives 0.
			int total = 0;
			if (dataList != null) {
				for (LeHotDynamicItem info : dataList) {
					if (info != null) {
						if (info.isChecked) {
							total++;
						}
					}
				}
			}
			// The confirm dialog opens only when at least one item is checked;
			// VoiceDeleteConfirmListener does the delete.
			if (total > 0) {
				CustomCommonDialog.Builder builder = new CustomCommonDialog.Builder(MyVoiceActivity.this);
				builder.setMessage("确定删除吗？");
				builder.setTitle("删除提示");
				builder.setNegativeButton("取消", new DialogDismissListener3(this));
				builder.setPositiveButton("确定", new VoiceDeleteConfirmListener(this));
				builder.create().show();
			} else {
				showAlert("未选中任何条目!");
			}
			break;
		default:
			break;
		}
	}

}
