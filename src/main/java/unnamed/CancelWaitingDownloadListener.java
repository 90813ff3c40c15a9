/*
 * Click handler for a waiting download's delete button: it sends a cancel command for the item,
 * then removes the row at its bind-time position if that index is still inside the list.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.model.DownloadItem;

class CancelWaitingDownloadListener implements View.OnClickListener {

  final DownloadListAdapter adapter;
  private final DownloadItem item;
  private final int  position;

  CancelWaitingDownloadListener(DownloadListAdapter adapter, DownloadItem item, int pos) {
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
