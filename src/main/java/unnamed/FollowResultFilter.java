/*
 * Predicate in FollowClickListener's chain that passes a follow response only when it is non-null,
 * passes Tools.isNotEmpty and reports success; any other response is dropped without a message.
 */
package unnamed;

import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;
import rx.functions.Func1;

class FollowResultFilter implements Func1 {

    final FollowClickListener owner;

    FollowResultFilter(FollowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object in) {
        return isSuccessful((ResponseResult)in);
    }

    public Boolean isSuccessful(final ResponseResult result) {
        if (result != null && Tools.isNotEmpty(result)) {
            if (result.isSuccess()) {
                return true;
            }
        }

        return false;
    }
}
