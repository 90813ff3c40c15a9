/*
 * Backs the system message list, showing title, time and content with either a right arrow (normal
 * mode) or a check box (edit mode). Each box is tied to its message's read flag through
 * SysMessageCheckListener, and select-all forces every box on while also turning edit mode on. The
 * mode setters do not refresh, so rows change only on the next getView.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.BaseActivity;
import com.letv.xiaoxiaoban.model.LeSysMessage;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class SysMessageAdapter extends BaseAdapter {
	private BaseActivity activity;
	private LayoutInflater inflater;

	private ArrayList<LeSysMessage> messages;
	private boolean editMode = false;
	/**
	 * While true, getView checks every box whatever each message's read state.
	 */
	private boolean allSelected = false;

	public SysMessageAdapter(BaseActivity activity,
			ArrayList<LeSysMessage> messages) {
		this.activity = activity;
		this.messages = messages;
		this.inflater = LayoutInflater.from(this.activity);
	}

	public void setEditMode(boolean flag) {
		this.editMode = flag;
	}
	
	/**
	 * Select-all implies edit mode, so the boxes it checks are visible; clearing the flag leaves
	 * edit mode on.
	 */
	public void setSelectAll(boolean flag) {
		this.allSelected = flag;
		this.editMode = true;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	public boolean isEditMode() {
		return editMode;
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LeSysMessage message = messages.get(position);
		SysMessageHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(2130903138, null);
			holder = new SysMessageHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.content);
			holder.arrowView = (ImageView) convertView
					.findViewById(R.id.arrow_right);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.checkBox);
			convertView.setTag(holder);
		} else {
			holder = (SysMessageHolder) convertView.getTag();
		}
		holder.titleView.setText(message.getTitle());
		holder.iconView.setVisibility(View.VISIBLE);
		holder.timeView.setText(message.getUpdated_at());
		holder.contentView.setText(message.getContent());
		// The listener is attached before setChecked below, so that call writes the shown state
		// back through setRead when it changes the box; with allSelected, each rendered message
		// becomes read. A fresh listener per bind keeps a recycled box tied to its current
		// message.
		holder.checkBox
				.setOnCheckedChangeListener(new SysMessageCheckListener(this,message));

		if (editMode) {
			holder.arrowView.setVisibility(View.GONE);
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.arrowView.setVisibility(View.VISIBLE);
			holder.checkBox.setVisibility(View.GONE);
		}
		if (allSelected) {
			holder.checkBox.setChecked(true);
		} else {
			// Otherwise the box mirrors isRead(), so in edit mode the check state doubles as the
			// read flag.
			holder.checkBox.setChecked(message.isRead());
		}
		return convertView;
	}
}
