/*
 * Drives the captcha button's countdown on the registration screen: each tick writes the seconds
 * left onto the button, and the finish restores the button.
 */
package unnamed;

import android.os.CountDownTimer;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.RegisterActivity;

public class CodeCountDownTimer2 
        extends CountDownTimer {
    final RegisterActivity activity;

    public CodeCountDownTimer2(RegisterActivity registeractivity, long l, long l1)
    {
        super(l, l1);
        activity = registeractivity;
    }

    public void onTick(long l)
    {
        // Integer division drops the fraction, so 59,500 ms left shows as 59.
        RegisterActivity.getCaptchaButton(activity).setText((new StringBuilder(String.valueOf(l / 1000L))).append("秒后\n重取").toString());

    }

    public void onFinish()
    {

        // Finishing clears the activity's counting flag, re-enables the button and puts back its
        // normal label.
        RegisterActivity.setCaptchaCountingDown(activity, false);
        RegisterActivity.getCaptchaButton(activity).setEnabled(true);
        RegisterActivity.getCaptchaButton(activity).setText(activity.getString(R.string.register_button_captcha));

    }
}
