/*
 * Backs a list of checkable action items, each row showing the item's content in a check box next
 * to an icon whose background follows item.status (1 checked, 0 unchecked). getView reuses rows
 * through ActionItemHolder and fills them from the item. bindRow then attaches an
 * ActionItemClickListener that toggles the row and sends the new state to the server. The mode
 * given here becomes the last path segment of that request, and the TaskListener set here is told
 * after each response that passes ActionResultFilter.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.BaseActivity;
import com.letv.xiaoxiaoban.model.LeActionItem;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class ActionItemAdapter extends BaseAdapter {

	BaseActivity activity;
	private LayoutInflater inflater;

	private ArrayList<LeActionItem> items;
	private boolean clickable;
	/**
	 * Used by ActionRequestCall, through the click listener, as the final segment of each toggle
	 * request's path.
	 */
	int mode = 0;
	private boolean multiSelect = false;
	private boolean allSelected = false;
	/**
	 * Gets onTaskChanged from ActionResultSubscriber after a toggle request returns a successful
	 * result; it may stay null.
	 */
	TaskListener listener;
	
	public ActionItemAdapter(BaseActivity activity,
			ArrayList<LeActionItem> items, int mode, boolean clickable) {
		this.activity = activity;
		this.items = items;
		this.mode = mode;
		this.clickable = clickable;
		this.inflater = LayoutInflater.from(this.activity);
	}

	public void setListener(TaskListener listener) {
		this.listener = listener;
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
	 * Reads the item from the check box tag, so getView sets that tag just before calling this;
	 * otherwise the listener and status write would hit the item the recycled row showed before.
	 */
	private void bindRow(RelativeLayout container, CheckBox checkBox,
			ImageView iconView) {
		LeActionItem item = (LeActionItem) checkBox.getTag();
		// A new listener per bind captures this row's item, so a recycled view acts on the item it
		// now shows.
		container.setOnClickListener(new ActionItemClickListener(this,checkBox,iconView,item));
		// setOnClickListener makes the view clickable, so the adapter's flag is applied after it
		// to win.
		container.setClickable(clickable);
		// Writes the check state that getView just set back into item.status, keeping 1 for
		// checked and 0 for unchecked.
		if (checkBox.isChecked()) {
			iconView.setBackgroundResource(2130837661);
			item.status = (1);
		} else {
			item.status = (0);
			iconView.setBackgroundResource(2130838361);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LeActionItem item = items.get(position);
		ActionItemHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(2130903259, null);
			holder = new ActionItemHolder();
			holder.checkBox = (CheckBox) convertView
					.findViewById(2131428273);
			holder.divider = convertView.findViewById(R.id.divider);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.row_action_item_container);
			holder.iconView = (ImageView) convertView.findViewById(R.id.img_ic);
			convertView.setTag(holder);
		} else {
			holder = (ActionItemHolder) convertView.getTag();
		}
		// The divider's rules are set on every bind; addRule overwrites the anchor stored for the
		// same verb, so repeated binds do not stack rules.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.divider
				.getLayoutParams();
		params.addRule(RelativeLayout.BELOW, 2131428272);
		params.addRule(RelativeLayout.ALIGN_BOTTOM, 2131428275);
		holder.divider.setLayoutParams(params);
		// A null item leaves the previous text and check state on a recycled row.
		if (item != null) {
			holder.checkBox.setText(item.content);
			holder.checkBox.setChecked(item.status == 1);
			if (holder.checkBox.isChecked()) {
				holder.iconView.setBackgroundResource(2130837661);
			} else {
				holder.iconView
						.setBackgroundResource(2130838361);
			}
		}
		holder.container.setClickable(clickable);
		holder.checkBox.setTag(item);
		bindRow(holder.container, holder.checkBox, holder.iconView);
		return convertView;
	}
}
