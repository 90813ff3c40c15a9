/*
 * Resend-button handler that posts a media-resend event carrying its send task on the default
 * EventBus, leaving the actual resend to whichever subscriber handles that event.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.event.OnMediaResendEvent;

import org.greenrobot.eventbus.EventBus;

class ResendClickListener implements View.OnClickListener {
    final SendListAdapter adapter;
    private final SendTask item;

    ResendClickListener(SendListAdapter sendlistadapter, SendTask item2) {
        this.adapter = sendlistadapter;
        this.item = item2;
    }

    public void onClick(View v) {
        EventBus.getDefault().post(new OnMediaResendEvent(this.item));
    }
}
