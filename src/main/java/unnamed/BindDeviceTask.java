/*
 * Binds a device to the signed-in user in two phases. doInbackground builds the POST form (sno,
 * machine_id, key) and returns the request's ResponseResult. onRecieveData then handles that
 * result: success needs both the success flag and non-empty data, which is parsed as a LeMachine.
 * The machine is then stored in the app, saved through LePreference and set on the current user if
 * there is one. The dialog passed in is dismissed here only on success, and
 * LeConfig.isDeviceBinded is updated on both outcomes.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.activity.BindDeviceActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.LeMachine;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

/**
 * POSTs the user's sno and the scanned or typed serial to bind them. On success it stores the
 * returned machine and shows the bind-success dialog; on failure it shows the server message.
 */
public class BindDeviceTask implements IAsyncTask {
    final BindDeviceActivity activity;
    private final DialogInterface dialog;
    /**
     * True when the serial came from the number dialog rather than from the scanner. It is passed
     * on to the success dialog.
     */
    private final boolean isFromKeyboard;
    private final String deviceSerial;

    public BindDeviceTask(BindDeviceActivity activity, DialogInterface dialog,
            boolean isFromKeyboard, String deviceSerial) {
        this.activity = activity;
        this.dialog = dialog;
        this.isFromKeyboard = isFromKeyboard;
        this.deviceSerial = deviceSerial;
    }

    @Override
    public void onRecieveData(Activity window, ResponseResult result) {
        // A success flag with empty data counts as a failure, because the machine is parsed from
        // data.
        if (result.isSuccess() && Tools.isNotNullStr(result.data)) {
            LeConfig.isDeviceBinded = true;
            LeMachine machine = JsonSerializer.getInstance().deserialize(result.data, LeMachine.class);
            LeXiaoXiaoBanApp.getInstance().setMachine(machine);
            LePreference.getInstance_2().saveLeBabyInfo(machine);
            LeUser user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
            if (user != null) {
                user.setMachine(machine);
            }
            // the number dialog (typed path) closes once the bind went through
            if (dialog != null) {
                dialog.dismiss();
            }
            BindDeviceActivity.performShowBindSuccessDialog(activity, isFromKeyboard);
        } else {
            LeConfig.isDeviceBinded = false;
            // On failure, data carries the server message that is shown to the user.
            activity.showAlert(result.data);
        }
    }

    @Override
    public ResponseResult doInbackground(Activity window) {
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("sno", LeXiaoXiaoBanApp.getInstance().getCurrentUser().sno);
        parameters.put("machine_id", deviceSerial);
        parameters.put("key", "YOUR_API_KEY");
        return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/member/bind", parameters, "POST");
    }
}
