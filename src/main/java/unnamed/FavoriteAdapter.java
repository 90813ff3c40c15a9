/*
 * Backs the favorites list, where each row shows an episode's cover, album name with episode
 * number, title and play count, plus a check box used only in edit mode. Selection lives in each
 * LeFavoriteItem's isChecked flag. setSelectionMode and clearSelection change it in bulk,
 * FavoriteClickListener toggles one row, and getView redraws the box from that flag. Rows are
 * recycled through FavoriteHolder, and covers load through the shared ImageLoader set up in the
 * constructor.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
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
import com.letv.xiaoxiaoban.enums.SelectionMode;
import com.letv.xiaoxiaoban.model.LeFavoriteItem;
import com.letv.xiaoxiaoban.util.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressLint("InflateParams")
public class FavoriteAdapter extends BaseAdapter {
	/**
	 * When true, rows show their check box and accept clicks; when false, both are off.
	 */
	private boolean editMode = false;
	/**
	 * Holds the last mode given to setSelectionMode, readable directly since it is public.
	 */
	public SelectionMode selectionMode = SelectionMode.NONE;

	private BaseActivity activity;
	private LayoutInflater inflater;
	ArrayList<LeFavoriteItem> items;
	private DisplayImageOptions imageOptions;

	public FavoriteAdapter(BaseActivity act,
			ArrayList<LeFavoriteItem> items) {
		this.activity = act;
		this.items = items;

		this.inflater = LayoutInflater.from(this.activity);
		// Covers are cached in memory, decoded as RGB_565 to halve bitmap memory compared with
		// ARGB_8888, and replaced by a fallback drawable when loading fails.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnFail(2130837706)
				.cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// Initializes the shared ImageLoader singleton with debug logging, which displayImage in
		// getView relies on.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this.activity).writeDebugLogs().build();
		ImageLoader.getInstance().init(config);

	}

	/**
	 * Stores the mode and, for a non-empty list, sets every item's isChecked for SELECT_ALL or
	 * clears it for DESELECT_ALL; other modes only store the value. There is no
	 * notifyDataSetChanged here, so visible boxes change on the next redraw.
	 */
	public void setSelectionMode(SelectionMode selectionMode) {
		this.selectionMode = selectionMode;
		if (this.items != null && !this.items.isEmpty()) {
			if (this.selectionMode == SelectionMode.SELECT_ALL) {
				Iterator<LeFavoriteItem> it = items
						.iterator();
				while (it.hasNext()) {
					it.next().isChecked = true;
				}
			} else {
				if (this.selectionMode == SelectionMode.DESELECT_ALL) {
					Iterator<LeFavoriteItem> it = items
							.iterator();
					while (it.hasNext()) {
						it.next().isChecked = false;
					}
				}
			}
		}
	}

	/**
	 * Removes by equals and refreshes; items after the removed one move down one position.
	 */
	public void removeItem(LeFavoriteItem item) {
		this.items.remove(item);
		this.notifyDataSetChanged();
	}

	/**
	 * Unlike DESELECT_ALL through setSelectionMode, this also refreshes the list, and it leaves
	 * selectionMode unchanged.
	 */
	public void clearSelection() {
		Iterator<LeFavoriteItem> it = this.items.iterator();
		while (it.hasNext()) {
			it.next().isChecked = false;
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Does not refresh; rows pick up the new mode only when getView runs again, e.g. after
	 * notifyDataSetChanged.
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Content is filled only when the item and its episode are non-empty; otherwise a recycled row
	 * keeps its previous text and cover.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LeFavoriteItem item = items.get(position);
		FavoriteHolder holder;
		if (convertView == null) {
			holder = new FavoriteHolder();
			convertView = this.inflater.inflate(2130903164, null);
			holder.coverView = (ImageView) convertView
					.findViewById(2131427722);
			holder.albumTitle = (TextView) convertView
					.findViewById(R.id.album_title);
			holder.episodeTitle = (TextView) convertView
					.findViewById(R.id.title);
			holder.playCountView = (TextView) convertView
					.findViewById(R.id.play_count);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.checkBox);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.title_bar_extensible);
			convertView.setTag(holder);
		} else {
			holder = (FavoriteHolder) convertView.getTag();
		}
		holder.coverView.setScaleType(ImageView.ScaleType.FIT_XY);
		if (Tools.isNotEmpty(item) && Tools.isNotEmpty(item.episode)) {
			ImageLoader.getInstance().displayImage(item.episode.album_cover,
					holder.coverView, imageOptions);
			// Builds the album line from name and episode number, e.g. album_name Bears with sort
			// 3 gives Bears第3集.
			holder.albumTitle.setText(new StringBuilder()
					.append(item.episode.album_name).append("第")
					.append(item.episode.sort).append("集").toString());
			holder.episodeTitle.setText(item.episode.title);
			// Concatenation turns play_count into a String, so setText treats it as text whatever
			// its type.
			holder.playCountView.setText(item.episode.play_count + "");
		}
		if (this.editMode) {
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}
		// 只有编辑模式下，列表的每行才可以点击
		if (this.editMode) {
			holder.container.setClickable(true);
			// A new listener per bind ties the container to the position now shown, so a recycled
			// row toggles the right item.
			holder.container.setOnClickListener(new FavoriteClickListener(this,holder,position));
		} else {
			holder.container.setClickable(false);
		}
		// The box follows the item's isChecked flag, so selection survives recycling and bulk
		// changes appear on the next redraw.
		holder.checkBox.setChecked(this.items.get(position).isChecked);
		return convertView;
	}
}
