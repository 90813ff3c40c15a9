/*
 * Login screen with a phone field and a password field. The login button is enabled only when both
 * fields are non-blank and the password has at least six characters once spaces are removed. Login
 * runs LoginResultTask in a CustomAsyncTask behind a loading dialog tied to that task and to
 * LoginFinishCallback. navigateAfterLogin routes by LeConfig flags, saveCredentials writes both
 * fields to the "com.letv.user" preferences, and downloadBabyImage fetches the avatar only when
 * none is stored. The keyboard task is scheduled 200 ms after creation.
 */
package com.letv.xiaoxiaoban.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.view.RippleView;

import java.util.Timer;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.widget.ClearableEditText;

import unnamed.BabyAvatarDownloadTask;
import unnamed.ShowKeyboardTask2;
import unnamed.LoginButtonListener;
import unnamed.PhoneInputWatcher;
import unnamed.PasswordInputWatcher;
import unnamed.LoginResultTask;
import unnamed.LoginFinishCallback;
import unnamed.UserInfoFetchTask;

@SuppressLint("HandlerLeak")
public class LoginActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	@InjectView(id = R.id.tv_register, click = true)
	private TextView tv_register;

	@InjectView(id = R.id.id_et_mobile)
	private ClearableEditText tel;

	@InjectView(id = R.id.etPwd)
	private ClearableEditText password;

	@InjectView(id = R.id.id_et_mobile_root)
	private RelativeLayout mTelephoneNumberLayout;
	@InjectView(id = R.id.etPwd_root)
	private RelativeLayout mPasswordLayout;

	static public ClearableEditText getTel(LoginActivity l) {
		return l.tel;
	}

	static public ClearableEditText getPassword(LoginActivity l) {
		return l.password;
	}

	public static RelativeLayout getTelephoneNumberLayout(LoginActivity l) {
		return l.mTelephoneNumberLayout;
	}

	public static RelativeLayout getPasswordLayout(LoginActivity l) {
		return l.mPasswordLayout;
	}

	@InjectView(id = R.id.btn_login, click = true)
	private Button login;
	@InjectView(id = R.id.tvFindPwd, click = true)
	private TextView find_pass;
	@InjectView(id = R.id.rpl_login)
	private RippleView mLoginRippleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		setTitleText("登录");
		// INVISIBLE keeps the back arrow's layout space, while the action button is GONE and takes
		// no space.
		backButton.setVisibility(View.INVISIBLE);
		findViewById(R.id.layout_actionbar_back_word).setVisibility(View.INVISIBLE);
		actionButton.setVisibility(View.GONE);
		initViews();
		scheduleShowKeyboard();
	}

	private void scheduleShowKeyboard() {
		// The TimerTask runs on the Timer's own background thread after 200 ms, not on the UI
		// thread.
		new Timer().schedule(new ShowKeyboardTask2(this), 200L);
	}

	public static void triggerLoginButtonUpdate(LoginActivity l) {
		l.updateLoginButton();
	}

	/**
	 * Spaces are stripped only for this check. Example: "123 45" becomes "12345", five characters,
	 * so the button stays off; "123 456" becomes six and enables it.
	 */
	private void updateLoginButton() {
		if (!Tools.isEmpty(tel.getText().toString().replaceAll(" ", ""))
				&& !Tools.isEmpty(password.getText().toString()
						.replaceAll(" ", ""))
				&& password.getText().toString().replaceAll(" ", "").length() >= 6) {
			login.setEnabled(true);
			mLoginRippleView.setEnabled(true);
		} else {
			login.setEnabled(false);
			mLoginRippleView.setEnabled(false);
		}
	}

	private void initViews() {
		// 设置TextView下划线
		find_pass.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		find_pass.getPaint().setAntiAlias(true);
		// 设置EditText为密码输入
		password.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		mLoginRippleView.setOnRippleCompleteListener(new LoginButtonListener(
				this));

		// Called once before the watchers are attached so the starting state matches any text
		// already present.
		updateLoginButton();
		tel.addTextChangedListener(new PhoneInputWatcher(this));
		password.addTextChangedListener(new PasswordInputWatcher(this));
	}

	public static void triggerSaveCredentials(LoginActivity l) {
		l.saveCredentials();
	}

	/**
	 * Stores the raw field text, spaces included, with two separate edits, each applied on its
	 * own.
	 */
	private void saveCredentials() {
		SharedPreferences user = getSharedPreferences("com.letv.user",
				Context.MODE_PRIVATE);
		user.edit().putString("user_telephone", tel.getText().toString())
				.apply();
		user.edit().putString("pwd", password.getText().toString()).apply();
	}

	public static void triggerNavigate(LoginActivity l) {
		l.navigateAfterLogin();
	}

	/**
	 * Nothing happens unless logged in. A bound device with filled info goes to MainActivity with
	 * CLEAR_TOP; a bound device without info goes to FillInfoPopupActivity; an unbound device goes
	 * to BindDeviceActivity. Each route finishes this screen.
	 */
	private void navigateAfterLogin() {
		if (LeConfig.isLogin) {
			if (LeConfig.isDeviceBinded)// 绑定了设备
			{
				if(LeConfig.isInfoFilled){
					boolean isDeviceActivated = LeConfig.isDeviceActivated;// 判断是否有激活设备
					Intent intent = new Intent(LoginActivity.this,
							MainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				}else{
					startActivity(new Intent(LoginActivity.this,
							FillInfoPopupActivity.class));
					finish();
				}
			} else {
				startActivity(new Intent(LoginActivity.this,
						BindDeviceActivity.class));
				finish();
			}
		}
	}

	public static void triggerLogin(LoginActivity l) {
		l.startLogin();
	}

	private void startLogin() {
		 CustomAsyncTask task = new CustomAsyncTask(this, new LoginResultTask(
		 this));
		 task.execute();
		 showLoadingDialog(task, "正在登录...", new LoginFinishCallback(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent makes later getIntent calls return the new intent; the fields are cleared so a
		// reused instance starts blank.
		setIntent(intent);
		if (tel != null) {
			tel.setText("");
		}
		if (password != null) {
			password.setText("");
		}
		super.onNewIntent(intent);
	}

	private void navigateToRegister() {
		startActivity(new Intent(this, RegisterActivity.class));
		overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_register:
			navigateToRegister();
			break;
		case R.id.tvFindPwd:
			startActivity(new Intent(LoginActivity.this,
					GetLostPasswordActivity.class));
			overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
			break;
		}
	}

	public static void triggerFetchUser(LoginActivity l, final String mobile) {
		l.fetchUserInfo(mobile);
	}

	private void fetchUserInfo(String mobile) {
		// The fetch starts only when Tools.isNullStr rejects the mobile value.
		if (!Tools.isNullStr(mobile)) {
			new UserInfoFetchTask(this).execute(mobile);
		}
	}

	public static void triggerBabyImageDownload(LoginActivity l,
			String babyImgUrl) {
		l.downloadBabyImage(babyImgUrl);
	}

	private void downloadBabyImage(String babyImgUrl) {
		// Empty URLs and the literal text "null" in any case are skipped, and the download runs
		// only while no baby_image value is saved.
		if (!Tools.isEmpty(babyImgUrl) && !babyImgUrl.equalsIgnoreCase("null")) {
			SharedPreferences user = this.getSharedPreferences("com.letv.user",
					Context.MODE_PRIVATE);
			if (user.getString("baby_image", "").equals("")) {
				new BabyAvatarDownloadTask(this).execute(babyImgUrl);
			}
		}
	}
}
