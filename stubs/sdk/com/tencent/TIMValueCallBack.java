// Stand-in for the Tencent IM SDK (not served): result of a send on the in-process relay.
package com.tencent;

public interface TIMValueCallBack<T> {
	void onSuccess(T value);

	void onError(int code, String desc);
}
