/*
 * Handles the ripple completion on the activation screen. It reads the three code fields, joins
 * them with hyphens and starts an ActivateDeviceTask through CustomAsyncTask. It also shows a
 * loading dialog, which that task closes when the reply arrives.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.InputActivationActivity;
import com.letv.xiaoxiaoban.util.CustomAsyncTask;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.view.RippleView;

public class ActivationSubmitListener implements RippleView.OnRippleCompleteListener {
    /**
     * Activation screen whose fields are read here; ActivateDeviceTask later reaches it through
     * this listener.
     */
    final InputActivationActivity activity;

    public ActivationSubmitListener(final InputActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(RippleView view) {
        // Only the first field is trimmed before the emptiness check; the other two are tested as
        // typed.
        if(!Tools.isEmpty(InputActivationActivity.getEditText1(this.activity).getText().toString().trim()) && !Tools.isEmpty(InputActivationActivity.getEditText2(this.activity).getText().toString()) && !Tools.isEmpty(InputActivationActivity.getEditText3(this.activity).getText().toString())) {
            // For fields AB, CD and EF the serial number becomes AB-CD-EF.
            String serialNo = (new StringBuilder(String.valueOf(InputActivationActivity.getEditText1(this.activity).getText().toString()))).append("-").append(InputActivationActivity.getEditText2(this.activity).getText().toString()).append("-").append(InputActivationActivity.getEditText3(this.activity).getText().toString()).toString();
            this.activity.showLoadingDialog("");
            (new CustomAsyncTask(this.activity, new ActivateDeviceTask(this, serialNo))).execute();
        } else {
            // Any empty field stops here with an alert, and no request is sent.
            this.activity.showAlert("请输入完整年费码");
        }

    }
}
