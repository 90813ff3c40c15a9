/*
 * RxJava Func1 that behaves the same as DataStringMapper: it casts its input to ResponseResult and
 * returns the data string.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.OrderDetailsActivity;
import com.letv.xiaoxiaoban.util.ResponseResult;
import rx.functions.Func1;

//从响应结果中取得数据字符串
public class ResponseDataMapper implements Func1
{
    final OrderDetailsActivity activity;

    public ResponseDataMapper(OrderDetailsActivity owner)
    {
        activity = owner;
    }

    @Override
    public Object call(Object obj)
    {
        return extractData((ResponseResult) obj);
    }

    public String extractData(ResponseResult result)
    {
        // A null result throws NullPointerException here, while null data passes through as null.
        return result.data;
    }
}
