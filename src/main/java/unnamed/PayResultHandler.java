/*
 * Handler that processes payment results for OrderDetailsActivity. A message with what 1 carries a
 * raw result string: status 9000 shows an alert and reloads the user, while any other status
 * starts a PayCheckThread that checks with the server. A message with what 2 only shows an alert.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.letv.xiaoxiaoban.activity.OrderDetailsActivity;
import com.letv.xiaoxiaoban.model.ZhifubaoPayResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

/**
 * 阿里支付结果处理
 */
public class PayResultHandler extends Handler
{
    final OrderDetailsActivity activity;

    public PayResultHandler(OrderDetailsActivity owner)
    {
        // The no-argument Handler constructor binds to the Looper of the thread that creates this
        // object, so handleMessage runs on that thread.
        super();
        activity = owner;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        // Any what value other than 1 or 2 is ignored.
        default:
            break;

        case 1:
            // msg.obj must be the result String; any other type throws ClassCastException.
            ZhifubaoPayResult payResult = new ZhifubaoPayResult((String)msg.obj);
            String _resAlipay = payResult.result;
            String resultInfo = payResult.resultStatus;
            if (TextUtils.equals(resultInfo, "9000"))
            {
                activity.showAlert("\u652F\u4ED8\u6210\u529F");
                // A missing user is first restored from LePreference, so loadUserInfoFor receives
                // the stored user rather than null.
                if (OrderDetailsActivity.getUser(activity) == null)
                {
                    OrderDetailsActivity.setUser(activity, LePreference.getInstance_2().getLeUser());
                }
                OrderDetailsActivity.loadUserInfoFor(activity, OrderDetailsActivity.getUser(activity));
            } else
            {
                (new PayCheckThread(this, resultInfo, payResult)).start(); //起线程获取支付结果
            }
            break;

        case 2:
            activity.showAlert("\u68C0\u67E5\u7ED3\u679C\u4E3A\uFF1A");
            break;
        }
    }
}
