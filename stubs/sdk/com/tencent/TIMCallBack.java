// Stand-in for the Tencent IM SDK (not served): result of a login or logout on the in-process relay.
package com.tencent;

public interface TIMCallBack {
	void onSuccess();

	void onError(int code, String desc);
}
