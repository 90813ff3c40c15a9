/*
 * UI-thread runnable that reports a payment the server check did not confirm. Status 8000 gets a
 * fixed alert, and any other status shows the memo from the parsed result.
 */
package unnamed;

import android.text.TextUtils;

import com.letv.xiaoxiaoban.model.ZhifubaoPayResult;

/**
 * 支付结果回调处理
 */
class PayStatusRunnable implements Runnable
{
    final PayCheckThread thread;
    private final String resultStatus;
    private final ZhifubaoPayResult payResult;

    PayStatusRunnable(PayCheckThread paychecketthread, String s, ZhifubaoPayResult zhifubaopayresult)
    {
        thread = paychecketthread;
        resultStatus = s;
        payResult = zhifubaopayresult;
    }

    @Override
    public void run()
    {
        // TextUtils.equals accepts a null status, which falls through to the memo branch.
        if (TextUtils.equals(resultStatus, "8000"))
        {
            thread.handler.activity.showAlert("\u652F\u4ED8\u7ED3\u679C\u786E\u8BA4\u4E2D");
        } else
        {
            // payResult must not be null here, or this line throws.
            thread.handler.activity.showAlert(payResult.memo);
        }
    }
}
