/*
 * On click, fills the search box with this listener's fixed text and moves the cursor to the end
 * so typing continues after it.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.SearchStoryActivity;

public class SearchHintClickListener
    implements android.view.View.OnClickListener
{

    public SearchHintClickListener(SearchStoryActivity searchstoryactivity, String s)
    {
        super();
        activity = searchstoryactivity;
        text = s;
    }

    public void onClick(View view)
    {
        SearchStoryActivity.getSearchName(activity).setText(text);
        // Length is read back after setting, so the cursor lands after the last character.
        int hI=SearchStoryActivity.getSearchName(activity).length();
        SearchStoryActivity.getSearchName(activity).setSelection(hI);
    }

    final SearchStoryActivity activity;
    private final String text;
}
