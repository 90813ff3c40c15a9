/*
 * RxJava Action1 that deserializes a JSON string into a LeMachine. When the machine carries an
 * activate block, it copies that block's expiry into the global LeConfig.expiredAt.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.OrderDetailsActivity;
import com.letv.xiaoxiaoban.model.LeMachine;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.Tools;
import rx.functions.Action1;

/**
 * 机器设备激活回调处理
 */
public class MachineActivateCallback implements Action1
{
    final OrderDetailsActivity activity;

    public MachineActivateCallback(OrderDetailsActivity owner)
    {
        activity = owner;
    }

    @Override
    public void call(Object obj)
    {
        applyMachineActivation((String) obj);
    }

    /**
     * 激活返回结果处理
     */
    public void applyMachineActivation(String result)
    {
        // Empty input leaves LeConfig.expiredAt untouched.
        if (Tools.isNotEmpty(result)) //得到激活结果
        {
            LeMachine machine = JsonSerializer.getInstance().deserialize(result, LeMachine.class);
            // The parsed machine or its activate block may be null; either case keeps the previous
            // global expiry.
            if (machine != null && machine.activate != null)
            {
                LeConfig.expiredAt = machine.activate.expired_at;
            }
        }
    }
}
