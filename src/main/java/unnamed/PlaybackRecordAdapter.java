/*
 * Backs the playback history list, showing each record's cover and a title chosen by its catalog.
 * Instead of the recycled convertView, it keeps its own SparseArray of inflated rows keyed by
 * position, so each position is inflated once and then reused. Covers load through the shared
 * ImageLoader, which the constructor initializes with the same memory-cached RGB_565 options as
 * FavoriteAdapter.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.BaseActivity;
import com.letv.xiaoxiaoban.model.LePlaybackRecordItem;
import com.letv.xiaoxiaoban.util.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class PlaybackRecordAdapter extends BaseAdapter {
	private BaseActivity activity;
	private LayoutInflater inflater;

	private ArrayList<LePlaybackRecordItem> items;
	/**
	 * Gains one entry for each distinct position shown and is not cleared anywhere in this class,
	 * so each row view stays in memory as long as the adapter does.
	 */
	private SparseArray<View> viewCache = new SparseArray<View>();
	DisplayImageOptions displayOptions;

	public PlaybackRecordAdapter(BaseActivity act,
			ArrayList<LePlaybackRecordItem> items, String cacheFolder) {
		this.activity = act;
		this.items = items;

		this.inflater = LayoutInflater.from(this.activity);
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnFail(2130837706)
				.cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				activity).writeDebugLogs().build();
		ImageLoader.getInstance().init(config);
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LePlaybackRecordItem item = items.get(position);
		// The row comes from viewCache, not the list's convertView; a cached row is refilled from
		// the current item on every call.
		View v = viewCache.get(position);
		PlaybackRecordHolder holder;
		if (v == null) {
			holder = new PlaybackRecordHolder();
			v = this.inflater.inflate(2130903180, null);
			holder.coverView = (ImageView) v.findViewById(R.id.cover_img);
			holder.titleView = (TextView) v.findViewById(2131427425);
			v.setTag(holder);
			viewCache.put(position, v);
		} else {
			holder = (PlaybackRecordHolder) v.getTag();
		}

		if (Tools.isNotEmpty(item)) {
			// cartoon and radio items show the album name instead of the episode name
			if (Tools.isNotEmpty(item.catalog)) {
				// contains matches anywhere in the string, so any catalog that includes cartoon or
				// radio takes this branch.
				if (item.catalog.contains("cartoon") || item.catalog.contains("radio")) {
					holder.titleView.setText(item.album_name);
				} else {
					holder.titleView.setText(item.name);
				}
			} else {
				// Records without a catalog also fall back to album_name.
				holder.titleView.setText(item.album_name);
			}

		// The cover loads only for a non-empty item; an empty one leaves the cached row's old
		// title and cover.
		ImageLoader.getInstance().displayImage(item.cover,holder.coverView,displayOptions);
		}
		return v;
	}
}
