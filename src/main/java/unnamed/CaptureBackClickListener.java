/*
 * Back handler for the capture screen. It finishes the activity, then sets the
 * back-left-in/back-right-out transition, which takes effect because it directly follows finish().
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.CaptureActivity;

public class CaptureBackClickListener implements View.OnClickListener {
    final CaptureActivity activity;

    public CaptureBackClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.back_left_in,
                R.anim.back_right_out);
    }
}
