/*
 * Sends a profile tap from VideoViewDemo to the device property screen when the global login flag
 * is set, and to the login screen otherwise.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;
import com.letv.xiaoxiaoban.activity.LoginActivity;
import com.letv.xiaoxiaoban.activity.VideoViewDemo;
import com.letv.xiaoxiaoban.util.LeConfig;

public class ProfileClickListener implements View.OnClickListener {
    final VideoViewDemo demo;

    public ProfileClickListener(VideoViewDemo demo) {
        this.demo = demo;
    }

    @Override
    public void onClick(View v) {
        if (LeConfig.isLogin) {
            final Intent intent = new Intent(demo, DevicePropertyActivity.class);
            demo.startActivity(intent);
        } else {
            final Intent intent = new Intent(demo, LoginActivity.class);
            // SINGLE_TOP reuses a LoginActivity that is already at the top of the task instead of
            // stacking another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            demo.startActivity(intent);
        }
    }
}
