package unnamed;

import com.letv.xiaoxiaoban.activity.OrderDetailsActivity;
import rx.functions.Action1;

//启动线程回调处理
public class ThreadStartCallback implements Action1
{
    final OrderDetailsActivity activity;

    public ThreadStartCallback(OrderDetailsActivity owner)
    {
        activity = owner;
    }

    @Override
    public void call(Object obj)
    {
        startBackgroundThread((String) obj);
    }

    /**
     * Each call starts a new thread that pays the order given in the string.
     */
    public void startBackgroundThread(String param)
    {
        EmptyRunnable runnable = new EmptyRunnable(this, param);
        Thread thread = new Thread(runnable);
        thread.start(); //开启线程
    }
}
