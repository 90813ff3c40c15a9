/*
 * Runnable that reads the "pic" field of the JSON object given at construction and asks the
 * activity to load it as the cover image.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;

import org.json.JSONObject;

public class CoverUpdateRunnable implements Runnable {
    private final JSONObject json;

    final DevicePropertyActivity activity;

    public CoverUpdateRunnable(final DevicePropertyActivity activity, final JSONObject json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void run() {
        DevicePropertyActivity.requestLoadCover(this.activity, this.json.optString("pic"));
    }
}
