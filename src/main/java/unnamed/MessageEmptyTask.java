/*
 * RxJava Action0 whose call does nothing, usable wherever an action is required but no work is
 * needed.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.MyMessageActivity;
import rx.functions.Action0;

/**
 * 空操作。
 */
public class MessageEmptyTask implements Action0 {
    final MyMessageActivity activity;

    public MessageEmptyTask(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
    }
}
