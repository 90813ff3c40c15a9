/*
 * RxJava Func1 that maps a ResponseResult to Boolean true only when it is non-null, passes
 * Tools.isNotEmpty and reports isSuccess, otherwise false; the logic matches
 * PayResultSuccessCheck.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.OrderDetailsActivity;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;
import rx.functions.Func1;

//检查响应结果是否成功
public class SuccessCheckMapper implements Func1
{
    final OrderDetailsActivity activity;

    public SuccessCheckMapper(OrderDetailsActivity owner)
    {
        activity = owner;
    }

    @Override
    public Object call(Object obj)
    {
        return isResponseSuccess((ResponseResult) obj);
    }

    public Boolean isResponseSuccess(ResponseResult result)
    {
        // The null test guards the two calls after it; reordering them would throw on a null
        // result.
        if (result != null && Tools.isNotEmpty(result) && result.isSuccess())
        {
            return Boolean.valueOf(true);
        } else
        {
            return Boolean.valueOf(false);
        }
    }
}
