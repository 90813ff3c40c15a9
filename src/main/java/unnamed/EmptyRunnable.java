package unnamed;

import com.letv.xiaoxiaoban.activity.OrderDetailsActivity;

class EmptyRunnable implements Runnable
{
    final ThreadStartCallback parent;
    private final String order;

    EmptyRunnable(ThreadStartCallback owner, String order)
    {
        parent = owner;
        this.order = order;
    }

    /**
     * Pays the order (billing stand-in) and hands the result to the activity's pay handler.
     */
    @Override
    public void run()
    {
        OrderDetailsActivity.payOrderFor(parent.activity, order);
    }
}
