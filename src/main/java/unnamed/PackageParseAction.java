/*
 * Deserializes a response's JSON data into a list of PackageDetails and stores it on the activity.
 * The incoming object must be a ResponseResult, or the cast throws.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.MembershipCenterActivity;
import com.letv.xiaoxiaoban.model.PackageDetails;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.ArrayList;
import java.util.List;
import rx.functions.Action1;

public class PackageParseAction implements Action1 {

	final MembershipCenterActivity activity;
	
	public PackageParseAction(MembershipCenterActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void call(Object response) {
		setPackages((ResponseResult)response);
	}
	
	public void setPackages(ResponseResult response) {
		// The element class is passed separately because ArrayList.class carries no element type.
		MembershipCenterActivity.setPackageList(activity, (List<PackageDetails>)JsonSerializer.getInstance().deserialize(response.data, ArrayList.class, PackageDetails.class));
	}

}
