/*
 * RxJava Action1 that hands a string to OrderDetailsActivity.onWxPayResponse for the owning
 * activity.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.OrderDetailsActivity;

import org.json.JSONException;
import rx.functions.Action1;

//json解析回调处理
public class JsonParseCallback implements Action1
{
    final OrderDetailsActivity activity;

    public JsonParseCallback(OrderDetailsActivity owner)
    {
        activity = owner;
    }

    @Override
    public void call(Object obj)
    {
        parseOrderJson((String) obj);
    }

    public void parseOrderJson(String s)
    {
        try
        {
            // A JSONException from the handler is caught here and only its stack trace printed, so
            // it never reaches the subscriber's error callback.
            OrderDetailsActivity.onWxPayResponse(activity, s);
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }
}
