/*
 * Gives every screen that extends it a shared action bar (back button, title, right text, action
 * button, progress bar, visualizer), inflated in onCreate and wrapped around the subclass layout.
 * The int overload of setContentView is routed through setContentLayout, which stacks the bar
 * above the inflated content. Subclasses must therefore call super.onCreate before setContentView,
 * or rootView is still null. The class also keeps one lazily built loading dialog and the current
 * user, reread on each resume. It also holds a connectivity receiver that the subclass registers
 * and unregisters itself, and a reflective hook for the slide transition.
 */
package com.letv.xiaoxiaoban.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.util.DateUtils;
import com.letv.xiaoxiaoban.util.CommonUtil;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.view.visualizer.FrequencyDistributionBarView;
import com.letv.xiaoxiaoban.widget.LoadingDialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.ClickListenerBinder;
import unnamed.BaseActivityHandler;
import unnamed.BackClickListener;
import unnamed.ShowToastRunnable;
import unnamed.CancelListener;
import unnamed.NetworkChangeReceiver;

@SuppressLint({ "Registered", "HandlerLeak" })
public class BaseActivity extends FragmentActivity {
	
	// Created during construction, before onCreate runs, and given this activity.
	public Handler handler = new BaseActivityHandler(this);
	
	@Override
	public void setContentView(int layoutResID) {
		// Wraps the layout with the action bar. setContentLayout ends by calling the View overload
		// of setContentView, so this int override is not entered again.
		setContentLayout(layoutResID);
		// Runs only after the wrapped hierarchy is set as content, so the bar views and the
		// subclass views are both in place.
		ClickListenerBinder.bind(this);
	}
	
	// Action bar view, inflated in onCreate and null before then. It is reused as the top child of
	// every wrapper built by setContentLayout or setExContentView.
	public View rootView;
	
	/**
	 * 显示等待框
	 */
	public void showProgress() {
		// progressBar is looked up in onCreate, so calling this before super.onCreate has run
		// throws a NullPointerException.
		progressBar.setVisibility(View.VISIBLE);
	}

	
	/**
	 * 隐藏等待框
	 */
	public void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}
	
	public void showAlert(String message) {
		// Only messages that pass Tools.isNotNullStr are shown as a toast; anything else is
		// silently dropped.
		if (Tools.isNotNullStr(message)) {
			DateUtils.showToast(this, message);
		}
	}
	
	// Taken from the application in onCreate and refreshed in onResume, so a user change made on
	// another screen is seen on return.
	public LeUser user;
	/** 标题栏UI * */
	public ImageButton backButton;
	protected TextView titleTextView;
	protected TextView rightTextView;
	public Button actionButton;
	public Animation animation;

	/** 等待框 **/
	private ProgressBar progressBar;
	private LinearLayout exContentLayout;
	private RelativeLayout rootLayout;

	// 子view 的layout container
	private View inflatedView;

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate and before any content is set, because the platform
		// rejects window features requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A caller passes isNeedOritation=true to leave orientation unlocked; without the extra
		// the screen is fixed to portrait.
		if (getIntent().getBooleanExtra("isNeedOritation", false)) {

		} else {
			setPortraitOrientation();
		}

		super.onCreate(savedInstanceState);
		// Inflated with no parent so it can be added to the wrapper containers later. Every
		// subclass call to setContentView depends on this field being set.
		rootView = (View) LayoutInflater.from(this).inflate(R.layout.actionbar_layout, null);
		
		user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		
		animation = AnimationUtils.loadAnimation(this, R.anim.le_button_click);
		progressBar = (ProgressBar) rootView.findViewById(R.id.layout_actionbar_progresbar);
		backButton = (ImageButton) rootView.findViewById(R.id.layout_actionbar_back_button);
		visualizerView = (FrequencyDistributionBarView) rootView.findViewById(R.id.layout_actionbar_visualizer);
		titleTextView = (TextView) rootView.findViewById(R.id.layout_actionbar_title_text);
		actionButton = (Button) rootView.findViewById(R.id.layout_actionbar_action_button);
		rightTextView = (TextView) rootView.findViewById(R.id.layout_actionbar_right_text);
		
		rightTextView.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
		backButton.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
		backButton.setOnClickListener(new BackClickListener(this));
		// Created here but not registered; a subclass calls registerNetworkReceiver and
		// unregisterNetworkReceiver itself.
		networkReceiver = new NetworkChangeReceiver(this, null);

	}

	protected FrequencyDistributionBarView visualizerView;
	
	protected FrequencyDistributionBarView getVisualizerView() {
		return visualizerView;
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	/** 显示 loading **/
	private LoadingDialog loadingDialog;
	// Id that the legacy onPrepareDialog path matches on to push dialogContent into a
	// LoadingDialog.
	private final int dialogId = 100;
	private String dialogContent;

	@Deprecated
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Only the loading dialog id is handled here; other ids pass straight to the platform.
		if (id == dialogId && dialog != null) {
			((LoadingDialog) dialog).setDialogContent(dialogContent);
		}
		super.onPrepareDialog(id, dialog);
	}

	
	// Reuses the one cached dialog and updates its text. After dismissLoadingDialog clears the
	// cache, a fresh dialog is built, so its cancel settings go back to the createLoadingDialog
	// defaults.
	public void showLoadingDialog(String msg) {
		this.dialogContent = msg;
		try {
			if (loadingDialog == null) {
				loadingDialog = createLoadingDialog();
			}
			if (loadingDialog != null) {
				loadingDialog.setDialogContent(dialogContent);
				// A finishing activity skips show(), since adding a window for a closing activity
				// can throw. Any other exception is swallowed by the empty catch.
				if(!isFinishing()){
					loadingDialog.show();
				}
				
			}
		} catch (Exception e) {
		}
	}

	
	// Same as the one-argument form, but also sets whether the back key and an outside touch
	// cancel the dialog. The setting stays on the cached dialog until it is dismissed.
	public void showLoadingDialog(String msg, boolean isCancelable) {
		this.dialogContent = msg;
		try {
			if (loadingDialog == null) {
				loadingDialog = createLoadingDialog();
			}
			if (loadingDialog != null) {
				loadingDialog.setDialogContent(dialogContent);
				loadingDialog.setCancelable(isCancelable);
				loadingDialog.setCanceledOnTouchOutside(isCancelable);
				if(!isFinishing()){
					loadingDialog.show();
				}
				
			}
		} catch (Exception e) {
		}
	}

	
	// Hands the task and the cancel listener to the dialog before showing it. Both stay attached
	// to the cached dialog until dismissLoadingDialog discards it.
	public void showLoadingDialog(CustomAsyncTask task, String msg, CancelListener cancelListener) {
		this.dialogContent = msg;
		try {
			if (loadingDialog == null) {
				loadingDialog = createLoadingDialog();
			}
			if (loadingDialog != null) {
				loadingDialog.setAttachedAsyncTask(task);
				loadingDialog.setCancelLoadingDialogListener(cancelListener);
				loadingDialog.setDialogContent(dialogContent);
				if(!isFinishing()){
					loadingDialog.show();
				}
				
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 判断loadingDialog是否正在显示
	 */
	public boolean isLoadingDialogShowing(){
		if(loadingDialog != null){
			return loadingDialog.isShowing();
		}else{
			return false;
		}
	}

	private LoadingDialog createLoadingDialog() {
		// Uses the loading_dialog style and turns off cancel-on-outside-touch by default.
		LoadingDialog dialog = new LoadingDialog(this, R.style.loading_dialog);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	
	public void dismissLoadingDialog() {
		try {
			if (loadingDialog != null) {
				// Clearing the reference after dismiss makes the next show build a new dialog
				// instead of reusing this one.
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Set after super, so the finish caused by the back press uses this enter and exit
		// animation pair.
		overridePendingTransition(R.anim.anim_in_activity, R.anim.anim_out_activity);
	}

	protected void setPortraitOrientation() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/** 获取actionButton **/
	public Button getActionButton() {
		return actionButton;
	}

	public void setTitleText(String text) {
		if (titleTextView != null) {
			titleTextView.setText(text);
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		if (titleTextView != null) {
			titleTextView.setText(title);
		}
	}

	@Override
	public void setTitle(int resId) {
		titleTextView.setText(this.getString(resId));
	}

	public void setRootBackgroundColor(int resId) {
		rootView.setBackgroundColor(resId);
	}

	public void hideRootView() {
		if (rootView != null) {
			rootView.setVisibility(View.GONE);
		}
	}

	public void showRootView() {
		if (rootView != null) {
			rootView.setVisibility(View.VISIBLE);
		}
	}
	
	protected void showMessageOnUiThread(Activity activity,String str){
		activity.runOnUiThread(new ShowToastRunnable(this,str));
	}

	// Each call builds a new RelativeLayout wrapper: the action bar first, then the inflated
	// layout anchored BELOW the bar at full size. The old wrapper is emptied first so rootView is
	// detached and can be added again, since a view may have only one parent.
	public void setContentLayout(int layoutResID) {
		if (rootLayout != null) {
			rootLayout.removeAllViews();
		}
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflatedView = inflater.inflate(layoutResID, null);
		rootLayout = new RelativeLayout(this);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(lp);
		// The bar takes only its content height, and the page fills the rest of the wrapper.
		rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		rootLayout.addView(rootView);
		// Child 0 is rootView itself, and its id is what the BELOW rule anchors to.
		View v = rootLayout.getChildAt(0);
		LayoutParams l = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		l.addRule(RelativeLayout.BELOW, v.getId());
		inflatedView.setLayoutParams(l);
		rootLayout.addView(inflatedView);
		// Calls the View overload, not the int override above.
		setContentView(rootLayout);
	}

	/** 切换效果 **/
	public static Method overridePendingTransitionMethod;
	static {
		try {
			// Looked up once when the class loads. If the method is absent, the field stays null
			// and applyPendingTransition does nothing.
			overridePendingTransitionMethod = Activity.class.getMethod("overridePendingTransition", int.class, int.class);
		} catch (NoSuchMethodException e) {
			// Method doesn't exist in this version, just ignore
		}
	}

	public void applyPendingTransition() {
		if (overridePendingTransitionMethod != null) {
			try {
				// When this activity is hosted inside a parent activity, the transition is applied
				// to the parent; otherwise it is applied to this activity.
				Activity parent = getParent();
				if (null == parent) {
					parent = BaseActivity.this;
				}
				overridePendingTransitionMethod.invoke(parent, R.anim.base_slide_left_in, R.anim.base_slide_left_out);
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (Exception e) {
			}
		}
	}

	private NetworkChangeReceiver networkReceiver;

	// Listens for CONNECTIVITY_ACTION broadcasts; each call should be paired with
	// unregisterNetworkReceiver.
	public void registerNetworkReceiver() {
		if (null != networkReceiver) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(networkReceiver, intentFilter);
		}
	}

	public void unregisterNetworkReceiver() {
		if (null != networkReceiver) {
			try {
				// Unregistering a receiver that was never registered throws
				// IllegalArgumentException. That exception is ignored, so this can be called
				// without a matching register.
				unregisterReceiver(networkReceiver);
			} catch (IllegalArgumentException e) {
				// ignore Receiver not registered exception
			}
		}
	}

	// Empty by default; subclasses override it.
	public void onNetworkAvailable() {
	}

	public void showNetworkError() {
		showAlert("请检查网络连接");
	}

	// Alternative to setContentView that stacks the action bar above a view that is already built,
	// inside a vertical LinearLayout. The same container is reused across calls.
	public void setExContentView(View view) {
		view.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		if (null == exContentLayout) {
			exContentLayout = new LinearLayout(BaseActivity.this);
			exContentLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			exContentLayout.setOrientation(LinearLayout.VERTICAL);
		} else {
			exContentLayout.removeAllViews();
		}
		exContentLayout.removeAllViews();
		exContentLayout.addView(rootView);
		// A view can have only one parent, so it is detached from any current container before it
		// is added here.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		exContentLayout.addView(view);
		setContentView(exContentLayout);
	}
}
