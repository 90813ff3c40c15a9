/*
 * Drives the resend countdown on the verify-code button. Each tick shows the remaining whole
 * seconds. When time runs out, the activity's counting flag is cleared and the button is enabled
 * again with its normal label.
 */
package unnamed;

import android.os.CountDownTimer;

import com.letv.xiaoxiaoban.activity.GetLostPasswordActivity;

public class CodeCountDownTimer extends CountDownTimer
{
    final GetLostPasswordActivity activity;

    public CodeCountDownTimer(GetLostPasswordActivity activity2, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        activity=activity2;
    }

    public void onFinish() {
        GetLostPasswordActivity.setCountingDown(activity, false);
        GetLostPasswordActivity.getVerifyCodeButton(activity).setEnabled(true);
        GetLostPasswordActivity.getVerifyCodeButton(activity).setText(activity.getString(2131165355));
    }

    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59500 ms left shows 59 and any value under 1000 ms shows
        // 0.
        GetLostPasswordActivity.getVerifyCodeButton(activity).setText(millisUntilFinished / 1000L + "秒后\n重取");
    }
}
