/*
 * Writes a message's check box state into its read flag, so checking a row in SysMessageAdapter
 * marks that message read and unchecking marks it unread.
 */
package unnamed;

import android.widget.CompoundButton;

import com.letv.xiaoxiaoban.model.LeSysMessage;

class SysMessageCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	final SysMessageAdapter owner;
	private final LeSysMessage message;

	SysMessageCheckListener(SysMessageAdapter adapter, LeSysMessage sysMessage) {
		owner = adapter;
		message = sysMessage;
	}

	public void onCheckedChanged(CompoundButton v, boolean isChecked) {
		message.setRead(isChecked);
	}
}
