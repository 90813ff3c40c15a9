/*
 * Opens PrivateStoryActivity for one story collection when its view is clicked. It passes the
 * collection's name as "titles" and its id as "category_id".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.letv.xiaoxiaoban.activity.PrivateStoryActivity;
import com.letv.xiaoxiaoban.model.StoryCollectionItem;

class CollectionClickListener
    implements android.view.View.OnClickListener
{
    final StoryCollectionAdapter adapter;
    private final StoryCollectionItem item;

    CollectionClickListener(StoryCollectionAdapter storycollectionadapter, StoryCollectionItem storycollectionitem)
    {
        adapter = storycollectionadapter;
        item = storycollectionitem;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent();
        // The owning adapter's context serves both as the intent's package context and to start
        // the activity.
        intent.setClass(adapter.context, PrivateStoryActivity.class);
        intent.putExtra("titles", item.getName());
        intent.putExtra("category_id", item.getId());
        adapter.context.startActivity(intent);
    }
}
