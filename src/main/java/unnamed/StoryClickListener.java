/*
 * Opens RecordActivity for one story card when it is tapped. The card's DubItem is converted to a
 * LeHotRecomStory and then to a CarlaClassicVo, which is sent as a serializable extra under
 * "carlaclassic".
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.letv.xiaoxiaoban.activity.RecordActivity;
import com.letv.xiaoxiaoban.model.DubItem;
import com.letv.xiaoxiaoban.model.LeHotRecomStory;

class StoryClickListener
    implements android.view.View.OnClickListener
{
    final StoryCollectionAdapter adapter;
    private final DubItem item;

    StoryClickListener(StoryCollectionAdapter storycollectionadapter, DubItem dubitem)
    {
        adapter = storycollectionadapter;
        item = dubitem;
    }

    public void onClick(View view)
    {
        // Both conversions come from the owning adapter, whose context also starts the activity.
        LeHotRecomStory story = adapter.toStory(item);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("carlaclassic", adapter.toCarlaVo(story));
        intent.putExtras(bundle);
        intent.setClass(adapter.context, RecordActivity.class);
        adapter.context.startActivity(intent);
    }
}
