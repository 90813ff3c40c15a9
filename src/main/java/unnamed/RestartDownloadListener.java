/*
 * Retry handler for a failed download row: it sends a start command, sets the item back to
 * INITIALIZE and redraws, so the row shows its waiting state.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.model.DownloadItem;

class RestartDownloadListener implements View.OnClickListener {

  final DownloadListAdapter adapter;
  private final DownloadItem item;

  RestartDownloadListener(DownloadListAdapter adapter, DownloadItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    adapter.sendDownloadCommand(item, "start");
    item.downloadstate = "INITIALIZE";
    adapter.notifyDataSetChanged();
  }
}
