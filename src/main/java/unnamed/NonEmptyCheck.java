/*
 * RxJava Func1 predicate that returns a boxed Boolean saying whether Tools.isNotEmpty accepts a
 * string, suitable for filtering a chain.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.OrderDetailsActivity;
import com.letv.xiaoxiaoban.util.Tools;
import rx.functions.Func1;

//检查字符串非空
public class NonEmptyCheck implements Func1
{
    final OrderDetailsActivity activity;

    public NonEmptyCheck(OrderDetailsActivity owner)
    {
        activity = owner;
    }

    @Override
    public Object call(Object obj)
    {
        // Input that is not a String throws ClassCastException.
        return checkNotEmpty((String) obj);
    }

    public Boolean checkNotEmpty(String s)
    {
        return Boolean.valueOf(Tools.isNotEmpty(s));
    }
}
