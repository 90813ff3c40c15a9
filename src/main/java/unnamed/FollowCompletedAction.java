/*
 * Completion callback attached through doOnCompleted to the follow request chain built in
 * FollowClickListener.
 */
package unnamed;

import rx.functions.Action0;

class FollowCompletedAction implements Action0 {

    final FollowClickListener owner;

    FollowCompletedAction(FollowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void call() {

    }
}
