/*
 * Handles a tap on the message input box: it focuses the box, switches to typing mode if the hint
 * still shows the story-picking prompt, and always brings up the keyboard.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.SpeakForYouActivity;
import com.letv.xiaoxiaoban.util.Tools;

public class InputClickListener implements View.OnClickListener {
    final SpeakForYouActivity activity;

    public InputClickListener(SpeakForYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SpeakForYouActivity.getSendEditText(activity).requestFocus();
        // The mode change, cursor and selection hiding happen only while the hint contains that
        // prompt text; any other hint skips straight to the keyboard.
        if (SpeakForYouActivity.getSendEditText(activity) != null && Tools.isNotEmpty(SpeakForYouActivity.getSendEditText(activity).getHint().toString()) && SpeakForYouActivity.getSendEditText(activity).getHint().toString().contains("给宝宝选个故事")) {
            SpeakForYouActivity.setInputMode(activity, false);
            SpeakForYouActivity.getSendEditText(activity).setCursorVisible(true);
            SpeakForYouActivity.hideInputSelection(activity);
        }

        SpeakForYouActivity.showKeyboard(activity);
    }
}
