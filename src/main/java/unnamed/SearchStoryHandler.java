package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.letv.xiaoxiaoban.activity.SearchStoryActivity;

/**
 * Receives page-loaded messages; message.what holds the number of the page that just arrived.
 */
public class SearchStoryHandler extends Handler
{

    public SearchStoryHandler(SearchStoryActivity searchstoryactivity)
    {
        super();
        activity = searchstoryactivity;
    }

    public void handleMessage(Message message)
    {
        // Page 1 builds a new adapter over the record list, shows the result list and hides the
        // description and history. Later pages only refresh that
        // adapter, because their rows go into the same list.
        if(message.what == 1)
        {
            SearchStoryActivity.setAdapter(activity, new MapListAdapter(activity, SearchStoryActivity.getRecordList(activity)));
            SearchStoryActivity.getSearchView(activity).setAdapter(SearchStoryActivity.getAdapter(activity));
            SearchStoryActivity.getSearchView(activity).setVisibility(View.VISIBLE);
            // The activity acts as both the scroll listener and the item listener.
            SearchStoryActivity.getSearchView(activity).setOnScrollListener(activity);
            SearchStoryActivity.getSearchView(activity).setOnItemClickListener(activity);
            SearchStoryActivity.getDescriptionLayout(activity).setVisibility(View.GONE);
            SearchStoryActivity.getHistoryRecordView(activity).setVisibility(View.GONE);
        } else
        if(message.what > 1 && SearchStoryActivity.getAdapter(activity) != null)
            SearchStoryActivity.getAdapter(activity).notifyDataSetChanged();
    }

    final SearchStoryActivity activity;
}
