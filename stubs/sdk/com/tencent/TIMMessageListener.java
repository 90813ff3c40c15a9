// Stand-in for the Tencent IM SDK (not served): receives the messages the relay delivers.
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
	/** Returning true ends the chain: later listeners do not get these messages. */
	boolean onNewMessages(List<TIMMessage> messages);
}
