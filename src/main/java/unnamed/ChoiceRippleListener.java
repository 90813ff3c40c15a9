/*
 * When the search ripple animation completes, restarts the result list. It resets to page 1 and
 * marks a refresh, so the next response clears the filtered list before filling it.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.ChoiceActivity;
import com.letv.xiaoxiaoban.view.RippleView;

public class ChoiceRippleListener implements RippleView.OnRippleCompleteListener {
    final ChoiceActivity activity;

    public ChoiceRippleListener(ChoiceActivity activity) {
        this.activity = activity;
    }

    public void onComplete(RippleView rippleView) {
        ChoiceActivity.setPageNumber(activity, 1);
        activity.refreshing = true;
        ChoiceActivity.callLoadData(activity, true, false);
    }
}
