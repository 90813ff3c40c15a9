/*
 * Closes the given activity whenever the view this listener is attached to is clicked.
 */
package unnamed;

import android.view.View;

import android.app.Activity;

public class BackClickListener implements View.OnClickListener {

    final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
