/*
 * Handles a click on a package row. A package priced 0 shows an alert asking the user to choose a
 * package. Any other package opens OrderDetailsActivity with the package passed under the
 * "package" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.letv.xiaoxiaoban.activity.MembershipCenterActivity;
import com.letv.xiaoxiaoban.activity.OrderDetailsActivity;
import com.letv.xiaoxiaoban.model.PackageDetails;

public class PackageSelectClickListener implements View.OnClickListener {

	final MembershipCenterActivity activity;
	
	private final PackageDetails details;
	
	public PackageSelectClickListener(MembershipCenterActivity activity,
			PackageDetails details){
		this.activity = activity;
		this.details = details;
	}
	
	@Override
	public void onClick(View view) {
		if(details.getPrice() == 0) {
			activity.showAlert("请选择套餐!");
		} else {
			// the row buys its own package
			Intent intent = new Intent(activity, OrderDetailsActivity.class);
			// Passing the object as an extra requires PackageDetails to be Serializable or
			// Parcelable.
			intent.putExtra("package", details);
			activity.startActivity(intent);
		}
	}
}
