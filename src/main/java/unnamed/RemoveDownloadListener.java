/*
 * Click handler for an active download's delete button: it sends a cancel command for the item,
 * then drops the row at the position captured at bind time if that index still exists.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.model.DownloadItem;

class RemoveDownloadListener implements View.OnClickListener {

  final DownloadListAdapter adapter;
  private final DownloadItem item;
  private final int  position;

  RemoveDownloadListener(DownloadListAdapter adapter, DownloadItem item, int pos) {
    this.adapter = adapter;
    this.item = item;
    this.position = pos;
  }

  @Override
  public void onClick(View view) {
    adapter.sendDownloadCommand(item, "cancel");
    if(position < adapter.items.size()) {
      adapter.items.remove(position);
      adapter.notifyDataSetChanged();
    }
  }
}
