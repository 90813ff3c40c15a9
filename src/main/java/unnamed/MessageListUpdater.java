/*
 * Rebinds the message list view after a fetch: it hides the loading dialog and wraps the
 * activity's current messages in a new SysMessageAdapter. The first run, when the activity has no
 * adapter yet, also attaches the empty view, so an empty result shows that view instead of a blank
 * list.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.MyMessageActivity;
import com.letv.xiaoxiaoban.model.LeSysMessage;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.ArrayList;
import rx.functions.Action0;

/**
 * 消息列表更新执行者。
 */
public class MessageListUpdater implements Action0 {
    /**
     * Builds the list adapter on the first run, then rebuilds it over the latest messages.
     */
    final MyMessageActivity activity;

    public MessageListUpdater(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        activity.dismissLoadingDialog();
        if (MyMessageActivity.getMessageAdapter(activity) == null) {
            // When Tools.isEmpty reports the messages empty, the adapter gets a new empty
            // ArrayList instead; otherwise the list is cast to ArrayList, which throws
            // ClassCastException if the activity holds another List type.
            if (Tools.isEmpty(MyMessageActivity.getMessages(activity))) {
                MyMessageActivity.setMessageAdapter(activity, new SysMessageAdapter(activity, new ArrayList<LeSysMessage>()));
            } else {
                MyMessageActivity.setMessageAdapter(activity, new SysMessageAdapter(activity, (ArrayList<LeSysMessage>) MyMessageActivity.getMessages(activity)));
            }
            MyMessageActivity.getListView(activity).setAdapter(MyMessageActivity.getMessageAdapter(activity));
            MyMessageActivity.getListView(activity).setEmptyView(MyMessageActivity.getEmptyView(activity));
        } else {
            // Later runs build a new adapter over the latest message list, then redraw.
            MyMessageActivity.setMessageAdapter(activity, new SysMessageAdapter(activity, Tools.isEmpty(MyMessageActivity.getMessages(activity)) ? new ArrayList<LeSysMessage>() : (ArrayList<LeSysMessage>) MyMessageActivity.getMessages(activity)));
            MyMessageActivity.getListView(activity).setAdapter(MyMessageActivity.getMessageAdapter(activity));
            MyMessageActivity.getMessageAdapter(activity).notifyDataSetChanged();
        }
    }
}
