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
     * The string argument is ignored. Each call starts a new thread whose runnable does nothing.
     */
    public void startBackgroundThread(String param)
    {
        EmptyRunnable runnable = new EmptyRunnable(this);
        Thread thread = new Thread(runnable);
        thread.start(); //开启线程
    }
}
