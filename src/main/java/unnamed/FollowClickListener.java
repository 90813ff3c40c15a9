/*
 * On click, runs FollowRequest asynchronously through RxJava Async.start. FollowResultFilter keeps
 * only successful responses, FollowResultSubscriber receives them, and FollowCompletedAction runs
 * when the stream completes.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.ShareStoryDetailInfoActivity;
import rx.util.async.Async;

public class FollowClickListener implements View.OnClickListener {

    final ShareStoryDetailInfoActivity activity;

    public FollowClickListener(final ShareStoryDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Async.start(new FollowRequest(this))
                .filter(new FollowResultFilter(this))
                .doOnCompleted(new FollowCompletedAction(this))
                .subscribe(new FollowResultSubscriber(this));
    }

}
