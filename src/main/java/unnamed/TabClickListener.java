package unnamed;

import android.view.View;
import android.widget.TextView;

import com.letv.xiaoxiaoban.activity.SpeakForYouActivity;

/**
 * Makes the tapped tab the current one and has the activity redraw its tab views.
 */
public class TabClickListener implements View.OnClickListener {
    final SpeakForYouActivity activity;

    private final TextView tabView;

    public TabClickListener(SpeakForYouActivity activity, TextView tabView) {
        this.activity = activity;
        this.tabView = tabView;
    }

    @Override
    public void onClick(View v) {
        // The tab's view id is used as the tag, so each tab's view needs its own id.
        SpeakForYouActivity.setCurrentTag(activity, tabView.getId());
        SpeakForYouActivity.refreshTagViews(activity);
    }
}
