/*
 * RxJava Action1 that turns a machine response string into a LeMachine and copies its activation
 * state into LeConfig. isDeviceActivated is the inverse of is_expired, and expiredAt takes
 * expired_at. An empty string, a null machine or a missing activate leaves LeConfig unchanged.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.InputActivationActivity;
import com.letv.xiaoxiaoban.model.LeMachine;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.Tools;
import rx.functions.Action1;

public class MachineActivationCallback
    implements Action1
{
    final InputActivationActivity activity;

    public MachineActivationCallback(InputActivationActivity activity)
    {
        this.activity=activity;
    }

    public void call(Object obj)
    {
        // The argument is cast, so anything other than a String throws ClassCastException.
        applyMachineInfo((String)obj);
    }

    public void applyMachineInfo(String result) {
        if (Tools.isNotEmpty(result)) {
            LeMachine machine = (LeMachine)JsonSerializer.getInstance().deserialize(result, LeMachine.class);
            if ((machine != null) && (machine.activate != null)) {
                // For example, is_expired true sets isDeviceActivated to false.
                LeConfig.isDeviceActivated = (!machine.activate.is_expired);
                LeConfig.expiredAt = machine.activate.expired_at;
            }
        }
    }
}
