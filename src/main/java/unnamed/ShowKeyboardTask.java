/*
 * TimerTask that opens the soft keyboard for the phone field. It gets the InputMethodManager from
 * that field's context by the "input_method" service name, and passes 0 as the show flags.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

import com.letv.xiaoxiaoban.activity.GetLostPasswordActivity;

import java.util.TimerTask;

public class ShowKeyboardTask extends TimerTask
{
    final GetLostPasswordActivity activity;

    public ShowKeyboardTask(GetLostPasswordActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        // The field's own context is used, so the manager belongs to the window that holds the
        // field.
        InputMethodManager inputManager = (InputMethodManager)GetLostPasswordActivity.getInputTel(activity).getContext().getSystemService("input_method");

        inputManager.showSoftInput(GetLostPasswordActivity.getInputTel(activity), 0);
    }
}
