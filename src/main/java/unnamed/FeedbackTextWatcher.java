/*
 * Recolours the feedback screen's action button whenever the text changes. It judges emptiness
 * after removing spaces, in the same way the submit check does.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.letv.xiaoxiaoban.activity.SettingFeedbackActivity;
import com.letv.xiaoxiaoban.util.Tools;

public class FeedbackTextWatcher implements TextWatcher {
    final SettingFeedbackActivity activity;

    public FeedbackTextWatcher(SettingFeedbackActivity feedbackActivity) {
        activity = feedbackActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // both read on the orange title bar: dark brown while empty, white with text to send
        if (Tools.isEmpty(editable.toString().replaceAll(" ", "")))
            activity.actionButton.setTextColor(-10665929);
        else
            activity.actionButton.setTextColor(-1);
    }

    /**
     * The other two callbacks stay empty because only the final text matters here.
     */
    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
