/*
 * Click handler on the birthday field that first shows a warning that changing the birthday
 * deletes earlier information. The button labelled 确定 is set as the negative button and opens
 * BirthdayPickerDialogListener, and 取消 is the positive button and goes to
 * BirthdayCancelClickListener.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.PersonalInformationActivity2;
import com.letv.xiaoxiaoban.widget.CustomCommonDialog.Builder;

public class BirthdayChangeClickListener implements View.OnClickListener {
	final PersonalInformationActivity2 activity;

	public BirthdayChangeClickListener(PersonalInformationActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Builder builder = new Builder(this.activity).setMessageTitle("警告").setMessage("修改宝宝的生日，之前的信息将会被删除，无法恢复，确定要修改吗？").setNegativeButton("确定", new BirthdayPickerDialogListener(this))
				.setPositiveButton("取消", new BirthdayCancelClickListener(this));
		// The dialog is not shown while the activity is finishing, so it is never attached to a
		// closing window.
		if (!this.activity.isFinishing()) {
			builder.create().show();
		}
	}
}
