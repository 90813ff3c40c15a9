/*
 * Handler bound to the mine fragment, attached to the Looper of the thread that creates it.
 * handleMessage only defers to the base Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.letv.xiaoxiaoban.fragment.TabMineFragment;

public class MineFragmentHandler extends Handler {

	final TabMineFragment fragment;

	public MineFragmentHandler(TabMineFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
