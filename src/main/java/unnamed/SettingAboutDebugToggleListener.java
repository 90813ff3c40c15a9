/*
 * Toggles a hidden debug mode: every fourth click resets the counter to 0, flips both DEBUG_MODE
 * and BOOK_STORY_SWITCH, and reports the new debug state.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.SettingAboutActivity;
import com.letv.xiaoxiaoban.util.LeConfig;

public class SettingAboutDebugToggleListener implements View.OnClickListener {
	final SettingAboutActivity activity;
	
	public SettingAboutDebugToggleListener(SettingAboutActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SettingAboutActivity.setClickCount(activity, SettingAboutActivity.getClickCount(activity)+1);
		// Counts run 1, 2, 3, 4; the fourth resets the count, so the eighth click flips the flags
		// back.
		if(SettingAboutActivity.getClickCount(activity) == 4){
			SettingAboutActivity.setClickCount(activity, 0);
			LeConfig.DEBUG_MODE = !LeConfig.DEBUG_MODE;
			LeConfig.BOOK_STORY_SWITCH = !LeConfig.BOOK_STORY_SWITCH;
			String state = LeConfig.DEBUG_MODE?"打开":"关闭";
			activity.showAlert("您已" + state + "调试模式!");
		}
	}

}
