/*
 * RxJava Func0 that asks OrderDetailsActivity for a prepay order for the activity's current total
 * and emits the resulting string.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.OrderDetailsActivity;
import rx.functions.Func0;

/**
 * 支付订单查询实现
 */
public class OrderQueryTask implements Func0
{
    final OrderDetailsActivity activity;

    public OrderQueryTask(OrderDetailsActivity owner)
    {
        activity = owner;
    }

    @Override
    public Object call()
    {
        return queryOrder();
    }

    public String queryOrder()
    {
        // The total is read when call runs, not when this object is built, so it reflects the
        // activity's state at that moment.
        return OrderDetailsActivity.requestPrepayOrderFor(activity, OrderDetailsActivity.getTotalMoney(activity));
    }
}
