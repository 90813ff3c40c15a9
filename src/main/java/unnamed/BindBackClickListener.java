/*
 * Back-button handler for the bind screen that closes the activity with a custom exit animation.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.BindDeviceActivity;

public class BindBackClickListener implements View.OnClickListener {
    final BindDeviceActivity activity;

    public BindBackClickListener(BindDeviceActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
        // overridePendingTransition is called right after finish() so the left-in/right-out
        // animation replaces the default one for this exit.
        activity.overridePendingTransition(R.anim.present_left_in,
                R.anim.present_right_out);
    }
}
