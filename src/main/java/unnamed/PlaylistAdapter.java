/*
 * Shows PlaylistItem entries as rows with a title, an episode label, a time range and a subtitle.
 * convertView is recycled through PlaylistViewHolder, so child lookups happen once per inflated
 * row. setItems swaps in a new list and asks the view to rebind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.model.PlaylistItem;

import java.util.List;

public class PlaylistAdapter extends BaseAdapter {

	private List<PlaylistItem> items;
	private final Context context;

	public PlaylistAdapter(Context context, List<PlaylistItem> items) {
		this.context = context;
		this.items = items;
	}
	
	/**
	 * The reference is assigned rather than copied, so the caller and the adapter share the list.
	 */
	public void setItems(List<PlaylistItem> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}
	
	public PlaylistItem getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlaylistViewHolder holder;
		PlaylistItem item = getItemAt(position);
		
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating against parent with attachToRoot false gives the row the parent's layout
			// parameters without adding it to the parent.
			convertView = inflater.inflate(R.layout.list_item_playlist, parent, false);
			
			holder = new PlaylistViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.titleView);
			holder.episodeNumber = (TextView) convertView.findViewById(R.id.episodeNumberView);
			holder.timeRange = (TextView) convertView.findViewById(R.id.timeRangeView);
			holder.subtitle = (TextView) convertView.findViewById(R.id.subtitleView);
			
			convertView.setTag(holder);
		} else {
			holder = (PlaylistViewHolder) convertView.getTag();
		}
		
		holder.title.setText(item.CollectionTitle);
		// Builds the episode label around Order; for example, Order 3 gives 第3集.
		holder.episodeNumber.setText("第" + item.Order + "集");
		holder.timeRange.setText("" + item.TimeRange);
		holder.subtitle.setText(item.SubTitle);
		
		return convertView;
	}
	
}
