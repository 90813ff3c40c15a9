/*
 * RxJava Func0 that sends a GET to API_URL + /api/pay with the user's sno, an optional product id
 * and a fixed pay_method, and returns the ResponseResult.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.OrderDetailsActivity;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;
import rx.functions.Func0;

//支付请求实现
public class PayRequestTask implements Func0
{
    final OrderDetailsActivity activity;

    public PayRequestTask(OrderDetailsActivity owner)
    {
        activity = owner;
    }

    @Override
    public Object call()
    {
        return requestPayment();
    }

    public ResponseResult requestPayment()
    {
        HashMap<String, Object> hashmap = new HashMap<String, Object>();
        hashmap.put("sno", OrderDetailsActivity.getUser(activity).sno);
        hashmap.put("key", "YOUR_API_KEY");
        // A product id of -1 leaves product_id out of the request entirely; any other id is sent
        // as its decimal string, so 12 becomes "12".
        if (OrderDetailsActivity.getProductId(activity) != -1)
        {
            hashmap.put("product_id", String.valueOf(OrderDetailsActivity.getProductId(activity)));
        }
        hashmap.put("pay_method", "alipay"); //支付类型：alipay
        return HttpUtils.startRequest((new StringBuilder(String.valueOf(HttpUtils.API_URL))).append("/api/pay").toString(), hashmap, "GET");
    }
}
