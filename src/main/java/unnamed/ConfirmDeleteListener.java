/*
 * Carries out a confirmed deletion of downloaded items. It collects the checked rows of the
 * fragment on the current pager page and joins their ids into a comma-separated string. It then
 * asks the socket service to delete them for the current user and machine, and finally removes
 * them from the adapter's list and refreshes it. The activity, pager and service all come from the
 * owning DeleteClickListener.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.SparseBooleanArray;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.activity.MyDownloadedActivity;
import com.letv.xiaoxiaoban.fragment.CompleteDownloadFragment;
import com.letv.xiaoxiaoban.model.DownloadItem;
import com.letv.xiaoxiaoban.model.LeMachine;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除确认
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener{

    final DeleteClickListener listener;

    ConfirmDeleteListener(DeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        LeUser user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
        LeMachine machine = LeXiaoXiaoBanApp.getInstance().getMachine();

        List<DownloadItem> deleteItems = new ArrayList<DownloadItem>();

        // The fragment is taken from the adapter's cache for the page now shown, so the deletion
        // acts on the visible tab.
        CompleteDownloadFragment fragment = (CompleteDownloadFragment) MyDownloadedActivity.getPagerAdapter(listener.activity)
                .getFragment(listener.activity.viewPager.getCurrentItem());

        SparseBooleanArray cked = fragment.getCheckedItems();

        int checkedSize = cked.size();
        // Only entries whose value is true are taken, because a SparseBooleanArray can also hold
        // false entries for rows that were unchecked.
        for (int count = 0; count < checkedSize; count++) {
            int pos = cked.keyAt(count);
            boolean isChecked = cked.valueAt(count);
            if (isChecked) {
                deleteItems.add(fragment.adapter.getItemAt(pos));
            }
        }

        String ids = "";
        for (int i = 0; i < deleteItems.size(); i++) {
            int id = deleteItems.get(i).id;
            // Each id is followed by a comma; ids 3 and 7 give "3,7,".
            ids = ids + id + ",";
        }

        if (Tools.isNotEmpty(ids)) {
            // The trailing comma is cut, so "3,7," becomes "3,7". With nothing checked, no id is
            // added and this step does not run.
            ids = ids.substring(0, ids.length() - 1);
        }

        // The delete command is sent only when the service exists and at least one id was
        // collected.
        if (MyDownloadedActivity.getSocketService(listener.activity) != null && Tools.isNotEmpty(ids))
            MyDownloadedActivity.getSocketService(listener.activity).sendDeleteCmd(user.id, machine.id, ids);

        // The local list is updated whether or not the command was sent.
        fragment.adapter.getItems().removeAll(deleteItems);
        fragment.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
