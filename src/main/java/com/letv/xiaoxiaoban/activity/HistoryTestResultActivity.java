/*
 * Shows a child's latest growth-test result: a hexagon of six ability ratios, a histogram of
 * recent scores, a summary with a score, and an age-based title. onCreate reads the result and
 * flags from the launching intent and computes the age in months, which picks the jump button's
 * label. It then shows a loading dialog and starts a CustomAsyncTask wrapping LoadGrowthTestTask.
 * refreshResults, reached through the static triggerResultRefresh, redraws every part from
 * testResult and dismisses the dialog through updateHexagon. Back navigation from the back button,
 * img_back or the hardware key asks before leaving only while view_jump2main is visible; otherwise
 * it simply finishes.
 */
package com.letv.xiaoxiaoban.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.LeTestResult;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.model.Recentlty_scores;
import com.letv.xiaoxiaoban.util.CommonUtil;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.view.HexagonProgress;
import com.letv.xiaoxiaoban.view.HistogramView;
import com.letv.xiaoxiaoban.widget.CustomCommonDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.droidparts.annotation.inject.InjectView;

import unnamed.HistoryResultClickListener;
import unnamed.ConfirmAbilityTestListener;
import unnamed.DismissDialogListener2;
import unnamed.ConfirmAbilityTestListenerAlt;
import unnamed.DismissDialogListenerAlt;
import unnamed.ScrollToBottomRunnable;
import unnamed.LoadGrowthTestTask;

@SuppressLint({ "ShowToast", "InflateParams" })
public class HistoryTestResultActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	private HistogramView histogramView;
	@InjectView(id = R.id.test_explain_btn, click = true)
	private TextView test_explain_btn;
	private LeTestResult testResult;
	@InjectView(id = R.id.tv_testconclusion, click = false)
	private TextView tv_testconclusion;

	@InjectView(id = R.id.tv_jump2main, click = false)
	private TextView tv_jump2main;
	@InjectView(id = R.id.view_jump2main, click = true)
	private View view_jump2main;

	@InjectView(id = R.id.hexagon2, click = false)
	private HexagonProgress hexagonProgress2;

	@InjectView(id = R.id.h_scrollview, click = true)
	private HorizontalScrollView h_scrollview;
	@InjectView(id = R.id.img_recustom, click = true)
	private ImageView img_recustom;
	@InjectView(id = R.id.img_back, click = true)
	private View img_back;
	@InjectView(id = R.id.img_customclass, click = true)
	private ImageView img_customclass;
	@InjectView(id = R.id.img_gohome, click = true)
	private ImageView img_gohome;

	@InjectView(id = R.id.img_device, click = true)
	private ImageView img_device;
	@InjectView(id = R.id.tv_score, click = true)
	private TextView tv_score;

	// Comes from the "frommainpage" extra; when true, onCreate hides view_jump2main, but the
	// default branch of updateButtonVisibility can make it visible again.
	private boolean fromMainPage;

	// Each value is rating divided by full_rating for one ability, so a rating of 6 out of 8 gives
	// 0.75.
	private float cognitionScore, fineMotionScore, socialScore, selfCaringScore,
			muscleScore, languageScore;

	private Drawable compoundIcon;

	// Age in months, filled by computeAgeMonths; it stays 0 when there is no user or machine or
	// the birth date fails to parse.
	private int age;

	// From the "TEST_MODE" extra, defaulting to -1; only 1 and 2 get their own button layout in
	// updateButtonVisibility.
	int testMode;

	private boolean registerFlow;

	// These static accessors give code outside the class access to the private scroll view and
	// result.
	public static HorizontalScrollView getScrollView(HistoryTestResultActivity activity) {
		return activity.h_scrollview;
	}

	public static void setTestResult(HistoryTestResultActivity t,
			LeTestResult testResult) {
		t.testResult = testResult;
	}

	public static LeTestResult getTestResult(HistoryTestResultActivity t) {
		return t.testResult;
	}

	// The test mode sets a first layout, then testResult.info, when present, overrides the three
	// buttons it touches. Example: mode 2 shows customclass, but info with can_test false and a
	// next_test_date switches to explain plus recustom. testResult must be non-null here.
	private void updateButtonVisibility() {
		switch (testMode) {
		case 1:
			img_customclass.setVisibility(View.GONE);
			test_explain_btn.setVisibility(View.VISIBLE);
			img_recustom.setVisibility(View.VISIBLE);
			view_jump2main.setVisibility(View.GONE);
			break;
		case 2:
			img_customclass.setVisibility(View.VISIBLE);
			test_explain_btn.setVisibility(View.GONE);
			img_recustom.setVisibility(View.GONE);
			view_jump2main.setVisibility(View.GONE);
			break;
		// Any other mode only shows the jump view and leaves the three buttons as they were.
		default:
			view_jump2main.setVisibility(View.VISIBLE);
			break;
		}
		if (!Tools.isEmpty(testResult.info)) {
			// The custom-class button wins when testing is allowed now or no next date is known.
			if (testResult.info.can_test
					|| !Tools.isNotEmpty(testResult.info.next_test_date)) {
				img_customclass.setVisibility(View.VISIBLE);
				test_explain_btn.setVisibility(View.GONE);
				img_recustom.setVisibility(View.GONE);
			} else {
				img_customclass.setVisibility(View.GONE);
				test_explain_btn.setVisibility(View.VISIBLE);
				img_recustom.setVisibility(View.VISIBLE);
			}
		}
		// the two buttons' words show with them
		findViewById(R.id.img_recustom_word).setVisibility(img_recustom.getVisibility());
		findViewById(R.id.img_customclass_word).setVisibility(img_customclass.getVisibility());
	}

	// This title is the fallback used when the result carries no info. The month difference
	// ignores the day of month. Example: born in month 3 of one year and viewed in month 1 two
	// years later gives (1-3)+12*2 = 22, so ys 1 and ms 10 produce "1岁10月龄成长概况". Exactly 24
	// produces "2岁龄成长概况". A missing user or machine returns early, and a parse failure leaves the
	// title unchanged.
	private void showGrowthTitle() {
		LeUser user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		if (user == null || !Tools.isNotEmpty(user.machine)) {
			return;
		}
		SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");

		try {
			Calendar c = Calendar.getInstance();
			c.setTime(myFmt.parse(user.machine.dob));

			Calendar c2 = Calendar.getInstance();

			// age in months, counted as 1 when it comes out as 0
			int mm = (c2.get(Calendar.MONTH) - c.get(Calendar.MONTH)) + 12
					* (c2.get(Calendar.YEAR) - c.get(Calendar.YEAR));
			if (mm == 0) {
				mm = 1;
			}

			if (mm < 12) {
				setTitleText(mm + "月龄成长概况");
			} else {
				int ys = mm / 12;
				int ms = mm % 12;
				if (ms > 0) {
					setTitleText(ys + "岁" + ms + "月龄成长概况");
				} else {
					setTitleText(ys + "岁" + "龄成长概况");
				}
			}

		} catch (Exception e) {
		}
	}

	// Uses the same month formula as showGrowthTitle but stores it in age. It must run before the
	// age check in onCreate.
	private void computeAgeMonths() {
		LeUser user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		if (user == null || !Tools.isNotEmpty(user.machine)) {
			return;
		}
		SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");

		try {
			Calendar c = Calendar.getInstance();
			c.setTime(myFmt.parse(user.machine.dob));

			Calendar c2 = Calendar.getInstance();

			age = (c2.get(Calendar.MONTH) - c.get(Calendar.MONTH)) + 12
					* (c2.get(Calendar.YEAR) - c.get(Calendar.YEAR));
			//月龄为0时记为1
			if (age == 0) {
				age = 1;
			}
		} catch (Exception e) {
		}
	}

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_earlyeducation_score);
		Intent in = getIntent();
		if (in != null) {
			// Reads null when the extra is absent; refreshResults later reads this object
			// directly.
			testResult = (LeTestResult) in.getSerializableExtra("mTestResultDetail");
			registerFlow = in.getBooleanExtra("registerflow", false);
			fromMainPage = in.getBooleanExtra("frommainpage", false);
			testMode = in.getIntExtra("TEST_MODE", -1);
		}

		computeAgeMonths();

		img_recustom.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);

		compoundIcon = getResources().getDrawable(
				R.drawable.icon_bp_causse_intro);

		// The range is strict: ages 13 to 71 months get the "我的宝宝我知道" label with the icon, and 12
		// or 72 get the plain label. onClick picks its target by matching this text, so the two
		// strings must stay in step.
		if (age < 72 && age > 12) {
			tv_jump2main.setText("我的宝宝我知道");
			tv_jump2main.setCompoundDrawablesWithIntrinsicBounds(compoundIcon,
					null, null, null);
		} else {
			tv_jump2main.setText("立即查看课程");
			tv_jump2main.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
		}

		if (fromMainPage) {
			view_jump2main.setVisibility(View.GONE);
		}

		// Starts the load here, so the jump view's label and visibility are already set before any
		// refresh runs.
		loadTestResult();

		backButton.setOnClickListener(new HistoryResultClickListener(this));
	}

	public static void triggerExitDialog(HistoryTestResultActivity h) {
		h.showExitDialog();
	}

	// Reached from the back button through triggerExitDialog and from the back key. In the dialog
	// the "是" negative button carries the confirm listener and "否" the dismiss listener. The
	// isFinishing check keeps the dialog from being shown on an activity that is already closing.
	private void showExitDialog() {

		if (view_jump2main.getVisibility() == View.VISIBLE) {
			CustomCommonDialog.Builder builer = new CustomCommonDialog.Builder(this)
					.setMessage("是否重新定制课程？").setNegativeButton("是", new ConfirmAbilityTestListener(this))
					.setPositiveButton("否", new DismissDialogListener2(this));
			if (!isFinishing()) {
				builer.create().show();
			}
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.img_back:
			if (view_jump2main.getVisibility() == View.VISIBLE) {
				// Builds the same dialog as showExitDialog but with the Alt listener classes.
				CustomCommonDialog.Builder builer = new CustomCommonDialog.Builder(this)
						.setMessage("是否重新定制课程？")
						.setNegativeButton("是",
								new ConfirmAbilityTestListenerAlt(this))
						.setPositiveButton("否", new DismissDialogListenerAlt(this));
				if (!isFinishing()) {
					builer.create().show();
				}
			} else {
				finish();
			}
			break;
		case R.id.test_explain_btn:
			Intent intent = new Intent(this, TestSpecificationActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			break;
		case R.id.view_jump2main:
			Intent intent2;
			// The destination is chosen from the label text set in onCreate, not from age
			// directly.
			if (tv_jump2main.getText().toString().contains("我的宝宝我知道")) {
				intent2 = new Intent(this, AttractNewRepelActivity.class);
			} else {
				intent2 = new Intent(this, MainActivity.class);
			}
			intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent2);
			overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
			break;
		// Both buttons restart the ability test and close this screen, so returning does not land
		// here again.
		case R.id.img_customclass:
		case R.id.img_recustom:
			Intent intent1 = new Intent(this, AbilityTestActivity.class);
			intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent1);
			overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
			finish();
			break;
		case R.id.img_gohome:
			Intent it1 = new Intent(this, MainActivity.class);
			it1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it1);
			break;
		case R.id.img_device:
			// With no login, LoginActivity is opened instead of the device page; SINGLE_TOP reuses
			// one already on top.
			if (LeConfig.isLogin) {
				startActivity(new Intent(this, DevicePropertyActivity.class));
			} else {
				Intent it = new Intent(this, LoginActivity.class);
				it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(it);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back is consumed only while the jump view is visible, and the dialog decides what
		// follows; otherwise normal back handling finishes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (view_jump2main.getVisibility() == View.VISIBLE) {
				showExitDialog();
				result = true;
			} else {
				result = super.onKeyDown(keyCode, event);
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	public static void triggerResultRefresh(HistoryTestResultActivity h) {
		h.refreshResults();
	}

	// updateHexagon runs first and dismisses the loading dialog. Then the summary, title and
	// buttons are set, and the histogram is rebuilt from recently_scores.
	private void refreshResults() {
		updateHexagon();
		if (Tools.isNotEmpty(testResult.recently_test_result)) {
			tv_testconclusion.setText(testResult.recently_test_result.summary);
			tv_score.setText(testResult.recently_test_result.score + ""); // 設置結果分數
		}
		if (Tools.isNotEmpty(testResult.info)) {
			test_explain_btn.setText("下次测评:" + testResult.info.next_test_date);
			setTitleText(testResult.info.title + "成长概况");
		} else {
			showGrowthTitle();
		}
		updateButtonVisibility();

		if (histogramView == null) {
			histogramView = new HistogramView(this);
		}
		histogramView
				.initValues((ArrayList<Recentlty_scores>) testResult.recently_scores);
		// A HorizontalScrollView accepts only one direct child, so the old histogram must be
		// removed before adding again.
		h_scrollview.removeAllViews();
		h_scrollview.addView(histogramView);

		// recently_scores must be non-null; an empty list keeps the score taken from
		// recently_test_result.
		int len = testResult.recently_scores.size();

		if (len >= 1) {
			// Overrides the score set above with the last entry's test_score and action_score
			// combined.
			tv_score.setText(testResult.recently_scores.get(len - 1).test_score
					+ testResult.recently_scores.get(len - 1).action_score + "");
		}

		// The 100 ms delay lets the new histogram be laid out before the runnable uses the scroll
		// view.
		handler.postDelayed(new ScrollToBottomRunnable(this), 100L);

	}

	private void updateHexagon() {
		if (Tools.isNotEmpty(testResult)
				&& Tools.isNotEmpty(testResult.recently_test_result)
				&& Tools.isNotEmpty(testResult.recently_test_result.catalog)) {

			// Adding 0.0f forces float division; with ints, 6/8 would become 0.
			cognitionScore = (testResult.recently_test_result.catalog.cognition.rating + 0.0f)
					/ testResult.recently_test_result.catalog.cognition.full_rating;
			fineMotionScore = (testResult.recently_test_result.catalog.fine_motion.rating + 0.0f)
					/ testResult.recently_test_result.catalog.fine_motion.full_rating;
			socialScore = (testResult.recently_test_result.catalog.social.rating + 0.0f)
					/ testResult.recently_test_result.catalog.social.full_rating;
			selfCaringScore = (testResult.recently_test_result.catalog.self_caring.rating + 0.0f)
					/ testResult.recently_test_result.catalog.self_caring.full_rating;
			muscleScore = (testResult.recently_test_result.catalog.muscle.rating + 0.0f)
					/ testResult.recently_test_result.catalog.muscle.full_rating;
			languageScore = (testResult.recently_test_result.catalog.language.rating + 0.0f)
					/ testResult.recently_test_result.catalog.language.full_rating;
			hexagonProgress2
					.updateScore(cognitionScore, fineMotionScore, socialScore,
							selfCaringScore, muscleScore, languageScore);
		}
		// Runs even when the catalog is missing, so the loading dialog always closes once a
		// refresh happens.
		dismissLoadingDialog();
	}

	private void loadTestResult() {
		showLoadingDialog("");
		// The histogram is created early so refreshResults can reuse this instance.
		if (histogramView == null) {
			histogramView = new HistogramView(this);
		}
		new CustomAsyncTask(this, new LoadGrowthTestTask(this)).execute();
	}
}
