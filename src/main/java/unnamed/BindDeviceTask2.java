/*
 * Background task that asks the server to bind the current user to a scanned machine id, then
 * handles the answer. doInbackground posts the user's sno, the machine id and a key to the bind
 * endpoint, and onRecieveData receives the result. On success it parses the returned machine,
 * stores it in the app singleton, in preferences and on the current user, and closes the capture
 * screen. Otherwise it clears the bound flag and shows the server message. For an unregistered
 * device it also opens a dialog that leads to the Wi-Fi setup screen.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.CaptureActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.model.LeMachine;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.widget.CustomOneBtnDialog;

import java.util.HashMap;

public class BindDeviceTask2 implements IAsyncTask {
    final CaptureActivity activity;
    private final String machineId;

    public BindDeviceTask2(CaptureActivity activity, String machineId) {
        this.activity = activity;
        this.machineId = machineId;
    }

    @Override
    public void onRecieveData(Activity window, ResponseResult result) {
        // Success needs both the success flag and a non-empty body, because the body is what gets
        // deserialized into the machine.
        if(result.isSuccess() && Tools.isNotNullStr(result.data)){
            LeConfig.isDeviceBinded = true;
            LeMachine machine = JsonSerializer.getInstance().deserialize(result.data, LeMachine.class);
            LeXiaoXiaoBanApp.getInstance().setMachine(machine);
            LePreference.getInstance_2().saveLeBabyInfo(machine);
            // The user may be null here; the machine is attached to the user only when one is
            // loaded.
            LeUser user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
            if (user != null){
                user.setMachine(machine);
            }
            // The success callback gets the parsed machine's id, not the id that was sent in the
            // request.
            CaptureActivity.callShowBindSuccess(activity, machine.id);
            Toast.makeText(activity.getApplicationContext(), result.data, Toast.LENGTH_SHORT).show();
            activity.finish();
            activity.overridePendingTransition(R.anim.back_left_in,
                    R.anim.back_right_out);
        }else{
            LeConfig.isDeviceBinded = false;
            if (Tools.isNotNullStr(result.data)){
                activity.showAlert(result.data);
                // The substring match picks out the server's unregistered-device message. Only
                // then is the Wi-Fi dialog shown, on top of the alert above.
                if (result.data.contains("设备未注册")){
                    CustomOneBtnDialog customDialog = new CustomOneBtnDialog.Builder(activity)
                            .setTitle("温馨提示")
                            .setMessage("绑定设备之前，请先确保您的小小班设备已经连上网络。")
                            .setPositiveButton("确定",  new ConnectWifiDialogListener(this)).create();
                    // The dialog cannot be cancelled or dismissed by an outside touch, so the user
                    // can leave it only through its button, which opens ConnectWifiActivity.
                    customDialog.setCancelable(false);
                    customDialog.setCanceledOnTouchOutside(false);
                    customDialog.show();
                }
            }
        }
    }

    @Override
    public ResponseResult doInbackground(Activity window) {
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        // Reads the user through CaptureActivity at request time, so the sno is whatever the
        // activity holds when the task runs.
        parameters.put("sno", CaptureActivity.getUser(activity).sno);
        parameters.put("machine_id", machineId);
        parameters.put("key", "YOUR_API_KEY");
        return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/member/bind", parameters, "POST");
    }
}
