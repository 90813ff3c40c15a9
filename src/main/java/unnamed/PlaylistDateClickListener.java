/*
 * Reloads the playlist for a date tapped in the month view and switches between the list and a
 * placeholder image.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.MyPlaylistActivity;
import com.letv.xiaoxiaoban.view.MonthDayEvent;
import com.letv.xiaoxiaoban.view.OnMonthDayClickListener;

import java.text.SimpleDateFormat;

/**
 * 日期项点击监听。
 */
public class PlaylistDateClickListener implements OnMonthDayClickListener {
    final MyPlaylistActivity activity;

    public PlaylistDateClickListener(MyPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMonthDayClick(MonthDayEvent monthDayEvent) {
        // The tapped day is formatted as a four-digit year, two-digit month and two-digit day
        // joined by hyphens, the key loadPlaylist takes.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(monthDayEvent.Cal.getTime());
        MyPlaylistActivity.setPlaylistItems(activity, MyPlaylistActivity.loadPlaylist(activity, date));
        // A null or empty result shows the placeholder and hides the list without touching the
        // adapter, so it keeps its previous items while hidden.
        if (MyPlaylistActivity.getPlaylistItems(activity) == null || MyPlaylistActivity.getPlaylistItems(activity).size() == 0) {
            MyPlaylistActivity.getDefaultImageView(activity).setVisibility(View.VISIBLE);
            MyPlaylistActivity.getSwipeListView(activity).setVisibility(View.GONE);
        } else {
            MyPlaylistActivity.getAdapter(activity).setItems(MyPlaylistActivity.getPlaylistItems(activity));
            MyPlaylistActivity.getSwipeListView(activity).setVisibility(View.VISIBLE);
            MyPlaylistActivity.getDefaultImageView(activity).setVisibility(View.GONE);
        }
    }
}
