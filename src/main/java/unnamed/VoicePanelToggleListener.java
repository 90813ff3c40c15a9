/*
 * Switches the dub screen between browse and edit mode on each click, using the bottom panel's
 * visibility as the current state. Entering shows the panel, sets the adapter's edit mode and
 * relabels the action button as done; leaving reverses all three. Unlike the message screen's
 * toggle, nothing is unselected on exit.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.MyVoiceActivity;

/**
 * 面板显示切换监听。
 */
public class VoicePanelToggleListener implements View.OnClickListener {
    final MyVoiceActivity activity;

    public VoicePanelToggleListener(MyVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (MyVoiceActivity.getBottomLayout(activity).isShown()) {
            MyVoiceActivity.getBottomLayout(activity).setVisibility(View.GONE);
            MyVoiceActivity.getAdapter(activity).setEditMode(false);
            MyVoiceActivity.getAdapter(activity).notifyDataSetChanged();
            activity.getActionButton().setBackgroundResource(R.drawable.ic_action_edit);
            activity.getActionButton().setText(R.string.edit);
        } else {
            MyVoiceActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
            MyVoiceActivity.getAdapter(activity).setEditMode(true);
            MyVoiceActivity.getAdapter(activity).notifyDataSetChanged();
            activity.getActionButton().setBackgroundResource(R.drawable.btn_back);
            activity.getActionButton().setText(R.string.done);
        }
    }
}
