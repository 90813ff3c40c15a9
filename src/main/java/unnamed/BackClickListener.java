package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.MyDownloadedActivity;

public class BackClickListener implements View.OnClickListener {

    final MyDownloadedActivity activity;

    public BackClickListener(MyDownloadedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Back closes the activity without confirming or clearing selections.
        activity.finish();
    }
}
