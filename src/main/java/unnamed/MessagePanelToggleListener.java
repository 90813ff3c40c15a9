/*
 * Toggles the message screen between normal and edit mode on each click, using the bottom panel's
 * visibility as the current state. Entering edit mode shows the panel, puts the adapter in edit
 * mode and relabels the action button as done; leaving it hides the panel, clears select-all and
 * every message's read flag, and restores the edit label.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.MyMessageActivity;
import com.letv.xiaoxiaoban.model.LeSysMessage;

import java.util.List;

/**
 * 面板显示切换监听。
 */
public class MessagePanelToggleListener implements View.OnClickListener {
    final MyMessageActivity activity;

    public MessagePanelToggleListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (MyMessageActivity.getBottomLayout(activity).isShown()) {
            MyMessageActivity.getMessageAdapter(activity).setSelectAll(false);
            MyMessageActivity.getBottomLayout(activity).setVisibility(View.GONE);
            // The null and empty checks skip the loop before any messages have loaded; the flags
            // are cleared before notifyDataSetChanged so the redraw sees them.
            if (MyMessageActivity.getMessages(activity) != null && !MyMessageActivity.getMessages(activity).isEmpty()) {
                for (LeSysMessage message : MyMessageActivity.getMessages(activity)) {
                    message.setRead(false);
                }
            }
            MyMessageActivity.getMessageAdapter(activity).setEditMode(false);
            MyMessageActivity.getMessageAdapter(activity).notifyDataSetChanged();
            activity.getActionButton().setBackgroundResource(R.drawable.ic_action_edit);
            activity.getActionButton().setText(R.string.edit);
        } else {
            MyMessageActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
            MyMessageActivity.getMessageAdapter(activity).setEditMode(true);
            MyMessageActivity.getMessageAdapter(activity).notifyDataSetChanged();
            activity.getActionButton().setBackgroundResource(R.drawable.btn_back);
            activity.getActionButton().setText(R.string.done);
        }
    }
}
