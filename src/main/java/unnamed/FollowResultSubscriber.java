/*
 * Final step of the follow chain: it casts each response that passed FollowResultFilter to
 * ResponseResult and hands it to onFollowResult.
 */
package unnamed;

import com.letv.xiaoxiaoban.util.ResponseResult;
import rx.functions.Action1;

class FollowResultSubscriber implements Action1 {

    final FollowClickListener owner;

    FollowResultSubscriber(FollowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object in) {
        this.onFollowResult((ResponseResult)in);
    }

    public void onFollowResult(final ResponseResult result) {

    }
}
