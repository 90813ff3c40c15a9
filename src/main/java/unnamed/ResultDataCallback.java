/*
 * RxJava Func1 that maps a ResponseResult to its data string. call casts its argument, so any
 * other type throws ClassCastException, and a null argument fails on the field access.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.InputActivationActivity;
import com.letv.xiaoxiaoban.util.ResponseResult;
import rx.functions.Func1;

public class ResultDataCallback
    implements Func1
{
    final InputActivationActivity activity;

    public ResultDataCallback(InputActivationActivity activity)
    {
        this.activity=activity;
    }

    public String extractData(ResponseResult value)
    {
        return value.data;
    }

    public Object call(Object value)
    {
        return extractData((ResponseResult)value);
    }
}
