/*
 * RxJava Func1 that maps a ResponseResult to its data string, so the next step in an
 * OrderDetailsActivity chain works with the payload alone.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.OrderDetailsActivity;
import com.letv.xiaoxiaoban.util.ResponseResult;
import rx.functions.Func1;

//从响应结果数据中取得字符串
public class DataStringMapper implements Func1
{
    final OrderDetailsActivity activity;

    public DataStringMapper(OrderDetailsActivity owner)
    {
        activity = owner;
    }

    @Override
    public Object call(Object obj)
    {
        // Input that is not a ResponseResult throws ClassCastException, and a null input throws
        // NullPointerException in extractData.
        return extractData((ResponseResult) obj);
    }

    public String extractData(ResponseResult result)
    {
        return result.data;
    }
}
