/*
 * Rx subscriber for the mine tab's message request. Each emitted item is a ResponseResult whose
 * data text JsonSerializer parses into an LeSysMessageWrapper, and the wrapper's entries are
 * appended to the fragment's message list.
 */
package unnamed;

import com.letv.xiaoxiaoban.fragment.TabMineFragment;
import com.letv.xiaoxiaoban.model.LeSysMessageWrapper;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.ResponseResult;

import rx.Subscriber;

/**
 * Stores the system messages of a successful member/message reply on the mine tab.
 */
public class SysMessageSubscriber extends Subscriber<Object> {

	final TabMineFragment fragment;

	public SysMessageSubscriber(TabMineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onNext(Object obj) {
		// The cast requires every emitted item to be a ResponseResult; any other type throws
		// ClassCastException.
		LeSysMessageWrapper wrapper = JsonSerializer.getInstance().deserialize(((ResponseResult) obj).data,
				LeSysMessageWrapper.class);
		if (wrapper != null && wrapper.data != null) {
			TabMineFragment.getSysMessages(fragment).addAll(wrapper.data);
		}
	}

	@Override
	public void onError(Throwable e) {
		// A failed fetch leaves the list empty.
		e.printStackTrace();
	}

	@Override
	public void onCompleted() {
	}
}
