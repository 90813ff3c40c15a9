/*
 * UI-thread runnable that shows the fixed success alert on the activity it reaches through the
 * check thread's handler.
 */
package unnamed;

class PaySuccessRunnable implements Runnable
{
    final PayCheckThread thread;

    PaySuccessRunnable(PayCheckThread paychecketthread)
    {
        thread = paychecketthread;
    }

    @Override
    public void run()
    {
        thread.handler.activity.showAlert("\u652F\u4ED8\u6210\u529F");
    }
}
