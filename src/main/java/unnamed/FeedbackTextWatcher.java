package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.letv.xiaoxiaoban.activity.SettingFeedbackActivity;
import com.letv.xiaoxiaoban.util.Tools;

public class FeedbackTextWatcher implements TextWatcher {
    final SettingFeedbackActivity activity;

    public FeedbackTextWatcher(SettingFeedbackActivity paramSettingFeedbackActivity) {
        activity = paramSettingFeedbackActivity;
    }

    @Override
    public void afterTextChanged(Editable paramEditable) {
        // both read on the orange title bar: dark brown while empty, white with text to send
        if (Tools.isEmpty(paramEditable.toString().replaceAll(" ", "")))
            activity.actionButton.setTextColor(-10665929);
        else
            activity.actionButton.setTextColor(-1);
    }

    @Override
    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    @Override
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }
}
