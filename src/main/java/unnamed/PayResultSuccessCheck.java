/*
 * RxJava Func1 that maps a ResponseResult to Boolean true only when it is non-null, passes
 * Tools.isNotEmpty and reports isSuccess; every other case yields false.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.OrderDetailsActivity;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;
import rx.functions.Func1;

public class PayResultSuccessCheck implements Func1
{
    final OrderDetailsActivity activity;

    public PayResultSuccessCheck(OrderDetailsActivity owner)
    {
        activity = owner;
    }

    @Override
    public Object call(Object obj)
    {
        return isPaySuccess((ResponseResult) obj);
    }

    public Boolean isPaySuccess(ResponseResult result)
    {
        // Short-circuit order matters here: the null test comes first, so a null result returns
        // false instead of throwing inside the later calls.
        if (result != null && Tools.isNotEmpty(result) && result.isSuccess())
        {
            return Boolean.valueOf(true);
        } else
        {
            return Boolean.valueOf(false);
        }
    }
}
