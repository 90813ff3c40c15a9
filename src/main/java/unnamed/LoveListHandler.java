/*
 * Handler bound to the love list screen; handleMessage passes each message to the base Handler and
 * acts on none itself.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.letv.xiaoxiaoban.activity.MyLoveListActivity;

public class LoveListHandler extends Handler {

	final MyLoveListActivity host;

	public LoveListHandler(MyLoveListActivity myLoveListActivity) {
		host = myLoveListActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

	}

}
