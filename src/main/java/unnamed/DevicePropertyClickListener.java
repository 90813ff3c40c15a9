/*
 * Click handler on the illustrated story screen. It opens DevicePropertyActivity for a logged-in
 * user and LoginActivity otherwise. The current screen stays open in both cases.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;
import com.letv.xiaoxiaoban.activity.IllustratedStoryActivity;
import com.letv.xiaoxiaoban.activity.LoginActivity;
import com.letv.xiaoxiaoban.util.LeConfig;

public class DevicePropertyClickListener
    implements View.OnClickListener
{
    final IllustratedStoryActivity activity;

    public DevicePropertyClickListener(IllustratedStoryActivity activity)
    {
        this.activity=activity;
    }

    public void onClick(View v)
    {
        // The global login flag is read at click time, so a login made on LoginActivity counts on
        // the next click.
        if (LeConfig.isLogin) {
            activity.startActivity(new Intent(activity, DevicePropertyActivity.class));
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.addFlags(536870912);
            activity.startActivity(intent);
        }
    }
}
