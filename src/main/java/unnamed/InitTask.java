/*
 * AsyncTask that sets the activity's selected tag to "test" in the background. Back on the UI
 * thread, it refreshes the activity's list through updateList.
 */
package unnamed;

import android.os.AsyncTask;

import com.letv.xiaoxiaoban.activity.PrivatechannelActivity;

public class InitTask extends AsyncTask {
	final PrivatechannelActivity activity;

	private InitTask(final PrivatechannelActivity activity) {
		super();
		this.activity = activity;
	}

	// lets the activity create the task despite the private constructor
	public InitTask(final PrivatechannelActivity activity, final InitTask ignored) {
		this(activity);
	}

	@Override
    protected Object doInBackground(final Object... array) {
        return this.runInBackground();
    }
    
    @Override
    protected void onPostExecute(final Object o) {
        // onPostExecute runs on the UI thread, so updateList may touch views.
        this.finishLoad((String)o);
    }
    
    protected String runInBackground(final Void... voids) {
        // Writes the activity field from the background thread. The returned value reaches
        // finishLoad.
        activity.selectedTag = "test";
        return this.activity.selectedTag;
    }
    
    protected void finishLoad(final String result) {
        PrivatechannelActivity.updateList(this.activity);
        super.onPostExecute(result);
    }
}
