/*
 * Runs a cache clean-up off the main thread. It first deletes media files under the xiaoxiaoban
 * folder at the external storage root, then deletes the folder named after the app's package
 * there. The deleting itself is done by SettingActivity's static helpers.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Environment;

import com.letv.xiaoxiaoban.activity.SettingActivity;

import java.io.File;

//清除缓存任务
public class CreateStorageDirsTask extends AsyncTask<Void, Void, Void> {
	
	final SettingActivity activity;

	public CreateStorageDirsTask(SettingActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... Void) {
        File storageDirectory = Environment.getExternalStorageDirectory();
        String pathStorageDirectory = storageDirectory.getAbsolutePath();
        
        String rootPath = pathStorageDirectory + "/xiaoxiaoban/";
        SettingActivity.deleteMediaFilesFor(activity, new File(rootPath));
        
        String path = pathStorageDirectory + "/" + activity.getPackageName();
        SettingActivity.deleteFileFor(activity, new File(path));
		return null;
	}
	
    @Override
    protected void onPostExecute(Void v) {
        // Subclasses override onPostCleanup to act once both deletions have run; the base version
        // does nothing.
        onPostCleanup(v);
    }
    
    protected void onPostCleanup(Void v) {
    	
    }

}
