/*
 * List adapter that shows strings in baby_callname_item rows for the personal information screen
 * and reuses row views through a StringListViewHolder kept in each view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.PersonalInformationActivity2;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter3 extends BaseAdapter {
	final PersonalInformationActivity2 activity;

	public StringListAdapter3(PersonalInformationActivity2 activity, Context context, List items) {
		this.activity = activity;
		this.context = context;
		// The empty list is replaced at once by the passed list, which the adapter keeps by
		// reference, so later changes to that list appear after notifyDataSetChanged.
		this.items = new ArrayList();
		this.items = items;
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
		// Row ids are positions, so they do not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		StringListViewHolder holder = null;
		// A new row is inflated and its holder stored in the tag only when there is no view to
		// reuse; a reused row gets its holder back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.baby_callname_item, null);
			holder = new StringListViewHolder(this);
			holder.textView = (TextView) convertView.findViewById(R.id.callname_txt);
			convertView.setTag(holder);
		} else {
			holder = (StringListViewHolder) convertView.getTag();
		}
		// The row text comes from the activity's callname list at this position, while the row
		// count comes from items, so the two lists are expected to line up.
		holder.textView.setText((PersonalInformationActivity2.getCallnameList(activity).get(position)).toString());
		return convertView;
	}

	private Context context;
	private List<String> items;

}
