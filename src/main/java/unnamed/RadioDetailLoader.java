/*
 * Loads one album's detail for the radio screen. doInbackground sends a GET for the activity's
 * requested id with the user's sno. onRecieveData receives that result, closes the loading dialog,
 * and then either stores the parsed CartoonVo and notifies the activity or shows the response data
 * as an alert.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.RadioDetailActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.CartoonVo;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

public class RadioDetailLoader  implements IAsyncTask  {
	final RadioDetailActivity activity;

	public RadioDetailLoader(final RadioDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public void onRecieveData(final Activity act, final ResponseResult response) {
        this.activity.dismissLoadingDialog();
        // Success also needs non-empty data. A failed response without data only closes the
        // dialog.
        if (response.isSuccess() && Tools.isNotNullStr(response.data)) {
        	RadioDetailActivity.setCartoon(this.activity, JsonSerializer.getInstance().deserialize(response.data, CartoonVo.class));
            RadioDetailActivity.onCartoonLoaded(this.activity);
        }
        else if (Tools.isNotNullStr(response.data)) {
            this.activity.showAlert(response.data.toString());
        }
    }
    
    @Override
    public ResponseResult doInbackground(final Activity act) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("sno", RadioDetailActivity.getUser(this.activity).sno);
        hashMap.put("key", "YOUR_API_KEY");
        // The id becomes a path segment, so id 42 gives ".../api/1.0/catalog/album/42". This
        // request uses HOST_API as its base, not API_URL.
        return HttpUtils.startRequest(String.valueOf(HttpUtils.HOST_API) + "/api/1.0/catalog/album" + "/" + RadioDetailActivity.getRequestedId(this.activity), hashMap, "GET");
    }
}
