/*
 * Toggles one sub-item on the attract/repel screen and restyles its TextView to match. The item is
 * found by using x as the index into the activity's bubble items and y as the index into that
 * item's sub-item list. After the flag flips, the activity re-evaluates its submit state.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.AttractNewRepelActivity;

public class BubbleSubItemClickListener implements View.OnClickListener {
    final AttractNewRepelActivity activity;

    public BubbleSubItemClickListener(AttractNewRepelActivity inst,  int x, int y, TextView textview) {
        this.activity = inst;
        this.x = x;
        this.y = y;
        this.textview = textview;
    }

    private final int x, y;
    private final TextView textview;

    @Override
    public void onClick(View v) {
        boolean isChecked = AttractNewRepelActivity.getBubbleItems(activity).get(x).getSubItemList().get(y).isChecked;
        AttractNewRepelActivity.getBubbleItems(activity).get(x).getSubItemList().get(y).isChecked = !isChecked;
        // Re-reads the flag after flipping it, so the styling follows the new state. A checked
        // item gets the selected spot background and pink text; an unchecked one gets the normal
        // background and ddd_text_color text.
        if (AttractNewRepelActivity.getBubbleItems(activity).get(x).getSubItemList().get(y).isChecked) {
            textview.setBackgroundResource(R.drawable.bubble_item_spot_selected);
            textview.setTextColor(activity.getResources().getColor(
                    R.color.pink));
        } else {
            textview.setBackgroundResource(R.drawable.bubble_item_spot_normal);
            textview.setTextColor(activity.getResources().getColor(
                    R.color.ddd_text_color));
        }
        // Called after every toggle, so the submit state is recomputed from the updated flags.
        AttractNewRepelActivity.refreshSubmitState(activity);
    }

}
