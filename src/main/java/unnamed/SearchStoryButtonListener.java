/*
 * Clears the story search history when its view is clicked, leaving all the work to
 * SearchStoryActivity.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.SearchStoryActivity;

public class SearchStoryButtonListener
    implements android.view.View.OnClickListener
{

    public SearchStoryButtonListener(SearchStoryActivity searchstoryactivity)
    {
        super();
        activity = searchstoryactivity;
    }

    public void onClick(View view)
    {
        SearchStoryActivity.clearHistory(activity);
    }

    final SearchStoryActivity activity;
}
