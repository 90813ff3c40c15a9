/*
 * Runs the ability-test screen: it shows one question at a time as a radio group, records an
 * answer for each, and submits the collected answers at the end. In onCreate, createLoadingDialog
 * reads the intent flags, then either ContinueTestTask or CreateTestTask runs inside
 * CustomAsyncTask. The task classes read and update the activity's private state through the
 * public static accessors, for example the question wrapper, the count and the progress bar. Each
 * press of the continue button adds a question_id/answer_id pair to the answers array and moves to
 * the next question, or runs SubmitTestTask on the last one. Pressing back once an answer has been
 * picked starts UnfinishedTestTask.
 */
package com.letv.xiaoxiaoban.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.LeQuestion;
import com.letv.xiaoxiaoban.model.LeQuestionAnswer;
import com.letv.xiaoxiaoban.model.LeQuestionWrapper;
import com.letv.xiaoxiaoban.model.LeTestResult;
import com.letv.xiaoxiaoban.util.CommonUtil;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.ImageLoader;
import com.letv.xiaoxiaoban.util.Tools;
import com.squareup.picasso.Picasso;

import org.droidparts.annotation.inject.InjectView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AbilityTestClickListener;
import unnamed.SubmitTestTask;
import unnamed.UnfinishedTestTask;
import unnamed.QuestionImageCallback;
import unnamed.QuestionImageFallbackCallback;
import unnamed.AnswerCheckedListener;
import unnamed.ContinueTestTask;
import unnamed.CreateTestTask;

@SuppressLint({ "ShowToast", "InflateParams" })
public class AbilityTestActivity extends BaseActivity implements
		View.OnClickListener {

	@InjectView(id = R.id.img_bg)
	private ImageView img_bg;

	@InjectView(id = R.id.progressbar)
	private ProgressBar progressBar;

	@InjectView(id = R.id.continue_btn, click = true)
	private Button btn_next;

	@InjectView(id = R.id.titlelyt)
	private LinearLayout titlelyt;

	@InjectView(id = R.id.topic)
	private TextView topic;

	@InjectView(id = R.id.layout_test)
	private LinearLayout layout_test;

	// Zero-based position of the question on screen. It moves only forward, one step per press of
	// the continue button, and must stay below the question list's size for showQuestion to work.
	private int questionIndex = 0;
	private int questionCount;

	private LeQuestionWrapper questionWrapper;
	private RadioGroup optionGroup;
	private LeTestResult testResult;
	// Collects one JSON object per press of the continue button, in the order the questions were
	// answered. Both IDs are stored as strings.
	private JSONArray answers = new JSONArray();

	// These hold the IDs of the answer picked most recently, and are set only through the static
	// setters. When both are zero, this class treats it as no answer chosen: sendAnswers does
	// nothing, and the back key gets its default handling.
	private int questionId;
	private int answerId;
	private boolean registerFlow;
	private boolean continueTest;

	// Accessors used by the listener and task classes in the unnamed package.
	public static ProgressBar getProgressBar(AbilityTestActivity activity) {
		return activity.progressBar;
	}

	public static TextView getTopic(AbilityTestActivity activity) {
		return activity.topic;
	}

	public static ImageView getImgBg(AbilityTestActivity activity) {
		return activity.img_bg;
	}

	public static Button getNextButton(AbilityTestActivity activity) {
		return activity.btn_next;
	}

	public static void setQuestionIndex(AbilityTestActivity activity, int questionIndex) {
		activity.questionIndex = questionIndex;
	}

	public static int getQuestionIndex(AbilityTestActivity activity) {
		return activity.questionIndex;
	}

	public static void setQuestionCount(AbilityTestActivity activity, int questionCount) {
		activity.questionCount = questionCount;
	}

	public static int getQuestionCount(AbilityTestActivity activity) {
		return activity.questionCount;
	}

	public static void setQuestionWrapper(AbilityTestActivity activity, LeQuestionWrapper questionWrapper) {
		activity.questionWrapper = questionWrapper;
	}

	public static LeQuestionWrapper getQuestionWrapper(AbilityTestActivity activity) {
		return activity.questionWrapper;
	}

	public static void setOptionGroup(AbilityTestActivity activity, RadioGroup optionGroup) {
		activity.optionGroup = optionGroup;
	}

	public static RadioGroup getOptionGroup(AbilityTestActivity activity) {
		return activity.optionGroup;
	}

	public static void setTestResult(AbilityTestActivity activity, LeTestResult testResult) {
		activity.testResult = testResult;
	}

	public static LeTestResult getTestResult(AbilityTestActivity activity) {
		return activity.testResult;
	}

	public static JSONArray getAnswers(AbilityTestActivity activity) {
		return activity.answers;
	}

	public static void setQuestionId(AbilityTestActivity activity, int questionId) {
		activity.questionId = questionId;
	}

	public static void setAnswerId(AbilityTestActivity activity, int answerId) {
		activity.answerId = answerId;
	}

	public static boolean isRegisterFlow(AbilityTestActivity activity) {
		return activity.registerFlow;
	}

	public static void callSendAnswers(AbilityTestActivity activity) {
		activity.sendAnswers();
	}

	public static void callUpdateNextButton(AbilityTestActivity activity, boolean enabled) {
		activity.updateNextButton(enabled);
	}

	public static void setImageLoader(AbilityTestActivity activity, ImageLoader imageLoader) {
		activity.imageLoader = imageLoader;
	}

	public static ImageLoader getImageLoader(AbilityTestActivity activity) {
		return activity.imageLoader;
	}

	public static void callShowQuestion(AbilityTestActivity activity, int index) {
		activity.showQuestion(index);
	}

	@Override
	@SuppressLint("InflateParams")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_testing);
		// This call must come before the branch below, because it is what reads continueTest from
		// the intent. Without it the field keeps its default of false, and a new test is always
		// loaded.
		createLoadingDialog();
		if (continueTest) {
			loadContinueTest();
		} else {
			loadNewTest();
		}
	}

	private void createLoadingDialog() {
		// The continue button starts disabled, so no answer can be submitted until a choice has
		// been made.
		updateNextButton(false);

		Intent intent = getIntent();
		// If there is no intent, or an extra is missing, both flags stay false. In that case a new
		// test is created, outside the registration flow.
		if (intent != null) {
			registerFlow = intent.getBooleanExtra("registerflow", false);
			continueTest = intent.getBooleanExtra("continuetest", false);
		}

		backButton.setOnClickListener(new AbilityTestClickListener(this));

	}

	private void sendAnswers() {
		// Nothing is sent when no answer has been picked yet.
		if (questionId == 0 && answerId == 0) {
			return;
		}
		new CustomAsyncTask(this, new UnfinishedTestTask(this)).execute();
	}

	private void updateNextButton(boolean enabled) {
		// The colours are ARGB literals. The enabled state uses a yellow background with orange
		// text and adds touch darkening. The disabled state uses a grey background with white
		// text.
		if (enabled) {
			btn_next.setEnabled(true);
			btn_next.setBackgroundColor(0xFFF6D359);
			btn_next.setTextColor(0xFFF94B15);
			btn_next.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
		} else {
			btn_next.setEnabled(false);
			btn_next.setBackgroundColor(0xFFC2C2C2);
			btn_next.setTextColor(0xFFFFFFFF);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (questionId == 0 && answerId == 0) {
				consumed = super.onKeyDown(keyCode, event);
			} else {
				sendAnswers();
			}
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}

	private ImageLoader imageLoader;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the field means that any later call to getImageLoader gets null once the
		// activity is destroyed.
		imageLoader = null;
	}

	private void showQuestion(int index) {
		// Clearing layout_test also detaches optionGroup from it. The group has to be detached,
		// because a View can have only one parent, so the addView at the end would fail if the
		// group were still attached from the previous question.
		layout_test.removeAllViews();
		optionGroup.removeAllViews();
		// If the wrapper is null or has no questions, the method returns after clearing, which
		// leaves an empty question area.
		if (questionWrapper == null || questionWrapper.questions.isEmpty()) {
			return;
		}
		final LeQuestion question = questionWrapper.questions.get(index);
		// The number shown is one-based: index 0 with content "X" is displayed as "1、X".
		topic.setText(String.valueOf(index + 1) + "、" + question.content);

		if (Tools.isNotEmpty(question.img)) {

			// When an image is already showing, it is used as the placeholder, so the previous
			// question's picture stays visible while the new one loads. On the first load there is
			// no drawable yet, so the load runs without a placeholder and uses the fallback
			// callback instead.
			if(img_bg.getDrawable()!=null){
				Picasso.with(this).load(question.img).placeholder(img_bg.getDrawable())
					.into(img_bg, new QuestionImageCallback(AbilityTestActivity.this, question));
			}else{
				Picasso.with(this).load(question.img).into(img_bg, new QuestionImageFallbackCallback(AbilityTestActivity.this, question));
			}
		}

		for (int j = 0; j < question.answers.size(); j++) {
			LeQuestionAnswer answer = question.answers.get(j);
			RadioButton rb = new RadioButton(AbilityTestActivity.this);
			rb.setText(answer.content);
			rb.setTextColor(0xFF595757);
			// A BitmapDrawable with a null bitmap replaces the standard radio circle. The
			// test_option_selection drawable placed to the left of the text acts as the indicator
			// instead.
			rb.setButtonDrawable(new BitmapDrawable((Bitmap) null));
			Drawable drawableleft = getResources().getDrawable(
					R.drawable.test_option_selection);
			// setCompoundDrawables draws using the bounds the drawable already has, so those
			// bounds must be set first or the icon would not show. They are set to the drawable's
			// minimum size.
			drawableleft.setBounds(0, 0, drawableleft.getMinimumWidth(),
					drawableleft.getMinimumHeight());
			rb.setCompoundDrawables(drawableleft, null, null, null);
			rb.setCompoundDrawablePadding(Tools.getPixelByDip(
					AbilityTestActivity.this, 10));
			rb.setOnCheckedChangeListener(new AnswerCheckedListener(
					AbilityTestActivity.this, answer));
			optionGroup.addView(rb);
		}
		layout_test.addView(optionGroup);
	}

	private void loadContinueTest() {
		showLoadingDialog("");
		new CustomAsyncTask(this, new ContinueTestTask(this)).execute();
	}

	private void loadNewTest() {
		showLoadingDialog("");
		new CustomAsyncTask(this, new CreateTestTask(this)).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.continue_btn:
			// With questionCount 10, presses at indices 0 to 8 move forward here. On reaching
			// index 9 the button text changes, and the next press takes the else branch and
			// submits, by which time answers holds 10 entries.
			if (questionIndex < questionCount - 1) {
				questionIndex++;
				JSONObject object = new JSONObject();
				try {
					// If put throws a JSONException, the exception is only printed and this answer
					// is left out of the array, but the test still moves on.
					object.put("question_id", questionId + "");
					object.put("answer_id", answerId + "");
					answers.put(object);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The progress value is the new index plus one, times ten. For example, the first
				// press moves the index to 1, which sets the progress to 20.
				progressBar.setProgress((questionIndex + 1) * 10);
				if (questionIndex == questionCount - 1) {
					btn_next.setText("提交");
				}
				// The button is disabled again so that the next question has to be answered before
				// continuing.
				updateNextButton(false);
				showQuestion(questionIndex);
			} else {
				// This also covers a question count of 1 or 0, where the first press goes straight
				// to submitting.
				if (questionIndex == questionCount - 1) {
					btn_next.setText("提交");
				}
				JSONObject object = new JSONObject();
				try {
					object.put("question_id", questionId + "");
					object.put("answer_id", answerId + "");
					answers.put(object);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				submitResult();
			}

			break;
		default:
			break;
		}
	}

	private void submitResult() {
		showLoadingDialog("");
		new CustomAsyncTask(this, new SubmitTestTask(this)).execute();
	}
}
