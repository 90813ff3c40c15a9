/*
 * Hides the input selection when any row of the list is tapped, whatever its position or id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.letv.xiaoxiaoban.activity.SpeakForYouActivity;

public class SpeakItemClickListener implements AdapterView.OnItemClickListener {
    final SpeakForYouActivity activity;

    public SpeakItemClickListener(SpeakForYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        SpeakForYouActivity.hideInputSelection(activity);
    }
}
