/*
 * Wraps an InputConnection so that a one-character backspace from the input method becomes a DEL
 * key press and release. Key listeners then see deletions that would otherwise bypass them.
 */
package com.letv.xiaoxiaoban.view;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

class DeleteInputConnection extends InputConnectionWrapper {
	final DeletableEditText editText;

	public DeleteInputConnection(final DeletableEditText et, InputConnection target, boolean mutable) {
		super(target, mutable);
		editText = et;
	}

	@Override
	public boolean sendKeyEvent(KeyEvent event) {
		return super.sendKeyEvent(event);
	}

	@Override
	public boolean deleteSurroundingText(int beforeLength, int afterLength) {
		boolean bl;
		// Only the plain backspace case (one character before, none after) is converted; the
		// key-up is sent only if the key-down was accepted, and the result reports both.
		if (beforeLength == 1 && afterLength == 0) {
			bl = sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
			if (bl) {
				bl = sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
			}
		} else {
			bl = super.deleteSurroundingText(beforeLength, afterLength);
		}
		return bl;
	}
}
