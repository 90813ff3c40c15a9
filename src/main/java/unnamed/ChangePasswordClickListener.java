/*
 * Checks the lost-password form when the button is clicked. When both the verification code and
 * the new password are filled in, it runs ChangePasswordTask through CustomAsyncTask.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.letv.xiaoxiaoban.activity.GetLostPasswordActivity;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.Tools;

public class ChangePasswordClickListener
    implements View.OnClickListener
{
    /**
     * Activity whose input fields are read and whose strings, toast context and alerts are used.
     */
    final GetLostPasswordActivity activity;

    public ChangePasswordClickListener(GetLostPasswordActivity activity2)
    {
        activity=activity2;
    }

    public void onClick(View v)
    {
        // The code is checked first, so if both fields are empty only the code message appears, as
        // a toast rather than an alert.
        if (Tools.isEmpty(GetLostPasswordActivity.getInputVerifycode(activity).getText().toString())) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(2131165353), 0).show();
        }
        else if (Tools.isEmpty(GetLostPasswordActivity.getInputNewpassword(activity).getText().toString())) {
            activity.showAlert(activity.getString(2131165352));
        } else {
            // The task gets this listener, not the activity, and reads the form fields through its
            // activity field.
            new CustomAsyncTask(activity, new ChangePasswordTask(this)).execute();
        }
    }
}
