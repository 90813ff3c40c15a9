/*
 * List adapter for the appellation picker rows. It inflates one layout per row and reuses rows
 * through an ItemViewHolder stored as the view tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.FillInfoPopupActivity;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter2 extends BaseAdapter {
    private Context context;
    private List<String> items = new ArrayList<String>();
    final FillInfoPopupActivity activity;

    public StringListAdapter2(FillInfoPopupActivity activity, Context context, List items2) {
        this.activity = activity;
        this.context = context;
        this.items = items2;
    }

    @Override
    public int getCount() {
        // The row count comes from the items list given to the constructor, while the row text
        // comes from the activity's appellation list, so every position counted here must also
        // exist in that list.
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;
        // A new row is inflated and its label looked up only once; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    2130903221, null);
            holder = new ItemViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.text_item);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        holder.label.setText(FillInfoPopupActivity.getAppellationList(activity).get(position).toString());

        return convertView;
    }
}
