/*
 * Holds the views of one download row so DownloadListAdapter can rebind a recycled row without
 * calling findViewById again; the adapter fills these fields right after inflating and keeps the
 * holder in the row's tag.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.xiaoxiaoban.fragment.CompleteDownloadFragment;
import com.letv.xiaoxiaoban.task.BaseViewHolder;

public class DownloadViewHolder extends BaseViewHolder
{
  final CompleteDownloadFragment fragment;
  public TextView   titleView;
  public TextView   authorView;
  public TextView   statusView;
  public TextView   percentView;
  public ProgressBar progressBar;
  public TextView actionView;
  public CheckBox selectBox;
  public View extraView;

  DownloadViewHolder(CompleteDownloadFragment fragment) {
    this.fragment = fragment;
  }
}
