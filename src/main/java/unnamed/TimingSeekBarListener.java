/*
 * Turns a finished seek bar drag into a timed-shutdown request, allowing at most one request per
 * three seconds.
 */
package unnamed;

import android.widget.SeekBar;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;

public class TimingSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final DevicePropertyActivity activity;

    public TimingSeekBarListener(final DevicePropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    // 用户停止拖动滑块的时候
    public void onStopTrackingTouch(SeekBar seekBar) {
        DevicePropertyActivity.setCustomCloseAt(this.activity, System.currentTimeMillis());
        // The custom close interval field holds the time of the last accepted request here:
        // accepted at 10000 ms, a release at 12000 is 2000 ms later and is refused, one at 14000
        // is sent.
        long duration = DevicePropertyActivity.getCustomCloseAt(this.activity) - DevicePropertyActivity.getCustomCloseInterval(this.activity);
        if (duration > 3000) {
            DevicePropertyActivity.setCustomCloseInterval(this.activity, DevicePropertyActivity.getCustomCloseAt(this.activity));
            // Progress counts minutes, so 5 becomes 300000 ms.
            DevicePropertyActivity.requestTimingOff(this.activity, seekBar.getProgress() * 60 * 1000);
        } else {
            DevicePropertyActivity.getCountDownView(this.activity).setProgress(DevicePropertyActivity.getTimeLeft(this.activity));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // NO OP
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // NO OP
    }
}
