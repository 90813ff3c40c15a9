/*
 * Item-click handler for the completed-downloads list. It ignores taps while the fragment's
 * adapter is in selection mode. Once the fragment reports finished, it runs a task for the tapped
 * item's id, labelled cartoon or radio by the fragment's story type.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.letv.xiaoxiaoban.fragment.CompleteDownloadFragment;
import com.letv.xiaoxiaoban.model.DownloadItem;

import java.util.List;

public class DownloadItemClickListener implements AdapterView.OnItemClickListener {

    final CompleteDownloadFragment fragment;

    public DownloadItemClickListener(CompleteDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
        // A null adapter also makes the tap a no-op.
        if (fragment.adapter != null && !fragment.adapter.selectable) {
            List<DownloadItem> target = fragment.adapter.items;
            if (CompleteDownloadFragment.isFinished(fragment) && target != null) {
                // The tapped index is used directly as an index into the item list.
                DownloadItem temp = target.get(index);
                // Story type 0 picks "cartoon"; any other value picks "radio".
                if (CompleteDownloadFragment.getStoryType(fragment) == 0) {
                    // cartoon
                    CompleteDownloadFragment.runTaskFor(fragment, temp.id, "cartoon");
                } else {
                    // radio
                    CompleteDownloadFragment.runTaskFor(fragment, temp.id, "radio");
                }
            }
        }
    }
}
