/*
 * Loads one page of story or cartoon search results for the search screen. doInbackground sends
 * the search text, type, current page and a page size of 12 as a GET to the collection endpoint.
 * onRecieveData turns each returned item into a map whose keys depend on the activity's search
 * type and appends it to the shared record list. It then posts the page number to the activity's
 * handler and moves to the next page. A total of zero instead shows a toast and brings back the
 * description and history views.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.letv.xiaoxiaoban.activity.SearchStoryActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.DateUtils;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchStoryLoadTask implements IAsyncTask
{

    public SearchStoryLoadTask(SearchStoryActivity searchstoryactivity)
    {
        super();
        activity = searchstoryactivity;
    }

    public void onRecieveData(Activity activity, ResponseResult responseresult)
    {
        // On failure the server's data string is shown as an alert if it holds text; on both paths
        // the loading dialog is dismissed at the end.
        if (responseresult.isSuccess()) {
            try {
                final JSONObject jo = new JSONObject(responseresult.data);
                int num = jo.getInt("total");
                // With no results the method returns before touching the record list or the page
                // number.
                if (num == 0) {
                    DateUtils.showToast(this.activity.getApplicationContext(), "无资源文件");
                    SearchStoryActivity.getSearchView(this.activity).setVisibility(View.GONE);
                    SearchStoryActivity.getDescriptionLayout(this.activity).setVisibility(View.VISIBLE);
                    SearchStoryActivity.getHistoryRecordView(this.activity).setVisibility(View.VISIBLE);
                    this.activity.dismissLoadingDialog();
                    return;
                }

                //隐藏软键盘
                ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    
                // The response is parsed again here to read the data array; if total or data is
                // missing, the outer catch logs it and the page is skipped.
                JSONArray ja = new JSONObject(responseresult.data).getJSONArray("data");

                // The list is created lazily, so after a new search has cleared it the first page
                // starts a fresh list while later pages append to the same one.
                if(SearchStoryActivity.getRecordList(this.activity) == null) {
                    SearchStoryActivity.setRecordList(this.activity, new ArrayList<Map<String, Object>>());
	        }

                for (int index = 0; index < ja.length(); index ++) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    JSONObject jo2;
                    try {
                        // A missing required field throws and is caught per item, so that item is
                        // skipped and the rest still load.
                        jo2 = new JSONObject(ja.opt(index).toString());
                        switch (SearchStoryActivity.getSearchType(this.activity))
                        {
                        // Cartoon items keep the counts only when present and keep agemax, type
                        // and ctype as raw JSON values.
                        case Cartoon:
                            map.put("id", jo2.getInt("id"));
                            if (! jo2.isNull("sumcount"))
                                map.put("sumcount", jo2.getInt("sumcount"));
                            if (! jo2.isNull("sumhit"))
                                map.put("sumhit", jo2.getInt("sumhit"));
                            if (! jo2.isNull("sumzan"))
                                map.put("sumzan", jo2.getInt("sumzan"));
                            map.put("name", jo2.getString("name"));
                            if (! jo2.isNull("sumhit"))
                                map.put("sumhit", jo2.getInt("sumhit"));
                            // Plain concatenation: a pic1 of /img/a.png becomes HTTP_DOMAIN
                            // followed directly by /img/a.png, with no separator added.
                            map.put("pic1",(new StringBuilder(String.valueOf(HttpUtils.HTTP_DOMAIN))).append(jo2.getString("pic1")).toString());
                            map.put("pic2", (new StringBuilder(String.valueOf(HttpUtils.HTTP_DOMAIN))).append(jo2.getString("pic2")).toString());
                            map.put("author", jo2.getString("author"));
                            map.put("sort", jo2.getInt("sort"));
                            map.put("content", jo2.getString("content"));
                            map.put("ctime", jo2.getInt("ctime"));
                            map.put("agemin", jo2.getInt("agemin"));
                            map.put("agemax", jo2.get("agemax"));
                            if (! jo2.isNull("type"))
                                map.put("type", jo2.get("type"));
                            if (! jo2.isNull("ctype"))
                                map.put("ctype", jo2.get("ctype"));
                            break;

                        // Story items need all eight fields; any other search type leaves the map
                        // empty, and it is still added to the list.
                        case Story:
                            map.put("id", jo2.getInt("id"));
                            map.put("reslen", jo2.getInt("reslen"));
                            map.put("name", jo2.getString("name"));
                            map.put("url", jo2.getString("url"));
                            map.put("sort", jo2.getInt("sort"));
                            map.put("lines", jo2.getString("lines"));
                            map.put("pic1",(new StringBuilder(String.valueOf(HttpUtils.HTTP_DOMAIN))).append(jo2.getString("pic1")).toString());
                            map.put("pic2", (new StringBuilder(String.valueOf(HttpUtils.HTTP_DOMAIN))).append(jo2.getString("pic2")).toString());
                        }

                        SearchStoryActivity.getRecordList(this.activity).add(map);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // The handler gets the page just loaded, so page 1 builds the adapter and page 3
                // only refreshes it; an empty array leaves the page number unchanged.
                if (ja.length() > 0) {
                    Message message = new Message();
                    message.what = SearchStoryActivity.getPage(this.activity);
                    SearchStoryActivity.getHandler(this.activity).sendMessage(message);
                    SearchStoryActivity.setPage(this.activity, SearchStoryActivity.getPage(this.activity) + 1);
                }

            } catch (JSONException e) {
		e.printStackTrace();
	    }

	 } else if (Tools.isNotNullStr(responseresult.data)) {
            this.activity.showAlert(responseresult.data);
         }

	 this.activity.dismissLoadingDialog();
    }

    public ResponseResult doInbackground(Activity activity)
    {
        HashMap hashmap = new HashMap();
        if(SearchStoryActivity.getSearchName(this.activity).getEditableText().toString() != null)
            hashmap.put("name", SearchStoryActivity.getSearchName(this.activity).getEditableText().toString());
        hashmap.put("type", SearchStoryActivity.getType(this.activity));
        // A page of -1 leaves the page parameter out of the request.
        if(SearchStoryActivity.getPage(this.activity) != -1)
            hashmap.put("page", String.valueOf(SearchStoryActivity.getPage(this.activity)));
        hashmap.put("page_size", String.valueOf(12));
        hashmap.put("key", "YOUR_API_KEY");
        return HttpUtils.startRequest((new StringBuilder(String.valueOf(HttpUtils.API_URL))).append("/api/collection").toString(), hashmap, "GET");
    }

    final SearchStoryActivity activity;
}
