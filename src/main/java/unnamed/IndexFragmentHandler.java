/*
 * Handler bound to the index fragment, attached to the Looper of the thread that creates it.
 * handleMessage only defers to the base Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.letv.xiaoxiaoban.fragment.TabIndexFragment;

public class IndexFragmentHandler extends Handler {

	final TabIndexFragment fragment;

	public IndexFragmentHandler(TabIndexFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
