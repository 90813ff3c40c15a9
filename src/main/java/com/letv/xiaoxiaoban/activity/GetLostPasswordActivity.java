/*
 * Password-reset screen where the user enters a phone number, a verification code and a new
 * password. Text watchers on the three fields call refreshButtons, which enables the get-code
 * button and the submit button from the current input. Getting a code runs createLoadingDialog,
 * which sets countingDown and starts a countdown timer. While countingDown is true the code button
 * stays disabled, until a helper clears it through setCountingDown. Helper listeners reach the
 * fields and controls through static accessors.
 */
package com.letv.xiaoxiaoban.activity;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.util.StringInfoMatch;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.Timer;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.widget.ClearableEditText;

import unnamed.CodeCountDownTimer;
import unnamed.InputTextWatcherOne;
import unnamed.InputTextWatcherTwo;
import unnamed.InputTextWatcherThree;
import unnamed.ShowKeyboardTask;
import unnamed.GetCodeClickListener;
import unnamed.ChangePasswordClickListener;

/**
 * 忘记密码时的更改密码界面
 */
public class GetLostPasswordActivity extends BaseActivity {

	private Animation animation2;

	@InjectView(id = R.id.et_tel, click = true)
	private ClearableEditText input_tel;

	@InjectView(id = R.id.et_verifycode, click = true)
	private ClearableEditText input_verifycode;

	@InjectView(id = R.id.et_newpassword, click = true)
	private ClearableEditText input_newpassword;

	@InjectView(id = R.id.btn_getverifycode, click = true)
	private Button getVerifyCodeBtn;

	@InjectView(id = R.id.btn_submit, click = true)
	private Button btn_submit_ok;

	/**
	 * While true, refreshButtons never enables the get-code button.
	 */
	private boolean countingDown = false;

	private final StringInfoMatch infoMatcher = new StringInfoMatch();

	// Static accessors for the helper classes that work on this activity
	public static Animation getAnimation(GetLostPasswordActivity activity) {
		return activity.animation2;
	}

	public static Button getVerifyCodeButton(GetLostPasswordActivity activity) {
		return activity.getVerifyCodeBtn;
	}

	public static ClearableEditText getInputTel(GetLostPasswordActivity activity) {
		return activity.input_tel;
	}

	public static ClearableEditText getInputVerifycode(GetLostPasswordActivity activity) {
		return activity.input_verifycode;
	}

	public static ClearableEditText getInputNewpassword(GetLostPasswordActivity activity) {
		return activity.input_newpassword;
	}

	public static void setCountingDown(GetLostPasswordActivity activity, boolean countingDown) {
		activity.countingDown = countingDown;
	}

	public static StringInfoMatch getInfoMatcher(GetLostPasswordActivity activity) {
		return activity.infoMatcher;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepwd_lostpwd);
		initViews();
		setTitleText("忘记密码");
	}

	public static void createLoadingDialog(GetLostPasswordActivity activity) {
		activity.createLoadingDialog();
	}

	/**
	 * 启动获取验证码
	 */
	private void createLoadingDialog() {
		this.countingDown = true;
		getVerifyCodeBtn.setEnabled(false);

		// The countdown lasts 100000 ms and ticks every 1000 ms, which gives 100 ticks.
		new CodeCountDownTimer(this, 100000L, 1000L).start();
	}

	public static void refreshButtons(GetLostPasswordActivity activity) {
		activity.refreshButtons();
	}

	/**
	 * 根据状态判断按钮是否可用
	 */
	private void refreshButtons() {
		// 判断获取验证码按钮可用状态
		if (Tools.isEmpty(input_tel.getText().toString())) {
			// An empty phone number disables the code button, even during a countdown.
			getVerifyCodeBtn.setEnabled(false);
		} else {
			// With a phone number present, the button is enabled only when no countdown is
			// running; during a countdown its state is left unchanged. Submit needs all three
			// fields filled and a password of at least 6 characters, so "12345" keeps it disabled
			// and "123456" enables it.
			if (!this.countingDown){
				getVerifyCodeBtn.setEnabled(true);
			}
		}
		// 判断提交按钮可用状态
		if (Tools.isEmpty(input_tel.getText().toString())
				|| Tools.isEmpty(input_verifycode.getText().toString())
				|| Tools.isEmpty(input_newpassword.getText().toString())
				|| input_newpassword.getText().toString().length() < 6)
			btn_submit_ok.setEnabled(false);
		else
			btn_submit_ok.setEnabled(true);
	}

	/**
	 * 添加文字监视事件，根据输入文字情况动态验证合法性
	 */
	private void bindTextWatchers() {
		input_tel.addTextChangedListener(new InputTextWatcherOne(this));
		input_verifycode.addTextChangedListener(new InputTextWatcherTwo(this));
		input_newpassword
				.addTextChangedListener(new InputTextWatcherThree(this));
	}

	private void initViews() {

		// initialize controls
		animation2 = AnimationUtils.loadAnimation(this, R.anim.short_horizontal_shake);
		// Runs before the watchers are attached, so the buttons start in the right state for empty
		// fields.
		refreshButtons();
		bindTextWatchers();
		Timer timer = new Timer();
		// Shows the keyboard through a Timer task 200 ms after setup, on the timer's thread.
		timer.schedule(new ShowKeyboardTask(this), 200L);
		getVerifyCodeBtn.setOnClickListener(new GetCodeClickListener(this));
		btn_submit_ok
				.setOnClickListener(new ChangePasswordClickListener(this));
	}
}
