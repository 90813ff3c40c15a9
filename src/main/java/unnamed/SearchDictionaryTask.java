/*
 * Fetches the search dictionary for the activity's current catalog and appends each returned word
 * to the activity's history list. doInbackground sends the catalog and key as a GET, and
 * onRecieveData parses the data as a JSON array of strings.
 */
package unnamed;

import android.app.Activity;

import com.letv.xiaoxiaoban.activity.SearchActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchDictionaryTask implements IAsyncTask {
	final SearchActivity activity;
	
	public SearchDictionaryTask(SearchActivity activity){
		this.activity= activity;
	}

    @Override
	public void onRecieveData(Activity activity, ResponseResult result) {
		if(result.isSuccess()){
			// Nothing happens on failure or when data is empty; a parse error is only logged and
			// adds nothing, since the whole array is parsed before the loop.
			if(Tools.isNotNullStr(result.data)){
				
				try {
					JSONArray ja = new JSONArray(result.data);
					for (int index = 0; index < ja.length(); index ++)
					{
						// Words are appended, not replaced, so a second run adds its entries again
						// after the first ones.
						SearchActivity.getHistory(this.activity).add(ja.optString(index).toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	@Override
	public ResponseResult doInbackground(Activity activity) {
		HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("key", "YOUR_API_KEY");
        parameters.put("catalog", SearchActivity.getType(this.activity));
        return HttpUtils.startRequest(HttpUtils.HOST_API+"/api/1.0/catalog/search_dictionary",
        		parameters, "GET");
	}

}
