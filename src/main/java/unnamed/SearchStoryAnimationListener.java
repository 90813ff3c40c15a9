/*
 * Starts a new story search when an animation ends: with text in the search box it shows the
 * loading dialog, resets the results, saves the text to history and loads the first page; empty
 * text only raises an alert.
 */
package unnamed;

import android.view.animation.Animation;

import com.letv.xiaoxiaoban.activity.SearchStoryActivity;
import com.letv.xiaoxiaoban.util.Tools;

public class SearchStoryAnimationListener
    implements android.view.animation.Animation.AnimationListener
{

    public SearchStoryAnimationListener(SearchStoryActivity searchstoryactivity)
    {
        super();
        activity = searchstoryactivity;
    }

    public void onAnimationEnd(Animation animation)
    {
        String text = SearchStoryActivity.getSearchName(activity).getEditableText().toString();
        if (Tools.isNotEmpty(text)) {
            activity.showLoadingDialog("");
            // Clearing the list and setting page 1 together make the load task start a fresh list
            // and the handler build a new adapter.
            SearchStoryActivity.setRecordList(activity, null);
            SearchStoryActivity.setPage(activity, 1);
            SearchStoryActivity.addHistory(activity, SearchStoryActivity.getSearchName(activity).getEditableText().toString());
            SearchStoryActivity.loadNextPage(activity);
	}else{
            activity.showAlert("搜索的字符串不能为空啊!");
	}

    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
    }

    final SearchStoryActivity activity;
}
