/*
 * Runs the device activation request for ActivationSubmitListener. CustomAsyncTask calls
 * doInbackground to POST the user's sno, the machine id and the entered serial number, then hands
 * the ResponseResult to onRecieveData. Both methods reach the screen only through owner.activity.
 * doInbackground reads the user from that activity, so a user must already be set on it before the
 * task executes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.letv.xiaoxiaoban.activity.InputActivationActivity;
import com.letv.xiaoxiaoban.activity.MainActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

class ActivateDeviceTask implements IAsyncTask {
    /**
     * Listener that created the task; its activity field is the screen that every step here reads
     * and updates.
     */
    final ActivationSubmitListener owner;
    /**
     * Serial number built from the three input fields as first-second-third and sent as serial_no.
     */
    private final String serialNo;

    ActivateDeviceTask(final ActivationSubmitListener owner, final String serialNo) {
        this.owner = owner;
        this.serialNo = serialNo;
    }

    @Override
    public void onRecieveData(Activity currentActivity, ResponseResult resp) {
        // The loading dialog shown before execution is closed first, and the response text is
        // shown whether or not the call succeeded.
        this.owner.activity.dismissLoadingDialog();
        this.owner.activity.showAlert(resp.data);
        if(resp.isSuccess()) {
            // If no user is cached on the activity, the stored preference user is put there so
            // triggerActivation can read it back.
            if(InputActivationActivity.getUser(this.owner.activity) == null) {
                InputActivationActivity.setUser(this.owner.activity, LePreference.getInstance_2().getLeUser());
            }

            InputActivationActivity.triggerActivation(this.owner.activity, InputActivationActivity.getUser(this.owner.activity));
            // Global flag set before MainActivity starts, so the next screen sees the device as
            // activated.
            LeConfig.isDeviceActivated = true;
            Intent intent = new Intent(this.owner.activity, MainActivity.class);
            intent.addFlags(67108864);
            this.owner.activity.startActivity(intent);
        }

        // The transition override runs on both outcomes.
        this.owner.activity.overridePendingTransition(2130968610, 2130968611);
    }

    @Override
    public ResponseResult doInbackground(Activity currentActivity) {
        HashMap params = new HashMap();
        params.put("sno", InputActivationActivity.getUser(this.owner.activity).sno);
        params.put("machine_id", InputActivationActivity.getUser(this.owner.activity).getMachine().id);
        params.put("serial_no", this.serialNo);
        params.put("key", "API_KEY_PLACEHOLDER");
        // The endpoint is API_URL with /api/machine/activate appended, and params go out as a
        // POST.
        return HttpUtils.startRequest((new StringBuilder(String.valueOf(HttpUtils.API_URL))).append("/api/machine/activate").toString(), params, "POST");
    }
}
