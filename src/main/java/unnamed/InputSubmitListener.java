/*
 * Sends the typed text when the keyboard's Send action fires. It adds a history record first and
 * then uploads the text, sharing one SendTask between both calls.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.letv.xiaoxiaoban.activity.SpeakForYouActivity;
import com.letv.xiaoxiaoban.util.Tools;

public class InputSubmitListener implements TextView.OnEditorActionListener {
    final SpeakForYouActivity activity;

    public InputSubmitListener(SpeakForYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only IME_ACTION_SEND is handled; any other action returns false so the default handling
        // still runs.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            //compose message
            String content = SpeakForYouActivity.getSendEditText(activity).getText().toString();
            // Empty text creates no record and no upload, but the action is still reported as
            // handled.
            if (Tools.isNotEmpty(content)) {
                SendTask message = new SendTask(content);
                // The record is added before the upload starts, so it is already in the list when
                // the upload updates it.
                SpeakForYouActivity.addRecord(activity, message);
                SpeakForYouActivity.uploadRecord(activity, content, message);
            }

            handled = true;
        }
        return handled;
    }
}
