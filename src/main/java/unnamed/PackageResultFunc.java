/*
 * Checks that a package response is present, not empty and successful, shows an alert when it is
 * not, and returns the outcome as a Boolean.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.MembershipCenterActivity;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;
import rx.functions.Func1;

public class PackageResultFunc implements Func1 {

	final MembershipCenterActivity activity;
	
	public PackageResultFunc(MembershipCenterActivity activity){
		this.activity = activity;
	}
	
	@Override
	public Object call(Object response) {
		return isResultValid((ResponseResult)response);
	}
	
	public Boolean isResultValid(ResponseResult response) {
		// The null check comes first, so isSuccess is never called on null.
		Boolean flag = response != null && Tools.isNotEmpty(response) && response.isSuccess();
		
		if(!flag) {
			// 获取套餐失败
			activity.showAlert("获取套餐失败");
		}
		
		return flag;
	}

}
