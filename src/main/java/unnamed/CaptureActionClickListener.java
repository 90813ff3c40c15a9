/*
 * Click handler on the capture screen that asks CaptureActivity to open the gallery for the
 * activity it was created with.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.CaptureActivity;

public class CaptureActionClickListener implements View.OnClickListener {
    final CaptureActivity activity;

    public CaptureActionClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        CaptureActivity.callOpenGallery(activity);
    }
}
