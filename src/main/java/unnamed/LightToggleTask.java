/*
 * Sends a remote light on or off command for the user's device and keeps the projector switch in
 * step with the outcome. The LightToggleListener creates it with the requested state.
 * doInbackground sends a GET to the device op endpoint, and onRecieveData works on the listener's
 * activity to either confirm the switch or restore it without firing the listener again.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;
import com.letv.xiaoxiaoban.intface.IAsyncTask;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.Tools;

import java.util.HashMap;

/**
 * 远程开灯实现
 */
class LightToggleTask implements IAsyncTask {
    final LightToggleListener listener;
    /**
     * True sends op "on" and false sends op "off"; the same flag decides which state the switch is
     * set to afterwards.
     */
    private final boolean turnOn;

    LightToggleTask(LightToggleListener toggleListener,
            boolean turnOn) {
        this.listener = toggleListener;
        this.turnOn = turnOn;
    }

    /**
     * On success the switch is set to the requested state. On failure it is set back, and
     * the server text is shown only if the result passes Tools.isNotEmpty.
     */
    @Override
    public void onRecieveData(Activity activity,
            ResponseResult result) {
        if (result.isSuccess()) {
            DevicePropertyActivity.getProjectorCheckBox(listener.activity).setChecked(turnOn);
            // Only a successful turn-on vibrates, for 500 milliseconds; a successful turn-off only
            // updates the switch.
            if (turnOn) {
                Vibrator vibrator = (Vibrator) listener.activity
                        .getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(500);
            }
        } else {
            // The listener is taken off meanwhile, so setting the switch back sends no request.
            DevicePropertyActivity.getProjectorCheckBox(listener.activity).setOnCheckedChangeListener(null);
            DevicePropertyActivity.getProjectorCheckBox(listener.activity).setChecked(!turnOn);
            DevicePropertyActivity.getProjectorCheckBox(listener.activity).setOnCheckedChangeListener(listener);
            if (Tools.isNotEmpty(result)) {
                listener.activity.showAlert(result.data);
            }
        }

    }

    @Override
    public ResponseResult doInbackground(Activity activity) {
        String op = turnOn ? "on" : "off";
        // The activity's user is loaded from stored preferences when not yet set, because its sno
        // is read just below to build the request.
        if (DevicePropertyActivity.getUser(listener.activity) == null) {
            DevicePropertyActivity.setUser(listener.activity, LePreference.getInstance_2().getLeUser());
        }

        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("sno", DevicePropertyActivity.getUser(listener.activity).sno);
        params.put("key", "YOUR_API_KEY");

        params.put("act", "light");
        params.put("op", op);
        return HttpUtils.startRequest(HttpUtils.API_URL
                + "/api/1.0/device/op", params, "GET");

    }
}
