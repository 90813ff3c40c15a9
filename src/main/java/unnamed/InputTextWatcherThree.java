/*
 * Text watcher that makes GetLostPasswordActivity refresh its buttons after each change to the
 * watched field. The other two TextWatcher callbacks are left empty, so only the final text
 * counts.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.letv.xiaoxiaoban.activity.GetLostPasswordActivity;

public class InputTextWatcherThree
    implements TextWatcher
{
    final GetLostPasswordActivity activity;

    public InputTextWatcherThree(GetLostPasswordActivity activity2)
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
