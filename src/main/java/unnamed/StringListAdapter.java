/*
 * Shows a list of strings, one per row, and recycles convertView through StringListViewHolder.
 * getCount and getItem treat a null list as empty.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import com.letv.xiaoxiaoban.R;

public class StringListAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with its argument, which may be null.
     */
    private List<String> items = new ArrayList<>();
    private Context context;

    public StringListAdapter(List<String> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list view asks getView for no rows and its direct
        // items.get runs only when a list exists.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final StringListViewHolder holder;
        if (convertView == null) {
            // Uses the StringListAdapter constructor, so the holder's adapter3 stays null.
            holder = new StringListViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.string_item_title, null, false);
            holder.title = (TextView) convertView.findViewById(R.id.titleView);

            convertView.setTag(holder);
        } else {
            holder = (StringListViewHolder) convertView.getTag();
        }

        holder.title.setText(items.get(position));

        return convertView;
    }
}
