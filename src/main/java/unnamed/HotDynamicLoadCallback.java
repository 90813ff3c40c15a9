/*
 * RxJava Action1 that deserializes a ResponseResult's data into a LeHotDynamicItemWrapper and
 * stores it on the MyVoiceActivity. It then appends that wrapper's items to the activity's pending
 * list.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.MyVoiceActivity;
import com.letv.xiaoxiaoban.model.LeHotDynamicItemWrapper;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.ResponseResult;
import rx.functions.Action1;

/**
 * 热点数据加载回调
 */
public class HotDynamicLoadCallback implements Action1
{
    final MyVoiceActivity activity;

    public HotDynamicLoadCallback(MyVoiceActivity owner)
    {
        activity = owner;
    }

    @Override
    public void call(Object obj)
    {
        applyHotDynamicResult((ResponseResult) obj);
    }

    //解析响应结果
    public void applyHotDynamicResult(ResponseResult result)
    {
        MyVoiceActivity.setItemWrapper(activity, JsonSerializer.getInstance().deserialize(result.data, LeHotDynamicItemWrapper.class));
        // This line reads the wrapper back from the activity, so the store above must come first;
        // addAll appends, so entries already pending stay in the list.
        MyVoiceActivity.getPendingItems(activity).addAll(MyVoiceActivity.getItemWrapper(activity).data);
    }
}
