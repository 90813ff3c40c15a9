// Stand-in for the Tencent IM SDK (not served): a one-to-one conversation on the in-process relay.
package com.tencent;

public class TIMConversation {
	private final TIMConversationType type;
	private final String peer;

	TIMConversation(TIMConversationType type, String peer) {
		this.type = type;
		this.peer = peer;
	}

	public String getPeer() {
		return peer;
	}

	public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
		TIMManager.getInstance().send(peer, msg, callBack);
	}
}
