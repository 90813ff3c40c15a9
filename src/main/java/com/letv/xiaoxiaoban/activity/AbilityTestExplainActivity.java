/*
 * Shows the screen that comes before the test. The layout stays hidden behind a loading dialog
 * while ReadyStartTask runs, and that task fills the card pane, the age text and mainResult
 * through the static accessors. The click handler either starts AbilityTestActivity for a new
 * test, or starts it with the continuetest extra to resume the last test. It can also close the
 * screen, or open the device page or the login screen depending on whether the user is logged in.
 */
package com.letv.xiaoxiaoban.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.ResultTestMain;
import com.letv.xiaoxiaoban.util.CommonUtil;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.view.CardPane;

import org.droidparts.annotation.inject.InjectView;

import unnamed.ReadyStartTask;

public class AbilityTestExplainActivity extends BaseActivity implements
		View.OnClickListener {

	@InjectView(id = R.id.cardpane)
	private CardPane cardpane;

	@InjectView(id = R.id.tv_babyage)
	private TextView tv_babyage;

	@InjectView(id = R.id.img_exceed_age)
	private ImageView img_exceed_age;

	@InjectView(click = true, id = R.id.img_back)
	private View img_back;

	@InjectView(click = true, id = R.id.img_device)
	private ImageView img_device;

	@InjectView(click = true, id = R.id.begintest_btn)
	private Button begintest_btn;

	@InjectView(click = true, id = R.id.continue_lasttest)
	private ImageView continue_lasttest;

	private ResultTestMain mainResult;

	// Accessors used by the task class in the unnamed package.
	public static CardPane getCardPane(AbilityTestExplainActivity activity) {
		return activity.cardpane;
	}

	public static TextView getBabyAgeView(AbilityTestExplainActivity activity) {
		return activity.tv_babyage;
	}

	public static ImageView getContinueLastTest(AbilityTestExplainActivity activity) {
		return activity.continue_lasttest;
	}

	public static ResultTestMain getMainResult(AbilityTestExplainActivity activity) {
		return activity.mainResult;
	}

	public static void setMainResult(AbilityTestExplainActivity activity, ResultTestMain mainResult) {
		activity.mainResult = mainResult;
	}

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ready);
		// The layout is hidden and the loading dialog is shown before the task starts, so no empty
		// card pane is visible while data is loading.
		hideRootView();
		showLoadingDialog("");

		continue_lasttest.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
		createLoadingDialog();
	}

	private void createLoadingDialog() {
		new CustomAsyncTask(this, new ReadyStartTask(this)).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.begintest_btn:
			// No extras are passed here, so AbilityTestActivity reads continuetest as false and
			// creates a new test. Calling finish means pressing back in the test does not return
			// to this screen.
			startActivity(new Intent(this, AbilityTestActivity.class));
			finish();
			break;
		case R.id.continue_lasttest:
			Intent intent = new Intent();
			// AbilityTestActivity reads this flag in createLoadingDialog and, because it is true,
			// runs ContinueTestTask instead of CreateTestTask.
			intent.putExtra("continuetest", true);
			intent.setClass(this, AbilityTestActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.img_back:
			finish();
			break;
		case R.id.img_device:
			if (LeConfig.isLogin) {
				startActivity(new Intent(this, DevicePropertyActivity.class));
			} else {
				Intent loginIntent = new Intent(this, LoginActivity.class);
				// With FLAG_ACTIVITY_SINGLE_TOP, if the login activity is already on top of the
				// task it is reused instead of a second copy being opened.
				loginIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(loginIntent);
			}
			break;
		default:
			break;
		}

	}
}
