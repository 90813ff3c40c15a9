// Stand-in for the Tencent IM SDK (not served): kinds of conversation (only one-to-one is relayed).
package com.tencent;

public enum TIMConversationType {
	C2C
}
