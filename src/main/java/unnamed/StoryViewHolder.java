/*
 * Caches the views of one story-collection row: the cover, the title, the more button, the card
 * container, and the scroll view with its indicator. It also keeps the StoryCollectionAdapter that
 * created it.
 */
package unnamed;

import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.xiaoxiaoban.view.HorizontalIndicator;

class StoryViewHolder
{

    public ImageView cover;
    public TextView title;
    public ImageView moreButton;
    public LinearLayout storiesContainer;
    public HorizontalScrollView scrollView;
    public HorizontalIndicator indicator;
    final StoryCollectionAdapter adapter;

    StoryViewHolder(StoryCollectionAdapter storycollectionadapter)
    {
        adapter = storycollectionadapter;
    }
}
