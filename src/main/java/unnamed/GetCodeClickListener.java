/*
 * Checks the phone number before a verification code is requested. An empty field, or one the
 * activity's phone matcher rejects, shows an alert. Otherwise the clicked view plays the
 * activity's animation, and a GetCodeAnimationListener built from this listener is attached to it.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.GetLostPasswordActivity;
import com.letv.xiaoxiaoban.util.Tools;

public class GetCodeClickListener
    implements View.OnClickListener
{
    final GetLostPasswordActivity activity;

    public GetCodeClickListener(GetLostPasswordActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        if (Tools.isEmpty(GetLostPasswordActivity.getInputTel(activity).getText().toString())) {
            activity.showAlert(activity.getString(2131165351));
        }
        else if (!GetLostPasswordActivity.getInfoMatcher(activity).ifMatchPhoneFormat(GetLostPasswordActivity.getInputTel(activity).getText().toString().trim())) {
            activity.showAlert("请输入正确的手机号码！");
        }
        else
        {
            v.startAnimation(GetLostPasswordActivity.getAnimation(activity));
            // RequestCodeTask later reaches the activity through the listener passed here.
            GetLostPasswordActivity.getAnimation(activity).setAnimationListener(new GetCodeAnimationListener(this));
        }
    }
}
