// Stand-in for the Tencent IM SDK (not served): a message of elements carried by the relay.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
	private final List<TIMElem> elements = new ArrayList<TIMElem>();

	/** 0 when the element was added. */
	public int addElement(TIMElem elem) {
		if (elem == null) {
			return 1;
		}
		elements.add(elem);
		return 0;
	}

	public int getElementCount() {
		return elements.size();
	}

	public TIMElem getElement(int i) {
		return elements.get(i);
	}
}
