/*
 * Mirrors playback state broadcasts into the activity's refreshing flag. Pause or Stop clears it,
 * Playing sets it, and other states leave it unchanged. Only intents whose action is
 * "state.changed.event" are handled.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.xiaoxiaoban.activity.StoryDetailActivity;
import com.letv.xiaoxiaoban.enums.PlayState;

public class PlayStateReceiver extends BroadcastReceiver {

	final StoryDetailActivity activity;

	public PlayStateReceiver(StoryDetailActivity activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		if (!action.equals("com.letv.playstatu") && action.equals("state.changed.event")) {
			// The "PlayState" extra is used as an index into PlayState.values(), so 0 selects the
			// first declared constant.
			int state = intent.getIntExtra("PlayState", -1);

			PlayState statu = PlayState.values()[state];

			if (statu.equals(PlayState.Pause) || statu.equals(PlayState.Stop)) {

				activity.refreshing = false;
			}
			else if (statu.equals(PlayState.Playing)) {

				activity.refreshing = true;
			}
		}

	}

}
