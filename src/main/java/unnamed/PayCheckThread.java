/*
 * Worker thread started after a payment result that was not immediately successful. It queries the
 * payment status for the app-wide trade number, then posts a runnable to the UI thread:
 * PaySuccessRunnable if the query confirms payment, otherwise PayStatusRunnable with the original
 * status and parsed result.
 */
package unnamed;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.activity.OrderDetailsActivity;
import com.letv.xiaoxiaoban.model.ZhifubaoPayResult;
import com.letv.xiaoxiaoban.util.Tools;

/**
 * 阿里支付结果查询线程
 */
class PayCheckThread extends Thread
{
    final PayResultHandler handler;
    //resultStatus: 当前交易状态
    private final String resultStatus;

    //payResult: 阿里支付结果
    private final ZhifubaoPayResult payResult;

    PayCheckThread(PayResultHandler owner, String s, ZhifubaoPayResult zhifubaopayresult)
    {
        super();
        handler = owner;
        resultStatus = s;
        payResult = zhifubaopayresult;
    }

    @Override
    public void run()
    {
        // An empty trade number skips the query and leads straight to the status runnable; the
        // query itself runs on this thread, not the UI thread.
        if (Tools.isNotEmpty(LeXiaoXiaoBanApp.tradeNo) && OrderDetailsActivity.queryPayStatusFor(handler.activity, LeXiaoXiaoBanApp.tradeNo, "yyyyyyyyyy"))
        {
            handler.activity.runOnUiThread(new PaySuccessRunnable(this));
        } else
        {
            handler.activity.runOnUiThread(new PayStatusRunnable(this, resultStatus, payResult));
        }
    }
}
