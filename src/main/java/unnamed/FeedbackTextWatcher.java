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
        if (Tools.isEmpty(paramEditable.toString().replaceAll(" ", "")))
            activity.actionButton.setTextColor(-8027244);
        else
            activity.actionButton.setTextColor(-958174);
    }

    @Override
    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    @Override
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }
}
