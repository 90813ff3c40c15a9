/*
 * Loads the hot search keys for the current user. doInbackground sends the user's sno and the key
 * as a GET to the catalog search endpoint. On success onRecieveData deserializes the data into
 * HotSearchKey objects, stores them on the activity, refreshes its grid and dismisses the loading
 * dialog.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.SearchActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.HotSearchKey;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchHotKeysTask implements IAsyncTask {
	final SearchActivity activity;
	
	public SearchHotKeysTask (SearchActivity activity){
		this.activity = activity;
	}

    @Override
	public void onRecieveData(Activity activity, ResponseResult result) {
		if(result.isSuccess()){
			SearchActivity.setHotSearchKeys(this.activity, (ArrayList<HotSearchKey>) JsonSerializer.getInstance().deserialize(result.data, ArrayList.class, HotSearchKey.class));
			// The keys are stored before the refresh, so the grid redraws from the new list.
			SearchActivity.refreshGrid(this.activity);
			this.activity.dismissLoadingDialog();
		}
	}
	
	@Override
	public ResponseResult doInbackground(Activity activity) {
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("sno", SearchActivity.getUser(this.activity).getSno());
        parameters.put("key", "YOUR_API_KEY");
        return HttpUtils.startRequest(HttpUtils.HOST_API+"/api/1.0/catalog/search",
        		parameters, "GET");
	}

}
