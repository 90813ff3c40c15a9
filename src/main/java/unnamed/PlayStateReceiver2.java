/*
 * Mirrors radio state broadcasts on the detail screen. Pause or Stop marks the data as not loaded,
 * pauses the play view and switches the button background. Playing does the reverse and records
 * that playback has happened, and any other state leaves the screen unchanged.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.xiaoxiaoban.activity.RadioDetailActivity;
import com.letv.xiaoxiaoban.enums.PlayState;

public class PlayStateReceiver2 extends BroadcastReceiver {
    final RadioDetailActivity activity;
    
    public PlayStateReceiver2(final RadioDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent.getAction().equals("radio.state.changed.event")) {
            // The extra holds a PlayState ordinal. If it is missing, the default -1 indexes
            // outside the array and throws.
            final PlayState playState = PlayState.values()[intent.getIntExtra("PlayState", -1)];
            if (!playState.equals(PlayState.Pause) && !playState.equals(PlayState.Stop)) {
                if (playState.equals(PlayState.Playing)) {
                	RadioDetailActivity.setDataLoaded(this.activity, true);
                	RadioDetailActivity.getPlayView(this.activity).play();
                	RadioDetailActivity.getPlayPauseButton(this.activity).setBackgroundResource(2130838123);
                    // Once set, hasPlayed is not cleared by this receiver.
                    if (!RadioDetailActivity.isHasPlayed(this.activity)) {
                    	RadioDetailActivity.setHasPlayed(this.activity, true);
                    }
                }
            }
            else {
            	RadioDetailActivity.setDataLoaded(this.activity, false);
            	RadioDetailActivity.getPlayView(this.activity).pause();
            	RadioDetailActivity.getPlayPauseButton(this.activity).setBackgroundResource(2130838124);
            }
        }
    }
}
