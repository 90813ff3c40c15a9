/*
 * Rx action that turns a play-history response into dated record groups on RecentPlayActivity and
 * then asks the UI to refresh. The response data is a JSON object whose keys are date tags and
 * whose values are arrays of records. Nothing happens for an empty result or empty data, and no
 * refresh is posted in that case. Wrappers are appended to the activity's list and never replace
 * it, so repeated calls add up.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.RecentPlayActivity;
import com.letv.xiaoxiaoban.model.LePlaybackRecordItem;
import com.letv.xiaoxiaoban.model.LePlaybackRecordWrapper;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import rx.functions.Action1;

public class HistoryParseTask implements Action1 {
	final RecentPlayActivity activity;
	
	public HistoryParseTask(RecentPlayActivity recentPlayActivity) {
		activity = recentPlayActivity;
	}

	@Override
	public void call(Object i) {
		// Throws ClassCastException if the stream emits anything but a ResponseResult.
		parseHistory((ResponseResult) i);
	}
	
	public void parseHistory(ResponseResult i) {
		if (Tools.isNotEmpty(i)) {
        	if (Tools.isNotEmpty(i.data)) {
                try {
                    // each key is a date tag mapping to that day's records
                    JSONObject json = new JSONObject(i.data);
                    Iterator<?> keys = json.keys();
                    while (keys.hasNext()) {
                        String key = keys.next().toString();
                        if (Tools.isNotEmpty(key)) {
                            JSONArray array = json.getJSONArray(key);
                            if (Tools.isNotEmpty(array)) {
                                // Example: {"today":[a,b],"old":[]} yields one wrapper tagged
                                // "today" holding two items. The empty "old" array is skipped, and
                                // so is an array that deserializes to an empty list.
                                ArrayList<LePlaybackRecordItem> _its = (ArrayList<LePlaybackRecordItem>) JsonSerializer.getInstance().deserialize(array.toString(), ArrayList.class, LePlaybackRecordItem.class);
                                if (Tools.isNotEmpty(_its)) {
                                    LePlaybackRecordWrapper wrapper = new LePlaybackRecordWrapper();
                                    wrapper.setDateTag(key);
                                    wrapper.setList(_its);
                                    RecentPlayActivity.getRecords(activity).add(wrapper);
                                }
                            }
                        }
                    }
                } catch (JSONException e1) {
                    // A malformed key stops the loop. Wrappers added before the failure stay in
                    // the list.
                    e1.printStackTrace();
                }
                // The refresh is posted even after a JSONException, so any records parsed before
                // the failure are still shown.
                activity.runOnUiThread(new HistoryRefreshRunnable(this));
            }
        }
	}

}
