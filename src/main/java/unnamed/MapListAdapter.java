/*
 * Shows rows built from string-keyed maps, reading each map's name and pic1 entries. Images load
 * through the app's own ImageLoader utility, not the Universal Image Loader singleton. A null list
 * is treated as empty by getCount and getItem, and getView then binds nothing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class MapListAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<HashMap<String, Object>> items;
	private final ImageLoader imageLoader;

	public MapListAdapter(final Context context, final ArrayList<HashMap<String, Object>> items) {
		this.context = context;
		this.items = items;
		this.imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(final int position) {
		return this.items == null ? null : this.items.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@SuppressLint({ "NewApi", "InflateParams" })
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
        MapItemHolder holder = null;

		if (convertView == null) {
            holder = new MapItemHolder(this);
			// With a null parent and attachToRoot false, inflate returns the layout's root view
			// itself.
			convertView = LayoutInflater.from(this.context).inflate(R.layout.fragment_map_item, null, false);
            holder.iconImage = (ImageView)convertView.findViewById(R.id.arrow);
            // The holder saves both views so that later binds of a recycled row skip the lookup.
            holder.nameText = (TextView)convertView.findViewById(2131427571);
            convertView.setTag(holder);
		}
        else {
            holder = (MapItemHolder)convertView.getTag();
        }

		if (this.items != null) {
			final HashMap<String, Object> map = this.items.get(position);
			// Nothing is bound unless the layout supplied a view for the name id. Each map must
			// hold non-null name and pic1 values, since toString is called on both.
			if (holder.nameText != null) {
                holder.nameText.setText(map.get("name").toString());
                this.imageLoader.DisplayImage(map.get("pic1").toString(), holder.iconImage, false);
			}
		}

		return convertView;
	}
}
