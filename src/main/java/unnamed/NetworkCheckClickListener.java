/*
 * On click, refreshes the user info through MainActivity when a network is available. Otherwise it
 * shows an alert asking the user to check the connection.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.MainActivity;
import com.letv.xiaoxiaoban.util.Tools;

public class NetworkCheckClickListener implements android.view.View.OnClickListener {
	
	final MainActivity activity;
	
	public NetworkCheckClickListener(MainActivity activty){
		this.activity = activty;
	}
	
	@Override
	public void onClick(View view) {
		if(Tools.isNetworkAvailable(activity)) {
			MainActivity.fetchUserInfoFromOuter(activity);
		}else {
			activity.showAlert("请检查网络连接");
		}

	}
}
