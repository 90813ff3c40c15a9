/*
 * Binds LeHotDynamicItem entries to rows that show a cover, a name, a date, a play count and a
 * like count, and adds a per-row checkbox in edit mode. getView inflates each position once and
 * keeps that view in viewCache, then rebinds visibility, text and the checkbox from the item on
 * every call. Checked state lives in each item's isChecked field. setSelectionMode and deselectAll
 * set it in bulk, and HotDynamicClickListener flips it for one row while editMode is true.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.BaseActivity;
import com.letv.xiaoxiaoban.enums.MediaState;
import com.letv.xiaoxiaoban.enums.SelectionMode;
import com.letv.xiaoxiaoban.model.LeHotDynamicItem;
import com.letv.xiaoxiaoban.util.FileUtils;
import com.letv.xiaoxiaoban.util.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class HotDynamicAdapter extends BaseAdapter implements View.OnClickListener {

    private BaseActivity activity;
    private LayoutInflater inflater;

    ArrayList<LeHotDynamicItem> items;

    private MediaState downloadState = MediaState.NotDownload;
    /**
     * Rows are kept by position and convertView is not used, so each position keeps its own view
     * object. Nothing here clears the cache when items are removed.
     */
    private SparseArray<View> viewCache = new SparseArray<View>();
    /**
     * Failed loads show the small launcher icon. RGB_565 uses 2 bytes per pixel against 4 for
     * ARGB_8888, which halves memory for the in-memory cover cache.
     */
    private DisplayImageOptions imageOptions;

    /**
     * Package-private because HotDynamicClickListener reads it. It switches getView between the
     * checkbox layout and the date layout.
     */
    boolean editMode = false;
    public SelectionMode selectionMode = SelectionMode.NONE;

    private FileUtils fileUtils;

    public HotDynamicAdapter(BaseActivity activity, ArrayList<LeHotDynamicItem> items, String cacheDir) {
        this.activity = activity;
        this.items = items;

        this.inflater = LayoutInflater.from(this.activity);

        this.imageOptions = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.ic_launcher_small)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.activity)
                .writeDebugLogs()
                .build();

        // ImageLoader is a process-wide singleton, so every user of getInstance() shares this
        // configuration.
        ImageLoader.getInstance().init(config);

        fileUtils = new FileUtils();
    }

    public void removeItem(LeHotDynamicItem item) {
        // ArrayList.remove(Object) matches by equals. notifyDataSetChanged then rebinds the
        // remaining rows.
        items.remove(item);
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setSelectionMode(SelectionMode selectionMode) {
        this.selectionMode = selectionMode;

        // The mode is stored even for a null or empty list. Only SELECT_ALL and DESELECT_ALL touch
        // the items, and no refresh is requested here, so checkboxes change on the next getView.
        if (items == null || items.isEmpty()) return;

        if (this.selectionMode == SelectionMode.SELECT_ALL) {
            for (LeHotDynamicItem item : items) {
                item.isChecked = true;
            }
        } else if (this.selectionMode == SelectionMode.DESELECT_ALL) {
            for (LeHotDynamicItem item : items) {
                item.isChecked = false;
            }
        }
    }

    public void deselectAll() {
        // Unlike setSelectionMode there is no null check, so items must be non-null. Every flag is
        // cleared and the list refreshes at once.
        for (LeHotDynamicItem item : items) {
            item.isChecked = false;
        }

        notifyDataSetChanged();
    }

    public ArrayList<LeHotDynamicItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null instead of throwing. Negative positions still
        // reach ArrayList.get.
        return position >= getCount() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotDynamicViewHolder holder;

        final LeHotDynamicItem media = items.get(position);

        View v;
        // A cached view brings its holder back from the tag. Otherwise a view is inflated without
        // a parent and stored under this position.
        v = viewCache.get(position);
        if (v == null) {
            v = inflater.inflate(R.layout.book_list_item_vertical, null);

            holder = new HotDynamicViewHolder();
            holder.cover = (ImageView) v.findViewById(R.id.coverView);
            holder.name = (TextView) v.findViewById(R.id.nameTextView);
            holder.date = (TextView) v.findViewById(R.id.dateTextView);
            holder.checkBox = (CheckBox) v.findViewById(R.id.selectCheckBox);
            holder.container = (RelativeLayout) v.findViewById(R.id.titleContainer);
            holder.playCount = (TextView) v.findViewById(R.id.playCountView);
            holder.likeCount = (TextView) v.findViewById(R.id.likeCountView);

            v.setTag(holder);

            viewCache.put(position, v);
        } else {
            holder = (HotDynamicViewHolder) v.getTag();
        }

        // Edit mode shows the checkbox, hides the date and allows the name 10 ems. Normal mode
        // does the reverse with 5 ems. Both end long names with an ellipsis.
        if (editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.date.setVisibility(View.GONE);
            holder.name.setMaxEms(10);
            holder.name.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.date.setVisibility(View.VISIBLE);
            holder.name.setMaxEms(5);
            holder.name.setEllipsize(TextUtils.TruncateAt.END);
        }

        // The container's tag carries the position so the listener can find the item. A new
        // listener is attached on every bind.
        HotDynamicClickListener listener = new HotDynamicClickListener(this, holder);
        holder.container.setTag(Integer.valueOf(position));
        holder.container.setOnClickListener(listener);

        // Restores the checkbox from the model, so the row reflects bulk selection and earlier
        // taps.
        holder.checkBox.setChecked(items.get(position).isChecked);

        if (Tools.isNotEmpty(media)) {
            // Keeps the part of updated_at before the first space. A value with no space is shown
            // whole.
            holder.date.setText(media.updated_at.split(" ")[0]);
            holder.name.setText(media.dub_name);
            holder.playCount.setText("" + media.play_count);
            holder.likeCount.setText("" + media.like);

            ImageLoader.getInstance().displayImage(media.dub_cover, holder.cover, imageOptions);
        }

        return v;
    }

    @Override
    public void onClick(View v) {

    }

}
