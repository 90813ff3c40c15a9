/*
 * Toggles one action row on click by flipping the check box, swapping the icon background and
 * writing status 1 or 0 into the item. When Tools.isNotEmpty accepts the item, it starts an Rx
 * chain: ActionRequestCall sends the PUT, ActionResultFilter passes only successful results, and
 * ActionResultSubscriber handles those.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.letv.xiaoxiaoban.model.LeActionItem;
import rx.util.async.Async;
import com.letv.xiaoxiaoban.util.Tools;

class ActionItemClickListener implements View.OnClickListener {
	private final CheckBox checkBox;
	private final ImageView iconView;
	private final LeActionItem item;
	/**
	 * The chain's steps read the adapter's mode, activity and listener through this reference.
	 */
	final ActionItemAdapter owner;

	ActionItemClickListener(ActionItemAdapter adapter, CheckBox box,
			ImageView icon, LeActionItem actionItem) {
		owner = adapter;
		checkBox = box;
		iconView = icon;
		item = actionItem;

	}

	/**
	 * The row and item.status change before the request starts and do not depend on its outcome.
	 */
	public void onClick(View v) {
		if (checkBox.isChecked()) {
			checkBox.setChecked(false);
			iconView.setBackgroundResource(2130838361);
			item.status = (0);
		} else {
			checkBox.setChecked(true);
			iconView.setBackgroundResource(2130837661);
			item.status = (1);
		}
		if (Tools.isNotEmpty(item)) {
			Async.start(new ActionRequestCall(this,item))
			.filter(new ActionResultFilter(this))
			.doOnCompleted(new ActionCompletedCall(this))
			.subscribe(new ActionResultSubscriber(this));
		}
	}
}
