/*
 * Confirm button handler for the logout dialog. It dismisses the dialog first, then logs out
 * through the fragment reached via the parent click listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.letv.xiaoxiaoban.fragment.TabMineFragment;

class LogoutConfirmListener implements android.content.DialogInterface.OnClickListener {
	final LogoutClickListener parent;

	LogoutConfirmListener(LogoutClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		TabMineFragment.logout(parent.fragment);
	}
}
