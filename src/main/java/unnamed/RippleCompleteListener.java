/*
 * When the ripple animation finishes, the illustrated story list is reloaded from page 1.
 * isRefreshing is set so that LoadAlbumTask clears the old cartoons before adding new ones.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.IllustratedStoryActivity;
import com.letv.xiaoxiaoban.view.RippleView;

public class RippleCompleteListener
    implements RippleView.OnRippleCompleteListener
{
    final IllustratedStoryActivity activity;

    public RippleCompleteListener(IllustratedStoryActivity activity)
    {
        this.activity=activity;
    }

    public void onComplete(RippleView rippleView)
    {
        // Page and flag are set before the load is triggered, so the request and its response both
        // see them.
        IllustratedStoryActivity.setPageNumber(activity, 1);
        activity.isRefreshing = true;
        IllustratedStoryActivity.triggerLoad(activity, true);
    }
}
