/*
 * Drives the phone-registration form with a phone number, a captcha and a password. Each text
 * change calls onInputChanged through one of three watchers, and that recomputes whether the
 * get-captcha and next-step buttons are enabled. Clicks are handled by PhoneSubmitClickListener
 * and RegisterSubmitListener, which reach the fields through the static accessors.
 * onCaptchaRequested starts a 100-second countdown that keeps the captcha button disabled until
 * setCaptchaCountingDown clears the flag. A timer task runs 200 ms after creation.
 */
package com.letv.xiaoxiaoban.activity;

import android.annotation.SuppressLint;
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

import unnamed.RegisterInputWatcherB;
import unnamed.CodeCountDownTimer2;
import unnamed.RegisterInputWatcherC;
import unnamed.PhoneSubmitClickListener;
import unnamed.RegisterSubmitListener;
import unnamed.ShowKeyboardTask3;
import unnamed.RegisterInputWatcherA;

@SuppressLint("HandlerLeak")
public class RegisterActivity extends BaseActivity {

    /**
     * click = false keeps the injector from binding clicks; the listeners are attached in
     * initRegisterViews.
     */
    @InjectView(id = R.id.get_captcha, click = false)
    private Button get_captcha;
    @InjectView(id = R.id.btn_next_step, click = false)
    private Button btn_next_step;
    @InjectView(id = R.id.input_tel, click = false)
    private ClearableEditText input_tel;
    @InjectView(id = R.id.input_captcha, click = false)
    private ClearableEditText input_captcha;
    @InjectView(id = R.id.input_password, click = false)
    private ClearableEditText input_password;
    /**
     * Shake animation loaded in initRegisterViews and handed to the listeners through
     * getInputAnimation.
     */
    private Animation inputAnimation;
    /**
     * While true, typing a phone number does not re-enable the captcha button.
     */
    private boolean captchaCountingDown = false;

    public static Button getCaptchaButton(RegisterActivity register){
        return register.get_captcha;
    }
    public static ClearableEditText getTelInput(RegisterActivity register){
        return register.input_tel;
    }
    public static ClearableEditText getCaptchaInput(RegisterActivity register){
        return register.input_captcha;
    }
    public static ClearableEditText getPasswordInput(RegisterActivity register){
        return register.input_password;
    }
    public static Animation getInputAnimation(RegisterActivity register){
        return register.inputAnimation;
    }
    public static void setCaptchaCountingDown(RegisterActivity register,boolean flag){
        register.captchaCountingDown = flag;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register);
        setTitleText("注册");

        initRegisterViews();
        scheduleDelayedStart();
    }

    private final StringInfoMatch infoMatcher = new StringInfoMatch();

    private void scheduleDelayedStart(){
        // java.util.Timer runs the task on the timer's own background thread after 200 ms.
        new Timer().schedule(new ShowKeyboardTask3(this), 200L);
    }

    public static StringInfoMatch getInfoMatcher(RegisterActivity register){
        return register.infoMatcher;
    }
    public static void onInputChanged(RegisterActivity register){
        register.createLoadingDialog();
    }
    // 根据输入内容更新按钮可用状态
    private void createLoadingDialog(){
        if (Tools.isEmpty(input_tel.getText().toString())) {
            get_captcha.setEnabled(false);
        } else {
            if(!captchaCountingDown)
                get_captcha.setEnabled(true);
        }

        if (Tools.isEmpty(input_tel.getText().toString())
                || Tools.isEmpty(input_captcha.getText().toString())
                || Tools.isEmpty(input_password.getText().toString())
                || input_password.getText().toString().length() < 6) {
            btn_next_step.setEnabled(false);
        } else {
            btn_next_step.setEnabled(true);
        }

    }

    private void addTextWatchers(){
        input_tel.addTextChangedListener(new RegisterInputWatcherA(this));
        input_captcha.addTextChangedListener(new RegisterInputWatcherB(this));
        input_password.addTextChangedListener(new RegisterInputWatcherC(this));
    }

    private void initRegisterViews() {
        // Runs once before the watchers are added, so the empty form starts with both buttons
        // disabled.
        createLoadingDialog();
        addTextWatchers();
        inputAnimation = AnimationUtils.loadAnimation(this, R.anim.input_error_shake);

        // The listeners are attached only after the animation is loaded, so getInputAnimation
        // returns a non-null value by the time a click can occur.
        get_captcha.setOnClickListener(new PhoneSubmitClickListener(this));
        btn_next_step.setOnClickListener(new RegisterSubmitListener(this));
    }

    public static void onCaptchaRequested(RegisterActivity register){
        register.startCountdown();
    }

    private void startCountdown(){
        // The flag is set first so that onInputChanged calls during the countdown keep the button
        // disabled.
        captchaCountingDown = true;
        get_captcha.setEnabled(false);
        // 100000 ms in total with a tick every 1000 ms, which gives about 100 ticks before the
        // timer finishes.
        new CodeCountDownTimer2(this, 100000L, 1000L).start();
    }

}
