/*
 * RxJava Action0 that advances MyVoiceActivity's page counter by one step each time it is called.
 */
package unnamed;

import android.os.Message;

import com.letv.xiaoxiaoban.activity.MyVoiceActivity;
import rx.functions.Action0;

/**
 * 发送当前页码消息给MyVoice界面，并使页码加一
 */
public class VoiceTickTask implements Action0
{
    final MyVoiceActivity activity;

    public VoiceTickTask(MyVoiceActivity owner)
    {
        activity = owner;
    }

    @Override
    public void call()
    {
        Message message = new Message();
        message.what = MyVoiceActivity.getPageIndex(activity);
        // With no handler the message is dropped, but the index below still advances.
        if (activity.handler != null) {
            activity.handler.sendMessage(message);
        }
        // The increment comes after sending, so the message carries the old value; an index of 0
        // sends what=0 and leaves the index at 1.
        MyVoiceActivity.setPageIndex(activity, MyVoiceActivity.getPageIndex(activity) + 1);
    }
}
