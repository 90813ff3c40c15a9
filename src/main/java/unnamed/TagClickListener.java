/*
 * Click handler made once per tag. It keeps the tag's text and, on each tap, posts an
 * OnTextSelectEvent carrying that text on the default EventBus, so every subscriber to that event
 * gets it.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.event.OnTextSelectEvent;
import com.letv.xiaoxiaoban.fragment.TagsFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the tapped tag's text, which SpeakForYouActivity puts into its input box.
 */
public class TagClickListener implements View.OnClickListener {
    final TagsFragment fragment;

    private final String tagName;

    public TagClickListener(TagsFragment fragment, String tagName) {
        this.fragment = fragment;
        this.tagName = tagName;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new OnTextSelectEvent(tagName));
    }
}
