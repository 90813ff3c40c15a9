/*
 * On gaining focus, the input box gets the write-a-story hint and a visible cursor, the input
 * selection is hidden and the keyboard is shown. On losing focus, the keyboard is hidden.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.SpeakForYouActivity;

public class InputFocusListener implements View.OnFocusChangeListener {
    final SpeakForYouActivity activity;

    public InputFocusListener(SpeakForYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The hint comes from the speak_you_write_story string resource, replacing whatever
            // hint was set before.
            SpeakForYouActivity.getSendEditText(activity).setHint(
                    activity.getResources().getString(R.string.speak_you_write_story));
            SpeakForYouActivity.getSendEditText(activity).setCursorVisible(true);
            SpeakForYouActivity.hideInputSelection(activity);

            SpeakForYouActivity.showKeyboard(activity);
        } else {
            SpeakForYouActivity.hideKeyboard(activity);
        }
    }
}
