/*
 * Text watcher on a lost-password form field. afterTextChanged calls refreshButtons each time the
 * text changes. beforeTextChanged and onTextChanged are empty, so only the finished edit triggers
 * work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.letv.xiaoxiaoban.activity.GetLostPasswordActivity;

public class InputTextWatcherTwo
    implements TextWatcher
{
    final GetLostPasswordActivity activity;

    public InputTextWatcherTwo(GetLostPasswordActivity activity2)
    {
        activity=activity2;
    }

    public void afterTextChanged(Editable s)
    {
        GetLostPasswordActivity.refreshButtons(activity);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
