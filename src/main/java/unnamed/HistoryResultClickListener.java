/*
 * Click handler that asks HistoryTestResultActivity to open its exit dialog for the activity this
 * listener was built with.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.HistoryTestResultActivity;

public class HistoryResultClickListener
    implements View.OnClickListener
{
    final HistoryTestResultActivity activity;

    public HistoryResultClickListener(HistoryTestResultActivity activity){this.activity=activity;}

    public void onClick(View view)
    {
        HistoryTestResultActivity.triggerExitDialog(activity);
    }
}
