/*
 * List adapter for the download screen: each DownloadItem becomes a row whose status, action
 * button, progress and thumbnail depend on the item's downloadstate and on the fragment's live
 * progress record. Start and cancel commands go to the fragment's socket service through
 * sendDownloadCommand, which the row click listeners call before they change items. A checkbox per
 * row, shown only in selectable mode, records checked positions in checkedItems through
 * CheckChangeListener. getView can move an item to DOWNLOADING, FINISHED or FAILED while drawing
 * it, so rendering also updates the model.
 */
package unnamed;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.enums.SelectionMode;
import com.letv.xiaoxiaoban.fragment.CompleteDownloadFragment;
import com.letv.xiaoxiaoban.model.AlbumItem;
import com.letv.xiaoxiaoban.model.DownloadItem;
import com.letv.xiaoxiaoban.model.LeMachine;
import com.letv.xiaoxiaoban.model.LeUser;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.List;

public class DownloadListAdapter extends ArrayAdapter {

  final CompleteDownloadFragment fragment;
  /**
   * When true, every row shows its checkbox.
   */
  public  boolean selectable       = false;
  /**
   * Only SELECT_ALL and DESELECT_ALL change checkboxes during getView; any other value leaves them
   * as the user set them.
   */
  public  SelectionMode selectionMode   = SelectionMode.NONE;
  /**
   * The same list reference is passed to the superclass, so both sides see the same removals.
   */
  public  List<DownloadItem> items;
  /**
   * Maps row position to checked; unchecked positions are deleted rather than stored as false.
   */
  SparseBooleanArray checkedItems;

  @Override
  public Object getItem(int position) {
    return getItemAt(position);
  }

  @Override
  public void remove(Object item) {
    removeItem((DownloadItem)item);
  }

  public DownloadListAdapter(CompleteDownloadFragment fragment, Context context, int textViewResourceId, List objects) {
    super(fragment.getActivity(), textViewResourceId, objects);
    this.fragment = fragment;
    this.items = objects;
    checkedItems = new SparseBooleanArray();
  }

  public void removeItem(DownloadItem item) {
    this.items.remove(item);
    this.notifyDataSetChanged();
  }

  public SparseBooleanArray getCheckedItems() {
    return checkedItems;
  }

  public List<DownloadItem> getItems() {
    return items;
  }

  @Override
  public int getCount() {
    return this.items.size();
  }

  public DownloadItem getItemAt(int position) {
    return this.items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * Copies id, url, name, title and picture into a new AlbumItem and sends it with cmd, labelled
   * cartoon for story type 0 and radio otherwise. Nothing is sent while the socket service is
   * null; the user and machine come from the application singleton.
   */
  final void sendDownloadCommand(DownloadItem item, String cmd) {
    LeUser user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
    LeMachine machine = LeXiaoXiaoBanApp.getInstance().getMachine();
    AlbumItem albumItem = new AlbumItem();
    albumItem.id = item.id;
    albumItem.url = item.url;
    albumItem.album_name = item.name;
    albumItem.title = item.title;
    albumItem.album_cover = item.pic;
    if(CompleteDownloadFragment.getSocketService(fragment) != null) {
      if(CompleteDownloadFragment.getStoryType(fragment) == 0)
        CompleteDownloadFragment.getSocketService(fragment).sendDownloadCmd(user.id, machine.id, albumItem, "cartoon", cmd);
      else
        CompleteDownloadFragment.getSocketService(fragment).sendDownloadCmd(user.id, machine.id, albumItem, "radio", cmd);
    }
  }

  /**
   * Switches a row to its finished look: play icon and action label shown, and progress bar,
   * percent and extra button hidden. It then calls notifyDataSetChanged, so each call from getView
   * requests another pass over the list.
   */
  private void showFinished(DownloadViewHolder holder) {
    holder.statusView.setTextColor(0xFF2BACFC);
    holder.statusView.setText("下载完成");
    Drawable image = fragment.getResources().getDrawable(R.drawable.large_ic_play);
    holder.actionView.setCompoundDrawablesWithIntrinsicBounds(null, image, null, null);
    holder.actionView.setText("下载完成");
    holder.actionView.setVisibility(View.VISIBLE);
    holder.percentView.setVisibility(View.GONE);
    holder.progressBar.setVisibility(View.GONE);
    holder.extraView.setVisibility(View.GONE);
    this.notifyDataSetChanged();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    DownloadViewHolder holder;
    // Views and the holder are built only for new rows; recycled rows reuse the holder from the
    // view's tag, so Position keeps the position the row was inflated for.
    if (view == null) {
      LayoutInflater vi = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      view = vi.inflate(R.layout.download_item, parent, false);

      holder = new DownloadViewHolder(fragment);
      holder.titleView = (TextView) view.findViewById(R.id.tv_download_title);
      holder.Thumbnail = (ImageView) view.findViewById(R.id.iv_download_thumbnail);
      holder.Thumbnail2 = (ImageView) view.findViewById(R.id.iv_download_thumbnail2);
      holder.statusView = (TextView) view.findViewById(R.id.tv_detail);
      holder.percentView = (TextView) view.findViewById(R.id.tv_download_percent);
      holder.progressBar = (ProgressBar) view.findViewById(R.id.pb_download);
      holder.authorView = (TextView) view.findViewById(R.id.tv_author);
      holder.actionView = (TextView) view.findViewById(R.id.tv_download_finished);
      holder.extraView =  view.findViewById(R.id.fl_button);
      holder.selectBox = (CheckBox) view.findViewById(R.id.cb_select);
      holder.Position = position;
      holder.selectBox.setOnCheckedChangeListener(new CheckChangeListener(this));
      view.setTag(holder);
    } else
      holder = (DownloadViewHolder)view.getTag();
    // Set on every bind and before setChecked further down, because a checked change can fire
    // CheckChangeListener, which reads this tag.
    holder.selectBox.setTag(position);
    holder.progressBar.setMax(100);
    if(CompleteDownloadFragment.getStoryType(fragment) == 0) {
      holder.Thumbnail.setVisibility(View.VISIBLE);
      holder.Thumbnail2.setVisibility(View.GONE);
    } else {
      holder.Thumbnail.setVisibility(View.GONE);
      holder.Thumbnail2.setVisibility(View.VISIBLE);
    }
    // A recycled row may still carry a failed row's tint.
    holder.Thumbnail.clearColorFilter();
    holder.Thumbnail2.clearColorFilter();
    // An exception while binding the item is printed and swallowed, so the row is still returned
    // with the checkbox handling below applied.
    try {
      DownloadItem item = this.items.get(position);
      holder.titleView.setText(item.name);
      holder.authorView.setText(item.title);
      // A live record for this item with progress above 0 promotes the item to DOWNLOADING unless
      // it is FINISHED or FAILED or the record's state is 3 or 5; for example, a matching rsid
      // with progress 40 and state 1 turns an INITIALIZE item into DOWNLOADING.
      if(CompleteDownloadFragment.getDownloadProgress(fragment) != null && CompleteDownloadFragment.getDownloadProgress(fragment).rsid == item.id && CompleteDownloadFragment.getDownloadProgress(fragment).progress > 0) {
        if (!item.downloadstate.contains("FINISHED") && !item.downloadstate.contains("FAILED") &&
                CompleteDownloadFragment.getDownloadProgress(fragment).state != 3 && CompleteDownloadFragment.getDownloadProgress(fragment).state != 5)
          item.downloadstate = "DOWNLOADING";
      }
      // When CompleteDownloadFragment.isFinished is true, every row shows only its dtime formatted
      // by the fragment's date format, in grey, with action, percent and progress hidden.
      if(CompleteDownloadFragment.isFinished(fragment)) {
        Date date = new Date(item.dtime);
        holder.statusView.setText("下载时间: " + CompleteDownloadFragment.getDateFormat(fragment).format(date));
        holder.statusView.setTextColor(0xFFB2B2B2);
        holder.actionView.setVisibility(View.GONE);
        holder.percentView.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
      } else {
        holder.statusView.setTextColor(fragment.getResources().getColor(R.color.main_text_color));
        // A state that matches no case leaves the action, progress and listeners as the recycled
        // view last had them.
        switch (item.downloadstate) {
          case "FINISHED": {
            // Clears the listener left from the row's earlier use, so tapping a finished row's
            // action does nothing.
            holder.actionView.setOnClickListener(null);
            showFinished(holder);
            break;
          }
          case "FAILED": {
            holder.statusView.setText("下载失败");
            Drawable image = fragment.getResources().getDrawable(R.drawable.ic_download_restart);
            holder.actionView.setCompoundDrawablesWithIntrinsicBounds(null, image, null, null);
            holder.actionView.setText("重新下载");
            holder.actionView.setVisibility(View.VISIBLE);
            holder.actionView.setOnClickListener(new RestartDownloadListener(this, item));
            holder.percentView.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            if(CompleteDownloadFragment.getStoryType(fragment) == 0) {
              // Greys the visible thumbnail with the fragment's colorMatrix; the clearColorFilter
              // calls above remove the tint when the view is reused.
              holder.Thumbnail.setColorFilter(new ColorMatrixColorFilter(fragment.colorMatrix));
            } else {
              holder.Thumbnail2.setColorFilter(new ColorMatrixColorFilter(fragment.colorMatrix));
            }
            break;
          }
          case "INITIALIZE": {
            holder.statusView.setTextColor(0xFF888888);
            holder.statusView.setText("等待中");
            Drawable image = fragment.getResources().getDrawable(R.drawable.large_ic_delete);
            holder.actionView.setCompoundDrawablesWithIntrinsicBounds(null, image, null, null);
            holder.progressBar.setVisibility(View.GONE);
            holder.percentView.setVisibility(View.GONE);
            holder.actionView.setText("删除下载");
            holder.actionView.setVisibility(View.VISIBLE);
            // The bind-time position is captured so the listener can remove this row after
            // cancelling.
            holder.actionView.setOnClickListener(new CancelWaitingDownloadListener(this, item, position));
            break;
          }
          case "DOWNLOADING": {
            holder.statusView.setTextColor(0xFF2BACFC);
            holder.statusView.setText("下载中");
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.percentView.setVisibility(View.VISIBLE);
            Drawable image = fragment.getResources().getDrawable(R.drawable.large_ic_delete);
            holder.actionView.setCompoundDrawablesWithIntrinsicBounds(null, image, null, null);
            holder.actionView.setText("删除下载");
            holder.actionView.setVisibility(View.VISIBLE);
            // Progress comes from the live record when it refers to this item, and otherwise from
            // the item's stored progress. Live state 5 marks the item FAILED and redraws;
            // otherwise 98 or more counts as finished, so 98% switches the row straight to the
            // finished look.
            if(CompleteDownloadFragment.getDownloadProgress(fragment) != null) {
              if(CompleteDownloadFragment.getDownloadProgress(fragment).rsid == item.id) {
                if(CompleteDownloadFragment.getDownloadProgress(fragment).state == 5) {
                  item.downloadstate = "FAILED";
                  this.notifyDataSetChanged();
                } else {
                  holder.percentView.setText(CompleteDownloadFragment.getDownloadProgress(fragment).progress + "%");
                  holder.progressBar.setProgress(CompleteDownloadFragment.getDownloadProgress(fragment).progress);
                  if(CompleteDownloadFragment.getDownloadProgress(fragment).progress >= 98) {
                    item.downloadstate = "FINISHED";
                    showFinished(holder);
                  }
                }
              } else {
                holder.percentView.setText(item.progress + "%");
                holder.progressBar.setProgress(item.progress);
                if(item.progress >= 98) {
                  item.downloadstate = "FINISHED";
                  showFinished(holder);
                }
              }
            } else {
              holder.percentView.setText(item.progress + "%");
              holder.progressBar.setProgress(item.progress);
              if(item.progress >= 98) {
                item.downloadstate = "FINISHED";
                showFinished(holder);
              }
            }
            // Attached last, so it also applies when the row has just switched to the finished
            // look.
            holder.actionView.setOnClickListener(new RemoveDownloadListener(this, item, position));
            break;
          }
        }
      }
      if(CompleteDownloadFragment.getStoryType(fragment) == 0) {
        holder.Thumbnail.setTag(position);
        Picasso.with(fragment.getActivity()).load(item.pic).into(holder.Thumbnail);
      } else {
        holder.Thumbnail2.setTag(position);
        Picasso.with(fragment.getActivity()).load(item.pic).into(holder.Thumbnail2);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // With SELECT_ALL or DESELECT_ALL active, each bound row forces its checkbox and rewrites all
    // of checkedItems, so the mode overrides single clicks until it changes.
    if(selectable) {
      holder.selectBox.setVisibility(View.VISIBLE);
      if(selectionMode == SelectionMode.SELECT_ALL) {
        holder.selectBox.setChecked(true);
        setAllChecked(true);
      } else if(selectionMode == SelectionMode.DESELECT_ALL) {
        holder.selectBox.setChecked(false);
        setAllChecked(false);
      }
    } else
      holder.selectBox.setVisibility(View.GONE);
    return view;
  }

  /**
   * Marks or clears positions 0 to getCount() - 1; clearing deletes entries, as
   * CheckChangeListener does.
   */
  private void setAllChecked(boolean checked) {
    if(checkedItems != null) {
      for (int i = 0, size = getCount(); i < size; i++) {
        if (checked)
          checkedItems.put(i, checked);
        else
          checkedItems.delete(i);
      }
    }
  }

  public void setSelectable(boolean selectable) {
    this.selectable = selectable;
    this.notifyDataSetChanged();
  }

  public void setSelectionMode(SelectionMode selectionMode) {
    // The redraw applies the new mode to the visible rows, which in turn rewrites checkedItems.
    this.selectionMode = selectionMode;
    this.notifyDataSetChanged();
  }
}
