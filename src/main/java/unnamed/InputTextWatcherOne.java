/*
 * Text watcher for one field of the lost-password form. After every edit it calls
 * GetLostPasswordActivity.refreshButtons, so the buttons follow the current text. The
 * before-change and on-change callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.letv.xiaoxiaoban.activity.GetLostPasswordActivity;

public class InputTextWatcherOne
    implements TextWatcher
{
    final GetLostPasswordActivity activity;

    public InputTextWatcherOne(GetLostPasswordActivity activity2)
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
