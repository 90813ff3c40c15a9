// Stand-in for the Tencent IM SDK (not served): kinds of message elements (only text is relayed).
package com.tencent;

public enum TIMElemType {
	Text
}
