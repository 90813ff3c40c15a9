/*
 * Dismisses the loading dialog and adds one row per stored package to the activity's package
 * layout, in list order.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.MembershipCenterActivity;
import com.letv.xiaoxiaoban.model.PackageDetails;
import rx.functions.Action0;

public class PackageListAction implements Action0 {

	final MembershipCenterActivity activity;
	
	public PackageListAction(MembershipCenterActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void call() {
		activity.dismissLoadingDialog();
		
		int len = MembershipCenterActivity.getPackageList(activity).size();
		for(int i = 0; i < len; i++) {
			PackageDetails details = MembershipCenterActivity.getPackageList(activity).get(i);
			// Every row except the last gets true, so with three packages the flags are true,
			// true, false. An empty list adds no rows.
			if(i != len - 1) {
				MembershipCenterActivity.addPackageItem(activity, details, MembershipCenterActivity.getPackageRootLayout(activity), true);
			} else {
				MembershipCenterActivity.addPackageItem(activity, details, MembershipCenterActivity.getPackageRootLayout(activity), false);
			}
		}
	}

}
