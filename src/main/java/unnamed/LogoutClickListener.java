/*
 * When the logout ripple finishes, builds a dialog asking whether to log out of the current
 * account. Cancel goes to CancelDialogListener and confirm to LogoutConfirmListener. Each listener
 * gets this object, so the confirm path can reach the fragment.
 */
package unnamed;

import com.letv.xiaoxiaoban.fragment.TabMineFragment;
import com.letv.xiaoxiaoban.view.RippleView;
import com.letv.xiaoxiaoban.widget.CustomCommonDialog;

public class LogoutClickListener implements RippleView.OnRippleCompleteListener {

	final TabMineFragment fragment;

	public LogoutClickListener(TabMineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(RippleView rippleView) {
		CustomCommonDialog.Builder builder = new CustomCommonDialog.Builder(fragment.getActivity()).setMessage("确定要退出当前账号？").setNegativeButton("取消", new CancelDialogListener(this))
				.setPositiveButton("确定", new LogoutConfirmListener(this));

		// The dialog is shown only while the activity is not finishing, because a dialog cannot be
		// attached to a window that is going away.
		if (!fragment.getActivity().isFinishing()) {
			builder.create().show();
		}
	}

}
